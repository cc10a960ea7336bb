/*
 * Entry labelled with the AclConfigDialog class name, with the items "Device" and "ACL...", and
 * marked as a separator.
 */
package app.device;

class dor
    extends MenuItemBase
{

    public dor()
    {
        String label = AclConfigDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Device", "400"),
            new MenuItem("ACL...", "900")};

        setLabelAndItems(label, names);
        setSeparator(true);
    }

}
