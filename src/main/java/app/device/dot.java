/*
 * Entry labelled with the EtherChannelDialog class name, with the items "Port" and
 * "EtherChannels...".
 */
package app.device;

class dot extends MenuItemBase
{

    public dot()
    {
        String label = EtherChannelDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Port", "500"),
            new MenuItem("EtherChannels...", "400")};

        setLabelAndItems(label, names);
    }

}
