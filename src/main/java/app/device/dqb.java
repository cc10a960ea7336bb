/*
 * Menu descriptor for the items Reports and Port Statistics..., labelled with the
 * PortStatisticsPage class name; MainMenuBuilder registers it by name.
 */
package app.device;

class dqb extends MenuItemBase {
    static Class menuClass;

    public dqb() {
        // Class.forName runs only while the static cache is null; after that, the cached Class is
        // reused.
        Class handlerClass = menuClass == null ? (menuClass = dqb.loadClass("app.device.PortStatisticsPage")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Reports", "700"), new MenuItem("Port Statistics...", "300")};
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
