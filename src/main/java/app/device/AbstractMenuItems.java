package app.device;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of menu item class names, filled by addItem.
 */
public abstract class AbstractMenuItems implements MenuItemSet
{
    private Set items = new HashSet();

    public void addItem(String className)
    {
        items.add(className);
    }

    public Set getItems()
    {
        return items;
    }
}
