/*
 * Entry labelled with the IgmpReportView class name and three items: "Reports", "Multicast" and
 * "IGMP Report...". MenuNode2 takes the last of these as its item.
 */
package app.device;

public class dog
    extends MenuItemBase
{

    public dog()
    {
        String label = IgmpReportView.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Reports", "700"),
            new MenuItem("Multicast", "1500"),
            new MenuItem("IGMP Report...", "200")};

        setLabelAndItems(label, names);
    }

}
