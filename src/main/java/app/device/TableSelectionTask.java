/*
 * Holds a selection array and passes it to the table's applySelection when run, so the selection
 * change can be queued as a Runnable.
 */
package app.device;

class TableSelectionTask implements Runnable
{
    private final boolean[] selection;
    private final WDTaskTable table;

    TableSelectionTask(WDTaskTable table, boolean[] selection)
    {
        this.table = table;
        this.selection = selection;
    }

    public void run()
    {
        table.applySelection(selection);
    }
}
