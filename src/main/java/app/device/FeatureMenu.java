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
     * When set, getItems drops the items whose menu path the device does not offer.
     */
    protected boolean clusterReady;

    public FeatureMenu(Device device)
    {
        super(device);
    }

    /**
     * Removes each item whose menu path (">Menu>Item...") is not among the device's menu items.
     * Names that do not load are kept.
     */
    protected Set removeHidden(Set items)
    {
        Iterator itr = items.iterator();
        while (itr.hasNext())
        {
            String name = (String)itr.next();
            MenuItem[] path;
            try
            {
                path = ((MenuItemBase)Class.forName(name).newInstance()).getItems();
            }
            catch (Exception e)
            {
                continue;
            }
            if (path == null)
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
