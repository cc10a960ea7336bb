/*
 * Declares the Port Settings feature tab. It sets two menu items with their codes, a title, a page
 * class loaded by name, and a parent item with its icon.
 */
package app.device;

public class PortSettingsTab
extends FeatureTab {
    static Class classCache;

    public PortSettingsTab() {
        this.setItems(new MenuItem[]{new MenuItem("Port", "500"), new MenuItem("Port Settings...", "100")});
        this.setTitle("Port Settings");
        // The page class is resolved once and kept in classCache. A missing class throws
        // NoClassDefFoundError.
        this.setPageClass(classCache == null ? (classCache = PortSettingsTab.loadClass("app.device.avf")) : classCache);
        this.setParentItem(new MenuItem("", "700"), "port_configuration.gif");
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
