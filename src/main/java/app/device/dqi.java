/*
 * Menu descriptor for the items Port and Flooding Control..., labelled with the
 * FloodingControlPanel class name, which is loaded once and cached.
 */
package app.device;

class dqi extends MenuItemBase {
    static Class menuClass;

    public dqi() {
        Class handlerClass = menuClass == null ? (menuClass = dqi.loadClass("app.device.FloodingControlPanel")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Port", "500"), new MenuItem("Flooding Control...", "700")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, so the constructor needs no throws
     * clause.
     */
    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
