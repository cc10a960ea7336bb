package app.device;

/**
 * Describes the "Resource Monitor..." entry with the items "Reports" and "Resource Monitor...",
 * labelled with the ResourceMonitorView class name. MenuRegistry registers it by name.
 */
public class ResourceMonitorMenu
    extends MenuItemBase
{

    public ResourceMonitorMenu()
    {
        String label = ResourceMonitorView.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Reports", "700"),
            new MenuItem("Resource Monitor...", "1800")};

        setLabelAndItems(label, names);
    }

}
