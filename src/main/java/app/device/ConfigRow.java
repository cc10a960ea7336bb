/*
 * Holds one configuration row: a name, an enabled flag, and inbound and outbound named entry
 * lists. The values can be read through getters or by column number through get and set. The
 * column numbers are static fields shared by every row, so setIndexes changes the column layout of
 * all instances at once. Equality compares the name and the names of the two lists, but not the
 * enabled flag or the list contents.
 */
package app.device;

public class ConfigRow implements ListAccessor
{
    private String name;
    private Boolean enabled;
    private NamedEntryList inboundList;
    private NamedEntryList outboundList;

    /**
     * The default layout is name 0, inbound 1, outbound 2, enabled 3.
     */
    private static int NAME_INDEX = 0;
    private static int INBOUND_INDEX = 1;
    private static int OUTBOUND_INDEX = 2;
    private static int ENABLED_INDEX = 3;

    public String getName() { return name; }
    public Boolean getEnabled() { return enabled; }
    public void setEnabled(Boolean enabled_) { enabled = enabled_; }
    /**
     * A null list reads as an empty name, which lets equals compare rows whose lists are missing.
     */
    public String getInboundName() { return inboundList == null ? "" : inboundList.getName(); }
    public NamedEntryList getInboundList() { return inboundList; }
    public void setInboundList(NamedEntryList inboundList_) { inboundList = inboundList_; }
    public String getOutboundName() { return outboundList == null ? "" : outboundList.getName(); }
    public NamedEntryList getOutboundList() { return outboundList; }
    public void setOutboundList(NamedEntryList outboundList_) { outboundList = outboundList_; }

    public ConfigRow(String name_)
    {
        // A new row starts disabled, with two lists whose names are empty strings.
        this(name_, new Boolean(false), new NamedEntryList(""), new NamedEntryList(""));
    }

    public ConfigRow(String name_, Boolean enabled_, NamedEntryList inboundList_, NamedEntryList outboundList_)
    {
        name = name_;
        inboundList = inboundList_;
        outboundList = outboundList_;
        enabled = enabled_;
    }

    public String toString()
    {
        return name;
    }

    public boolean equals(Object otherItem_)
    {
        if(otherItem_ == null)
            return false;
        // Callers must pass a ConfigRow; any other type throws ClassCastException here.
        ConfigRow other = (ConfigRow)otherItem_;

        if(!name.equals(other.name))
            return false;
        if(!getInboundName().equals(other.getInboundName()))
            return false;
        if(!getOutboundName().equals(other.getOutboundName()))
            return false;
        return true;
    }

    public boolean hasSameName(ConfigItem otherItem_)
    {
        return name.equals( ( (ConfigRow)otherItem_).getName() );
    }

    public Object clone()
    {
        Object res = null;
        // When super.clone succeeds it copies fields shallowly, so the copy shares the list
        // objects. On CloneNotSupportedException the trace is printed and null is returned.
        try  { res = super.clone(); } catch(CloneNotSupportedException e) { e.printStackTrace(); }
        return res;
    }

    public void copyFrom(ConfigItem item_)
    {
        if(item_ == null)
            return;
        ConfigRow other = (ConfigRow)item_;
        name = other.name;
        // The lists are shared by reference with the source row, so a later change to a list shows
        // in both rows.
        inboundList = other.inboundList;
        outboundList = other.outboundList;
        this.enabled = other.enabled;
    }

    //ListAccessor

    public static boolean setIndexes(int[] newIndexes_) {
        // The array must hold exactly four indexes, in the order name, inbound, outbound, enabled;
        // any other length leaves the layout unchanged. For example, {3,0,1,2} makes get(0) return
        // the inbound list.
        if(newIndexes_.length != 4) return false;
        NAME_INDEX = newIndexes_[0];
        INBOUND_INDEX = newIndexes_[1];
        OUTBOUND_INDEX = newIndexes_[2];
        ENABLED_INDEX = newIndexes_[3];
        return true;
    }

    public Object get(int column_) {
        // If two indexes are equal, the earlier test wins: with NAME_INDEX and ENABLED_INDEX both
        // 0, get(0) returns the name. A column that matches no index gives null.
        if(column_ == NAME_INDEX) return name;
        else if(column_ == INBOUND_INDEX) return inboundList;
        else if(column_ == OUTBOUND_INDEX) return outboundList;
        else if(column_ == ENABLED_INDEX) return enabled;
        return null;
    }

    public void set(int column_,Object value_) {
        // value_ must have the column's type, or the cast throws ClassCastException; a column that
        // matches no index is ignored.
        if(column_ == NAME_INDEX) name = (String)value_;
        else if(column_ == INBOUND_INDEX) inboundList = (NamedEntryList)value_;
        else if(column_ == OUTBOUND_INDEX) outboundList = (NamedEntryList)value_;
        else if(column_ == ENABLED_INDEX) enabled = (Boolean)value_;
    }

    public boolean isEmpty() { return true; }
}
