/*
 * Feature tab titled Device Manager with one item. Its page class is loaded by name on the first
 * construction and reused from the static field after that.
 */
package app.device;

public class DeviceManagerMenu2 extends FeatureTab {
    static Class pageClass;

    public DeviceManagerMenu2() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Device Manager...", "100")};
        this.setItems(menuItemArray);
        this.setTitle("Device Manager");
        this.setPageClass(pageClass == null ? (pageClass = DeviceManagerMenu2.loadClass("app.device.DeviceManagerPage")) : pageClass);
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need no
     * catch.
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
