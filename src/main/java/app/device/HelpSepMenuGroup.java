package app.device;

public class HelpSepMenuGroup extends SubmenuBase {
    public HelpSepMenuGroup() {
        // Submenu descriptor with an empty label and the items Help and Sep700.
        MenuItem[] menuItemArray = new MenuItem[]{new MenuItem("Help", "9000"), new MenuItem("Sep700", "700")};
        this.setLabelAndItems("", menuItemArray);
    }
}
