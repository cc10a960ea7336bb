package app.device;

/**
 * Entry labelled with the TopologyOptions class name, with the items "View" and "Topology
 * Options...". It also gets a parent item carrying the image name topo_optns.gif.
 */
public class TopologyOptionsMenu
extends MenuItemBase
{

    public TopologyOptionsMenu()
    {
        String label = TopologyOptions.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("View", "900"),
            new MenuItem("Topology Options...", "600"), };

        setLabelAndItems(label, names);
        setParentItem(new MenuItem("",
            "1400"), "topo_optns.gif");
    }

}
