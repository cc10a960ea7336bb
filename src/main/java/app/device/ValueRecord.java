package app.device;

/**
 * A table record of fields by index; the key fields (given by index) identify the record, so
 * an edited copy equals its original.
 */
class ValueRecord implements ListAccessor, Cloneable
{
    private Object[] fields;
    private final int[] keys;

    ValueRecord(Object[] fields, int[] keys)
    {
        this.fields = fields;
        this.keys = keys;
    }

    public Object getField(int index)
    {
        return fields[index];
    }

    public void setField(int index, Object value)
    {
        fields[index] = value;
    }

    public Object get(int index)
    {
        return fields[index];
    }

    public void set(int index, Object value)
    {
        fields[index] = value;
    }

    public boolean isEmpty()
    {
        return fields.length == 0;
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof ValueRecord)) {
            return false;
        }
        for (int i = 0; i < keys.length; i++) {
            Object a = fields[keys[i]], b = ((ValueRecord)o).fields[keys[i]];
            if (a == null ? b != null : !a.equals(b)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode()
    {
        return keys.length == 0 || fields[keys[0]] == null ? 0 : fields[keys[0]].hashCode();
    }

    /** A copy with its own field array. */
    public Object clone()
    {
        try {
            ValueRecord copy = (ValueRecord)super.clone();
            copy.fields = fields.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
