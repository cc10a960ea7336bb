package app.device;

/** A row of a list table, as the table's rows are loaded from lists of values. */
public class ListRow extends DataRow
{
    public ListRow(Object[] values, int[] keyColumns)
    {
        super(values, keyColumns);
    }
}
