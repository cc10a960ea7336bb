package app.device;

/**
 * Entry labelled with the TopologyLayoutSaver class name, with the items "View" and "Save Topology
 * Layout", at position 3. It also gets a parent item carrying the image name save_layout.gif.
 */
public class ViewTopologyMenu
extends MenuItemBase
{

    public ViewTopologyMenu()
    {
        String label = TopologyLayoutSaver.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("View", "900"),
            new MenuItem("Save Topology Layout", "800"), };

        setLabelAndItems(label, names);
        setPosition(3);
        setParentItem(new MenuItem("",
            "1500"), "save_layout.gif");
    }

}
