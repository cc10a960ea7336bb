/*
 * Menu descriptor with one item, Properties..., whose label is a class name given as a plain
 * string, so it is never loaded here.
 */
package app.device;

public class PropertiesMenu extends MenuItemBase {
    public PropertiesMenu() {
        String className = "app.device.DevicePropertiesDialog";
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Properties...", "600")};
        this.setLabelAndItems(className, menuItemArray);
    }
}
