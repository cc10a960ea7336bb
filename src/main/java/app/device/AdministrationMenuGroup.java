/*
 * Submenu descriptor built from an empty label and two items, Administration and Sep850, each with
 * a numeric string.
 */
package app.device;

public class AdministrationMenuGroup extends SubmenuBase {
    public AdministrationMenuGroup() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Administration", "200"), new MenuItem("Sep850", "850")};
        this.setLabelAndItems("", menuItemArray);
    }
}
