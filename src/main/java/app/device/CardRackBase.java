package app.device;

public class CardRackBase extends SwitchPanel {

    public CardRackBase(Device device, ViewContext view) {
        super(device, view);
    }
}
