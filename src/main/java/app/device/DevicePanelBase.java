package app.device;

/**
 * Base of the device panels that lay out their ports from the device's modules and keep the
 * per-port LED values of the data applied (modes and link states).
 */
public class DevicePanelBase extends SwitchPanel {
    byte[] modes;
    byte[] states;

    public DevicePanelBase(Device device, ViewContext view) {
        super(device, view);
    }
}
