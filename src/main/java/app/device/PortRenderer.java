package app.device;

/**
 * Front panel of a 1912: its ports in one row along the top.
 */
public class PortRenderer extends TopPortPanel {
    public PortRenderer(Device device, ViewContext view) {
        super(device, (ChassisView)view);
    }
}
