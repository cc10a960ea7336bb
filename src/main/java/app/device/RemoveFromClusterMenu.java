package app.device;

/**
 * Describes the "Remove From Cluster..." entry, labelled with the RemoveFromClusterDialog class
 * name, at position 3. ClusterDeviceLimit launches it by this class name.
 */
public class RemoveFromClusterMenu
    extends MenuItemBase
{

    public RemoveFromClusterMenu()
    {
        String label = RemoveFromClusterDialog.class
            .getName();
        MenuItem[] names = new MenuItem[]{new MenuItem("Remove From Cluster...",
            "400")};

        setLabelAndItems(label, names);
        setPosition(3);
    }

}
