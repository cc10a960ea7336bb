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
