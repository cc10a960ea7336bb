package app.device;

/**
 * Separator entry in the CMS Cluster menu.
 */
public class ClusterMenu
    extends SubmenuBase
{
    /**
     * Extends SubmenuBase, so this entry always reports itself disabled.
     */
    public ClusterMenu()
    {
        MenuItem[] names = new MenuItem[]{new MenuItem("Cluster", "300"),
            new MenuItem("Sep800", "800")};

        setLabelAndItems("", names);
    }
}
