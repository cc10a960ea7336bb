package app.device;

/**
 * Base of the panels that place the first module's ports in one row.
 */
public class PortRowBase extends SwitchPanel {

    public PortRowBase(Device device, ViewContext view) {
        super(device, view);
    }
}
