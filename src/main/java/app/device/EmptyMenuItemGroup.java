/*
 * Same as EmptyMenuGroup except for the numeric string of its empty parent item.
 */
package app.device;

public class EmptyMenuItemGroup extends AbstractMenuGroup {
    public EmptyMenuItemGroup() {
        MenuItem menuItem = new MenuItem("", "1000");
        this.setParentItem(menuItem, "");
    }
}
