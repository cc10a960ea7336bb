package app.device;

/**
 * Base of the panels that place the first module's ports in one row with their own spacing.
 */
public class PortPanelBase extends SwitchPanel {

    public PortPanelBase(Device device, ViewContext view) {
        super(device, view);
    }
}
