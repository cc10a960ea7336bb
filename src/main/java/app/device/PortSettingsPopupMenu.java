package app.device;

/**
 * Port Settings entry of the port popup; opens the Modify Port Settings dialog for the ports
 * selected on the front panel.
 */
public class PortSettingsPopupMenu extends MenuItemBase
{
    public PortSettingsPopupMenu()
    {
        MenuItem[] menuPath = {new MenuItem("Port Settings...", "100")};
        setLabelAndItems(PortSettingsPanel.class.getName(), menuPath);
    }
}
