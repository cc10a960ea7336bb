package app.device;

/**
 * Base of the device panels that lay out their ports from the device's modules. It shows the port
 * LEDs of the mode the panel is in (0 status, 1 duplex, 2 speed); a panel with more modes shows
 * its own arrays for them (the mode LEDs in modeLeds, the link states of a DeviceRecord in states).
 * The panel is the size of the device's picture.
 */
public class DevicePanelBase extends SwitchPanel {
    byte[] states;

    public DevicePanelBase(Device device, ViewContext view) {
        super(device, view);
        panelHeight = backgroundImage.getHeight(this);
        panelWidth = backgroundImage.getWidth(this);
        rightArrowY = arrowYAlt1;
    }

    public void applyState(LedData data) {
        super.applyState(data);
        BaseComponent[] views = ports;
        byte[] values = mode == 1 ? duplexes : mode == 2 ? speeds : mode == 0 ? ledStates : null;
        if (views == null || values == null) {
            return;
        }
        for (int i = 0; i < views.length && i < values.length; i++) {
            views[i].setState(values[i]);
            views[i].repaint();
        }
    }
}
