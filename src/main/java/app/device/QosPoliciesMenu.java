package app.device;

public class QosPoliciesMenu extends MenuItemBase {
    static Class tdClass;

    public QosPoliciesMenu() {
        Class handlerClass = tdClass == null ? (tdClass = QosPoliciesMenu.loadClass("app.device.QosPoliciesPage")) : tdClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Device", "400"), new MenuItem("QoS", "1100"), new MenuItem("Policies...", "800")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
        // createMenuItem adds the guide.gif icon to separator-flagged entries when their strategy
        // allows the current mode.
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
