package app.device;

/**
 * Base of the device panels that lay out their ports from the device's modules and show the
 * LED states of the data applied (modes, link states and pairs per port).
 */
public class DevicePanelBase extends SwitchPanel {
    byte[] modes;
    byte[] states;
    byte[] positions;

    public DevicePanelBase(Device device, ViewContext view) {
        super(device, view);
    }

    public void applyState(LedData data) {
        super.applyState(data);
        positions = data.modules;
    }
}
