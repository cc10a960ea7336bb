package app.device;

/**
 * Describes a menu entry labelled with the PortSearchDialog class name, with the items "Port" and
 * "Port Search...".
 */
class PortSearchMenu
    extends MenuItemBase
{

    public PortSearchMenu()
    {
        String label = PortSearchDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Port", "500"),
            new MenuItem("Port Search...", "200")};

        setLabelAndItems(label, names);
    }

}
