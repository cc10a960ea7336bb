package app.device;

/**
 * SelectionUpdater is a runnable for updating the list of selected rows
 * in a WDTaskTable.
 */
class SelectionUpdater
        implements Runnable
{

    private final boolean[] selection;
    private final WDTaskTable table;

    /**
     * The caller's array is stored as given, so changes made to it before run are what the table
     * receives.
     */
    SelectionUpdater( WDTaskTable selTable, boolean[] select )
    {
        table = selTable;
        selection = select;
    }

    /**
     * Update the row selection array in the table.
     */
    public void run()
    {
        table.applySelection(selection);
    }

}
