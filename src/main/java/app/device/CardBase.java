package app.device;

public class CardBase extends SwitchPanel {

    public CardBase(Device device, ViewContext view) {
        super(device, view);
    }
}
