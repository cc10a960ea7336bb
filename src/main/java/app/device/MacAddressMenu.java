/*
 * Menu entry titled MAC Addresses under Administration whose page class, AbstractDeviceDialog, is
 * loaded by name once and then cached.
 */
package app.device;

public class MacAddressMenu extends FeatureTab {

    /**
     * Menu entry for the MAC addresses page.
     */

    public MacAddressMenu() {
            setItems(new MenuItem[]{
                    new MenuItem("Administration", "200"),
                    new MenuItem("MAC Addresses...", "700")});
            setTitle("MAC Addresses");
            // The class is loaded only while menuClassRef is null, on the first construction. If
            // the class cannot be found, the constructor throws NoClassDefFoundError.
            setPageClass(menuClassRef == null ? (menuClassRef = loadClass("app.device.AbstractDeviceDialog")) : menuClassRef);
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
