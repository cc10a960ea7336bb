/*
 * Adds a Port Security... entry to the port popup, whose page class is app.device.ve, loaded by
 * name.
 */
package app.device;

public class PortSecurityPopupMenu extends FeatureTab {
    /**
     * The field is static, so one load serves every instance of the menu.
     */
    static Class veClass;

    public PortSecurityPopupMenu() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Port Security...", "300")};
        this.setItems(menuItemArray);
        this.setTitle("Port Security");
        // The page class is loaded once and cached; a missing class fails construction with
        // NoClassDefFoundError.
        this.setPageClass(veClass == null ? (veClass = PortSecurityPopupMenu.loadClass("app.device.ve")) : veClass);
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
