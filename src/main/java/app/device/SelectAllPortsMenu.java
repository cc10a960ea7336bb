package app.device;

/**
 * Select All Ports entry of the port popup. The port view binds itself as its handler.
 */
public class SelectAllPortsMenu extends MenuItemBase
{
    public SelectAllPortsMenu()
    {
        MenuItem[] menuPath = {new MenuItem("Select All Ports...", "500")};
        setLabelAndItems(PortView.class.getName(), menuPath);
    }
}
