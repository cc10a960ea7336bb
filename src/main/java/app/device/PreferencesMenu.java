/*
 * Menu descriptor for the items CMS and Preferences..., labelled with the PreferencesDialog class
 * name, with key stroke text ctrl R and user_preferences.gif for its parent item.
 */
package app.device;

public class PreferencesMenu extends MenuItemBase {
    static Class menuClass;

    public PreferencesMenu() {
        // The class is loaded on the first construction only and kept in the static menuClass; if
        // it is missing, construction ends with NoClassDefFoundError.
        Class handlerClass = menuClass == null ? (menuClass = PreferencesMenu.loadClass("app.device.PreferencesDialog")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("CMS", "100"), new MenuItem("Preferences...", "700")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
        this.setKeyStrokeText("ctrl R");
        MenuItem menuItem = new MenuItem("", "200");
        this.setParentItem(menuItem, "user_preferences.gif");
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
