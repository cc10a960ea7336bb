/*
 * Holds a row and passes it to the table's updateRow when run, so the row update can be queued as
 * a Runnable.
 */
package app.device;

class TableRefreshTask implements Runnable
{
    private final RowValues rows;
    private final WDTaskTable table;

    TableRefreshTask(WDTaskTable table, RowValues rows)
    {
        this.table = table;
        this.rows = rows;
    }

    public void run()
    {
        this.table.updateRow(rows);
    }
}
