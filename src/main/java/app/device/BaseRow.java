/*
 * Wraps DataRow's get and set as column-indexed accessors; the constructor hands the values and
 * key columns straight to DataRow.
 */
package app.device;

/** A DataRow addressed by column. */
public class BaseRow extends DataRow
{
    public BaseRow(Object[] values, int[] keyColumns)
    {
        super(values, keyColumns);
    }

    public Object getColumn(int column)
    {
        return get(column);
    }

    public void setColumn(int column, Object value)
    {
        set(column, value);
    }
}
