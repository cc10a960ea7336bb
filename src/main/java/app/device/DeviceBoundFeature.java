package app.device;

/**
 * Item set bound to the switch it is made for; added last among the switch's features, where the
 * stacked family adds its RoutingMenu.
 */
public class DeviceBoundFeature extends RoutingMenu {
    public DeviceBoundFeature(Device device) {
        super(device);
    }
}
