/*
 * Describes a menu entry labelled with the IpAddressDialog class name, with the items
 * "Administration" and "IP Addresses...".
 */
package app.device;

class AdministrationMenu
    extends MenuItemBase
{

    public AdministrationMenu()
    {
        String label = IpAddressDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Administration", "200"),
            new MenuItem("IP Addresses...", "100"),
            };

        setLabelAndItems(label, names);
    }

}
