package app.device;

public class DevicePanelBase extends SwitchPanel {

    public DevicePanelBase(Device device, ViewContext view) {
        super(device, view);
    }
}
