package app.device;

/**
 * Entry labelled with the Controller class name, with the items "View" and "Topology...". It also
 * gets a parent item carrying the image name cbuilder.gif.
 */
public class TopologyMenu
    extends MenuItemBase
{

    public TopologyMenu()
    {
        String label = Controller.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("View", "900"),
            new MenuItem("Topology...", "500")};

        setLabelAndItems(label, names);
        setParentItem(new MenuItem("",
            "1300"), "cbuilder.gif");
    }

}
