package app.device;

/**
 * Describes a menu entry labelled with the ReloadDialog class name, with the items
 * "Administration" and "System Reload...", at position 3.
 */
class SystemReloadMenu
    extends MenuItemBase
{

    public SystemReloadMenu()
    {
        String label = ReloadDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Administration", "200"),
            new MenuItem("System Reload...", "1300")};

        setLabelAndItems(label, names);
        setPosition(3);
    }

}
