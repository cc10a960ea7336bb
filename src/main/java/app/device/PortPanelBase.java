package app.device;

public class PortPanelBase extends SwitchPanel {

    public PortPanelBase(Device device, ViewContext view) {
        super(device, view);
    }
}
