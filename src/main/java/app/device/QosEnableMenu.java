/*
 * Menu descriptor with three items, Device, QoS and Enable/Disable..., whose label is the
 * QosEnablePage class name.
 */
package app.device;

public class QosEnableMenu extends MenuItemBase {
    static Class menuClass;

    public QosEnableMenu() {
        // The static menuClass cache means only the first instance calls Class.forName.
        Class handlerClass = menuClass == null ? (menuClass = QosEnableMenu.loadClass("app.device.QosEnablePage")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Device", "400"), new MenuItem("QoS", "1100"), new MenuItem("Enable/Disable...", "200")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
    }

    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
