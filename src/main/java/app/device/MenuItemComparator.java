package app.device;

import java.util.Comparator;

/**
 * Orders tool bar items by the weight of their parent (tool bar) item.
 */
public class MenuItemComparator implements Comparator
{
    public MenuItemComparator(AbstractMenuBuilder builder)
    {
    }

    public int compare(Object a, Object b)
    {
        MenuItem first = ((MenuNode2)a).getDescriptor().getParentItem();
        MenuItem second = ((MenuNode2)b).getDescriptor().getParentItem();
        return first.compareTo(second);
    }
}
