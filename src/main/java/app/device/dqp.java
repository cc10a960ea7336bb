/*
 * Menu descriptor for the items Reports and Alarm Status..., labelled with the AlarmStatusPage
 * class name; SystemMenuBuilder adds this class by name.
 */
package app.device;

class dqp extends MenuItemBase {
    static Class menuClass;

    public dqp() {
        // Loaded on first construction only, through the static menuClass cache.
        Class handlerClass = menuClass == null ? (menuClass = dqp.loadClass("app.device.AlarmStatusPage")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Reports", "700"), new MenuItem("Alarm Status...", "400")};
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
