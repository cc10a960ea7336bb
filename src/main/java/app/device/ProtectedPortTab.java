/*
 * Declares the Protected Port feature tab with two menu items, a title, and a page class resolved
 * by name.
 */
package app.device;

public class ProtectedPortTab
extends FeatureTab {
    static Class classCache;

    public ProtectedPortTab() {
        this.setItems(new MenuItem[]{new MenuItem("Port", "500"), new MenuItem("Protected Port...", "600")});
        this.setTitle("Protected Port");
        // Loaded once into classCache. If the class is absent, a NoClassDefFoundError is thrown.
        this.setPageClass(classCache == null ? (classCache = ProtectedPortTab.loadClass("app.device.wo")) : classCache);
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
