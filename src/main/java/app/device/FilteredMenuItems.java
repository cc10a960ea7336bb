package app.device;

import java.util.HashSet;
import java.util.Set;

/**
 * The items of the device popup on the front panel. A switch that heads no cluster and is none's
 * member has no member to remove: it gets SwitchPanel's short list, without Remove From Cluster.
 */
public class FilteredMenuItems extends AbstractMenuItems
{
    private AppContext context;

    public FilteredMenuItems(AppContext context)
    {
        this.context = context;
        addItem(DeviceManagerMenu2.class.getName());
        addItem(ClusterDeleteOnlyMenuItem.class.getName());
        addItem(RemoveFromClusterMenu.class.getName());
        addItem(PropertiesMenu.class.getName());
    }

    public Set getItems()
    {
        Set items = new HashSet(super.getItems());
        Object data = context.getServices().get("clusterdata");
        if (!(data instanceof ClusterData && ((ClusterData)data).isClustered()))
            items.remove(RemoveFromClusterMenu.class.getName());
        return items;
    }
}
