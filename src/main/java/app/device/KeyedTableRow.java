package app.device;

/** A DataRow addressed by cell; the key columns identify it. */
class KeyedTableRow extends DataRow
{
    KeyedTableRow(Object[] values, int[] keyColumns)
    {
        super(values, keyColumns);
    }

    public Object getCell(int column)
    {
        return get(column);
    }

    public void setCell(int column, Object value)
    {
        set(column, value);
    }
}
