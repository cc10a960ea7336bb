/*
 * A named, mutable group of items kept in a list. toString gives the name, and getItems returns
 * the live list, so changes made by callers affect the group. addItem accepts only DayNames, while
 * setItems accepts any List.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class NamedGroup2
{

    private String name;

    private List items;

    public String label;

    public NamedGroup2(String name)
    {
        this.name = name;
        items = new ArrayList();
    }

    public String getName()
    {
        return name;
    }

    public void addItem(DayNames c)
    {
        items.add(c);
    }

    public List getItems()
    {
        return items;
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    public String toString()
    {
        return name;
    }
}
