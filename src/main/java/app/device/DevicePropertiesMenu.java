package app.device;

/**
 * Device>Properties... entry; the device popup's Properties... runs it through the menu bar.
 */
public class DevicePropertiesMenu extends MenuItemBase
{
    public DevicePropertiesMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Device", "400"),
            new MenuItem("Properties...", "1700")};
        setLabelAndItems(DevicePropertiesDialog.class.getName(), names);
    }
}
