/*
 * Entry labelled with the QosGraphsView class name, with the items "Reports" and "QoS Graphs...".
 * MenuRegistry registers it by name.
 */
package app.device;

public class dod
extends MenuItemBase
{
    public dod()
    {
        String label = QosGraphsView.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Reports", "700"),
            new MenuItem("QoS Graphs...", "1000"), };

        setLabelAndItems(label, names);
    }
}
