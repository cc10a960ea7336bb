package app.device;

/**
 * Base of the panels that place the ports of the device's port groups.
 */
public class CardRackBase extends SwitchPanel {

    public CardRackBase(Device device, ViewContext view) {
        super(device, view);
    }
}
