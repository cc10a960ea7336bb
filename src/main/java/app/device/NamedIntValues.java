/*
 * Pairs a name with an int array as a configuration item. clone and copyFrom give the target its
 * own copy of the array, while setValues and the two-argument constructor store the array passed
 * in.
 */
package app.device;

public final class NamedIntValues implements ConfigItem
{
    private String name;
    private int[] values;

    public String getName() { return name; }
    public int[] getValues() { return values; }
    public void setValues(int[] values_) { values = values_; }

    public NamedIntValues(String name_)
    {

        // This constructor maps a null name to an empty string; the two-argument constructor
        // stores the name as given.
        name_ = (name_ == null) ? "" : name_;
        name = name_;
        values = null;
    }

    public NamedIntValues(String name_, int[] values_) {

        name = name_;
        values = values_;
    }

    public String toString()
    {
        return name;
    }

    public boolean equals(Object otherItem_)
    {
        // A non-NamedIntValues argument throws ClassCastException, and null throws
        // NullPointerException at getName.
        NamedIntValues other = (NamedIntValues)otherItem_;

        if(!name.equals(other.getName())) {
            return false;
        }

        // Arrays.equals treats two null arrays as equal and compares elements one by one, so {1,2}
        // equals a separate {1,2}.
        if(!java.util.Arrays.equals(values, other.getValues()))
            return false;

        return true;
    }

    public boolean hasSameName(ConfigItem otherItem_)
    {
        return name.equals( ( (NamedIntValues)otherItem_).getName() );
    }

    public Object clone()
    {
        // The clone is built through copyFrom so that it gets its own array.
        NamedIntValues res = new NamedIntValues(name);
        res.copyFrom(this);
        return res;
    }

    public void copyFrom(ConfigItem item_)
    {
        if(item_ == null)
            return;
        NamedIntValues other = (NamedIntValues)item_;
        name = other.name;
        int[] sourceValues = other.values;
        // A null source array leaves this object's current values as they were, rather than
        // clearing them.
        if(sourceValues != null) {

            values = new int[sourceValues.length];
            System.arraycopy(sourceValues, 0, values, 0, sourceValues.length);
        }
    }

}
