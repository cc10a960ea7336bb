package app.device;

import java.util.Arrays;

/**
 * A table row of plain values. The key columns identify the row: a row whose key cells are all
 * empty is empty.
 */
public class DataRow implements ListAccessor, Cloneable
{
    protected Object[] values;
    protected int[] keyColumns;

    public DataRow(Object[] values, int[] keyColumns)
    {
        this.values = values;
        this.keyColumns = keyColumns;
    }

    public Object get(int index)
    {
        return values[index];
    }

    public void set(int index, Object value)
    {
        values[index] = value;
    }

    public boolean isEmpty()
    {
        for (int i = 0; i < keyColumns.length; i++) {
            Object v = values[keyColumns[i]];
            if (v != null && !v.toString().equals("")) {
                return false;
            }
        }
        return true;
    }

    /** A copy with its own value array; the values themselves are shared. */
    public Object clone()
    {
        try {
            DataRow copy = (DataRow)super.clone();
            copy.values = values.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public boolean equals(Object o)
    {
        return o != null && o.getClass() == getClass() && Arrays.equals(values, ((DataRow)o).values);
    }

    public int hashCode()
    {
        return Arrays.hashCode(values);
    }

    public String toString()
    {
        return values.length == 0 || values[0] == null ? "" : values[0].toString();
    }
}
