package app.device;

/** The column names that come with a new set of table rows (see TableSetRowsTask). */
class TableRowData
{
    final String[] columnNames;

    TableRowData(String[] columnNames)
    {
        this.columnNames = columnNames;
    }
}
