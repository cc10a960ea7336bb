package app.device;

/**
 * Item set of a device model (another name for FeatureMenu).
 */
public class MenuBarBuilder2 extends FeatureMenu
{
    public MenuBarBuilder2(Device device)
    {
        super(device);
    }
}
