package app.device;

/**
 * Entry labelled with the literal name "app.device.PortSecurityPage", with the items "Port" and
 * "Port Security...", at position 3.
 */
class PortSecurityMenu extends MenuItemBase
{
    public PortSecurityMenu()
    {
        String label = "app.device.PortSecurityPage";
        MenuItem[] items = new MenuItem[]{new MenuItem("Port", "500"),
            new MenuItem("Port Security...", "300"), };

        setLabelAndItems(label, items);
        setPosition(3);
    }

}
