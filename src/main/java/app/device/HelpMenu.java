package app.device;

public class HelpMenu extends MenuItemBase {
    public HelpMenu() {
        String label = "";
        // Menu descriptor with an empty label and the items Help and What's New?..., each with a
        // numeric string.
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Help", "9000"), new MenuItem("What's New?...", "200")};
        this.setLabelAndItems(label, menuItemArray);
    }
}
