/*
 * Menu descriptor built from an empty label and the items CMS and Print Preview..., each paired
 * with a numeric string.
 */
package app.device;

public class CmsMenuGroup extends MenuItemBase {
    public CmsMenuGroup() {
        String label = "";
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("CMS", "100"), new MenuItem("Print Preview...", "200")};
        this.setLabelAndItems(label, menuItemArray);
    }
}
