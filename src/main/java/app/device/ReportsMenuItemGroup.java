/*
 * Submenu descriptor with an empty label and the items Reports and Sep1200, each with a numeric
 * string.
 */
package app.device;

public class ReportsMenuItemGroup extends SubmenuBase {
    public ReportsMenuItemGroup() {
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Reports", "700"), new MenuItem("Sep1200", "1300")};
        this.setLabelAndItems("", menuItemArray);
    }
}
