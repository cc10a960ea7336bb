/*
 * Menu descriptor for Administration and Save Configuration..., labelled with the
 * SaveConfigHandler class name, with key stroke text ctrl S and file16_save.gif for its parent
 * item.
 */
package app.device;

class dqg extends MenuItemBase {
    static Class menuClass;

    public dqg() {
        Class handlerClass = menuClass == null ? (menuClass = dqg.loadClass("app.device.SaveConfigHandler")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Administration", "200"), new MenuItem("Save Configuration...", "900")};
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
        this.setKeyStrokeText("ctrl S");
        MenuItem menuItem = new MenuItem("", "400");
        this.setParentItem(menuItem, "file16_save.gif");
        // Of all the descriptors shown, only this one calls setPosition.
        this.setPosition(3);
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
