package app.device;

import java.awt.Component;

/**
 * Base of the panels with a row of fixed ports and two module slots, side A and side B, after it.
 */
public class CardBase extends SwitchPanel {
    BaseComponent sideView;
    int sideIndex;
    Component[] sideA;
    Component[] sideB;

    public CardBase(Device device, ViewContext view) {
        super(device, view);
    }

    /**
     * Shows the port LEDs of the mode the view is in: 0 status, 1 duplex (see ToggleStateButton).
     */
    public void applyState(LedData data) {
        super.applyState(data);
        applyValue(context.getViewMode() == 1 ? duplexes : ledStates);
    }

    /**
     * Sets one LED value per fixed port; a null array (no data yet) leaves the ports as they are.
     */
    protected void applyValue(byte[] values) {
        if (values == null || ports == null) {
            return;
        }
        for (int i = 0; i < ports.length; i++) {
            ports[i].setState(values[i]);
            ports[i].repaint();
        }
    }

    /**
     * Places the view of the module in slot index (1 is side A, later slots side B) after the
     * fixed ports, and returns it to be added.
     */
    protected Component createSideLabel(BaseComponent side, int index) {
        int x = posX + extraGap;
        if (index > 1) {
            x += side.width + extraGap;
        }
        side.originX = x;
        side.originY = posY;
        side.setBounds(x, posY, side.width, side.height);
        return side;
    }
}
