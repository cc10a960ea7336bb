package app.device;

/**
 * Port Settings entry of the port popup; opens the device's port settings page.
 */
public class PortSettingsPopupMenu extends FeatureTab
{
    public PortSettingsPopupMenu()
    {
        setItems(new MenuItem[]{new MenuItem("Port Settings...", "100")});
        setTitle("Port Settings");
        setPageClass(PortSettingsTab.loadClass("app.device.avf"));
    }
}
