/*
 * Always-enabled group whose parent item has an empty label and an empty image name.
 */
package app.device;

public class EmptyMenuGroup extends AbstractMenuGroup {
    public EmptyMenuGroup() {
        MenuItem menuItem = new MenuItem("", "600");
        this.setParentItem(menuItem, "");
    }
}
