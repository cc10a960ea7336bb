package app.device;

/**
 * Item set of a device model (another name for FeatureMenu).
 */
public class SwitchMenu extends FeatureMenu
{
    public SwitchMenu(Device device)
    {
        super(device);
    }
}
