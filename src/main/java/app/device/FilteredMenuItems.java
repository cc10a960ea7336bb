package app.device;

/**
 * The items of the device popup on the front panel.
 */
public class FilteredMenuItems extends AbstractMenuItems
{
    public FilteredMenuItems(AppContext context)
    {
        addItem(DeviceManagerMenu2.class.getName());
        addItem(ClusterDeleteOnlyMenuItem.class.getName());
        addItem(RemoveFromClusterMenu.class.getName());
        addItem(PropertiesMenu.class.getName());
    }
}
