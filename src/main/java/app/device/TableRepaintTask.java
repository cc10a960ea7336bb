/*
 * Calls the table's refresh when run, so a repaint can be queued.
 */
package app.device;

class TableRepaintTask implements Runnable
{
    private final WDTaskTable table;

    TableRepaintTask(WDTaskTable table)
    {
        this.table = table;
    }

    public void run()
    {
        this.table.refresh();
    }
}
