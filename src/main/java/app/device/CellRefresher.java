package app.device;

/**
 * CellRefresher updates a single cell in a table row.
 */
class CellRefresher
        implements Runnable
{

    private final int row;
    private final WDTaskTableCell cell;
    private final WDTaskTable table;

    CellRefresher(WDTaskTable wdTaskTable, int r, WDTaskTableCell c)
    {
        table = wdTaskTable;
        row = r;
        cell = c;
    }

    public void run()
    {
        // The row index is fixed when the task is created, not when it runs.
        table.refreshCell(row, cell);
    }
}
