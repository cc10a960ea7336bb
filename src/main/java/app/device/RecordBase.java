package app.device;

/** Base of the records that name their columns as fields. */
public class RecordBase extends RowData
{
    public RecordBase(Object[] values, int[] keyColumns)
    {
        super(values, keyColumns);
    }

    public Object getField(int index)
    {
        return get(index);
    }

    public void setField(int index, Object value)
    {
        set(index, value);
    }
}
