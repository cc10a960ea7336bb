/*
 * Renders a table's current contents as plain text: the title on the first line, then one line per
 * row with the cells' values separated by tabs.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/** A statistics table as text: its title, then one line per row with its cells' values. */
public class TableDescription
{
    private final WDTaskTable table;
    private String title = "";

    public TableDescription(WDTaskTable table)
    {
        this.table = table;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String toString()
    {
        StringBuffer b = new StringBuffer(title).append('\n');
        List rows = table.getRows();
        for (Iterator it = rows.iterator(); it.hasNext();) {
            TableRowBase row = (TableRowBase) it.next();
            for (int c = 0; c < row.getCellCount(); c++) {
                WDTaskTableCell cell = row.getCell(c);
                // A missing cell leaves an empty field, so the columns stay aligned: cells "a",
                // null, "c" give "a\t\tc".
                b.append(c > 0 ? "\t" : "").append(cell == null ? "" : String.valueOf(cell.getValue()));
            }
            b.append('\n');
        }
        return b.toString();
    }
}
