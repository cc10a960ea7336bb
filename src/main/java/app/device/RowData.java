package app.device;

/** A DataRow read and written by column value. */
public class RowData extends DataRow
{
    public RowData(Object[] values, int[] keyColumns)
    {
        super(values, keyColumns);
    }

    public Object getValue(int column)
    {
        return get(column);
    }

    public void setValue(int column, Object value)
    {
        set(column, value);
    }
}
