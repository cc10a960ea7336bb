/*
 * A named, described list of items used as a configuration item. equals compares name, description
 * and the item list, while hasSameName compares names only.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class NamedEntryList implements ConfigItem
{
    private String name;
    private String description;
    private List items;

    public String getName() { return name; }
    public String getDescription() { return description; }
    public void setDescription(String description_) { description = description_; }

    public List getItems() { return items; }
    public void setItems(List items_) { items = items_; }

    public NamedEntryList(String name_)
    {
        name = name_;
        description = "";
        // Starts with an empty ArrayList; the three-argument constructor instead stores the
        // caller's list itself.
        items = new ArrayList(5);
    }

    public NamedEntryList(String name_, String description_, List items_)
    {
        name = name_;
        description = description_;
        items = items_;
    }

    /**
     * This method adds only PortQos items, though setItems accepts any List.
     */
    public void addItem(PortQos item_)
    {
        items.add(item_);
    }

    public String toString()
    {
        return name;
    }

    public boolean equals(Object otherItem_)
    {
        if(otherItem_ == null || !(otherItem_ instanceof NamedEntryList))
            return false;
        NamedEntryList other = (NamedEntryList)otherItem_;

        if(!name.equals(other.name))
            return false;
        if(!description.equals(other.description))
            return false;
        // List.equals compares elements in order, so the same items in a different order are
        // unequal.
        if(!items.equals(other.items))
            return false;
        return true;
    }

    public boolean hasSameName(ConfigItem otherItem_)
    {
        // Given any other ConfigItem type, the cast throws ClassCastException.
        return name.equals( ( (NamedEntryList)otherItem_).name );
    }

    public Object clone()
    {
        Object res = null;
        // When it succeeds the copy is shallow, so it shares the items list with this object.
        try  { res = super.clone(); } catch(CloneNotSupportedException e) { e.printStackTrace(); }
        return res;
    }

    public void copyFrom(ConfigItem item_)
    {
        // item_ must be a non-null NamedEntryList. The items list is shared rather than copied, so
        // changes made through either object appear in both.
        NamedEntryList other = (NamedEntryList)item_;
        name = other.name;
        description = other.description;
        this.items = other.items;
    }
}
