package app.device;

import java.util.Iterator;
import java.util.Set;

/**
 * Item set of a device model. Subclasses add their item class names and may adjust the set by the
 * device's software version.
 */
public class FeatureMenu extends dua
{
    /**
     * When set, getItems drops the items whose menu path the device does not offer: a set made for
     * a device shows what that device offers.
     */
    protected boolean clusterReady;

    public FeatureMenu(Device device)
    {
        super(device);
        clusterReady = device != null;
    }

    /** The items; while the device is up, only those whose menu path it offers. */
    public Set getItems()
    {
        Set items = super.getItems();
        return clusterReady && cluster.isAvailable() ? removeHidden(items) : items;
    }

    /**
     * Removes each item whose menu path (">Menu>Item...") is not among the device's menu items.
     * Names that do not load and separators are kept.
     */
    protected Set removeHidden(Set items)
    {
        Iterator itr = items.iterator();
        while (itr.hasNext())
        {
            String name = (String)itr.next();
            MenuItemBase item;
            try
            {
                item = (MenuItemBase)Class.forName(name).newInstance();
            }
            catch (Exception e)
            {
                continue;
            }
            catch (NoClassDefFoundError e)
            {
                continue;   // an item whose handler class is missing, as MenuTree passes over it
            }
            MenuItem[] path = item.getItems();
            if (path == null || item instanceof SubmenuBase)
                continue;
            StringBuffer text = new StringBuffer();
            for (int i = 0; i < path.length; i++)
                text.append('>').append(path[i].getName());
            if (!cluster.hasFeature(text.toString()))
                itr.remove();
        }
        return items;
    }
}
