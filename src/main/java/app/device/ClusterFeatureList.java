package app.device;

/**
 * Item set of a device model (another name for FeatureMenu).
 */
public class ClusterFeatureList extends FeatureMenu
{
    public ClusterFeatureList(Device device)
    {
        super(device);
    }
}
