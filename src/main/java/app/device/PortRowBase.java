package app.device;

public class PortRowBase extends SwitchPanel {

    public PortRowBase(Device device, ViewContext view) {
        super(device, view);
    }
}
