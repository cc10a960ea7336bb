/*
 * Menu descriptor for the items Administration and MAC Addresses..., labelled with the
 * MacAddressPanel class name.
 */
package app.device;

class dqj extends MenuItemBase {
    static Class menuClass;

    public dqj() {
        // The class is loaded only to take its name; a missing class makes the constructor fail
        // with NoClassDefFoundError.
        Class handlerClass = menuClass == null ? (menuClass = dqj.loadClass("app.device.MacAddressPanel")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Administration", "200"), new MenuItem("MAC Addresses...", "700")};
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
