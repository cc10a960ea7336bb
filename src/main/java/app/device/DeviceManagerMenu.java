/*
 * Menu entry titled Device Manager whose page class, app.device.DeviceManagerPage, is loaded by
 * name once and then cached in a static field.
 */
package app.device;

public class DeviceManagerMenu extends FeatureTab {

    /**
    * Menu entry for the Device Manager page.
    */

    public DeviceManagerMenu()
    {
        setItems(new MenuItem[]{
            new MenuItem("Device", "400"),
            new MenuItem("Device Manager...", "100"),
        });
        setTitle("Device Manager");
        // The class is loaded only while menuClassRef is null, in practice on the first
        // construction. A missing class becomes NoClassDefFoundError, an Error that ordinary
        // Exception handlers do not catch.
        setPageClass(menuClassRef == null ? (menuClassRef = loadClass("app.device.DeviceManagerPage")) : menuClassRef);
    }

    // Class members
    static Class menuClassRef;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
