/*
 * Menu descriptor with three items, Device, QoS and Policies..., labelled with the QosPoliciesPage
 * class name.
 */
package app.device;

public class QosPoliciesMenu extends MenuItemBase {
    static Class menuClass;

    public QosPoliciesMenu() {
        Class handlerClass = menuClass == null ? (menuClass = QosPoliciesMenu.loadClass("app.device.QosPoliciesPage")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Device", "400"), new MenuItem("QoS", "1100"), new MenuItem("Policies...", "800")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
        // Unlike QosEnableMenu, this descriptor also calls setSeparator(true).
        this.setSeparator(true);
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
