/*
 * Watches mouse clicks on a task table and, when the click count is exactly 2, calls the table's
 * listener with that table; single and triple clicks are ignored.
 */
package app.device;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TableDoubleClickListener extends MouseAdapter
{
    private final WDTaskTable table;

    TableDoubleClickListener(WDTaskTable table)
    {
        this.table = table;
    }

    public void mouseClicked(MouseEvent e)
    {
        // Check for a double-click.
        if(e.getClickCount() == 2)
        {
            // Notify the table's listener.
            this.table.listener.tableDoubleClicked(this.table);
        }
    }
}
