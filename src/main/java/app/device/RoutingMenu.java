package app.device;

/**
 * Item set of a routing switch: the device items plus the routing entries its stack or router
 * capabilities and software version allow (as IosMenu).
 */
public class RoutingMenu extends IosMenu {
    public RoutingMenu(Device device) {
        super(device);
    }
}
