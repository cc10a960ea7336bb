/*
 * Menu descriptor for the items Reports and Inventory..., with key stroke text ctrl T and
 * report16.gif for its parent item.
 */
package app.device;

class InventoryMenu extends MenuItemBase {
    static Class menuClass;

    public InventoryMenu() {
        Class handlerClass = menuClass == null ? (menuClass = InventoryMenu.loadClass("app.device.InventoryPage")) : menuClass;
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Reports", "700"), new MenuItem("Inventory...", "100")};
        // Only the class name is passed on, so loading the class here just checks that it exists,
        // and a missing class fails construction early with NoClassDefFoundError.
        this.setLabelAndItems(handlerClass.getName(), menuItemArray);
        this.setKeyStrokeText("ctrl T");
        MenuItem menuItem = new MenuItem("", "900");
        this.setParentItem(menuItem, "report16.gif");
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
