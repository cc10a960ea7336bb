/*
 * Shows a switch panel whose port views show one of three views, cycled by a mode button: status,
 * duplex or speed. applyState saves the statuses, duplexes and speeds arrays from each update and
 * sets every port from the array matching the current mode. actionPerformed moves the host's view
 * mode on one step and reapplies the saved array through applyPortStates, so applyState must have
 * run first. paintComponent draws the mode area, the link LED from linkMode, the status LED from
 * ledState and the lit mode LED.
 */
package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class C2970Panel extends SwitchPanel {
    /**
     * Loaded by name on every paint, so a subclass can set a different mode area image.
     */
    protected String modeImageName = "C2970_MODE_AREA.gif";

    /**
     * Copied from systemCode in applyState. It selects the link LED image: 1 on, 2 amber, anything
     * else off.
     */
    byte linkMode;
    // The device picture, under the names this layout uses.
    Image backImage = backgroundImage;
    /**
     * Field initializers run after the superclass constructor returns, so these copy the
     * backgroundImage it set.
     */
    Image defaultImage = backgroundImage;
    Image activeImage;

    public C2970Panel(Device d, ViewContext host) {
        super(d, host);
        modeX  = 6;
        modeY  = 30;
        ledX   = 6;
        ledY   = 36;
        led0X  = 6;
        led0Y  = 48;
        led1X  = 6;
        led1Y  = 54;
        led2X  = 6;
        led2Y  = 60;
        buttonX = 33;
        buttonY = 69;
        buttonHeight = 8;
        buttonWidth  = 10;
        ledWidth  = 5;
        ledHeight = 2;
        startX = 71;
        startY = 23;
        gapX = 1;           // gap between port columns
        groupGap = 40;      // gap between port groups
        // The panel and button colors are fixed RGB values.
        panelColor = new Color(82, 115, 140);
        buttonColor = new Color(115, 132, 165);
        // The panel size comes from the background image. AWT reports -1 for a dimension that is
        // not yet known.
        panelHeight = backImage.getHeight(this);
        panelWidth  = backImage.getWidth(this);
        rightArrowY = arrowYAlt1;

        // On a populated host the button goes 20 pixels right of buttonX. This panel handles its
        // clicks through actionPerformed and also receives its mouse events.
        if (host.isPopulated()) {
            modeButton.setBounds(buttonX + 20, buttonY, buttonWidth, buttonHeight);
            modeButton.setBackground(buttonColor);
            add(modeButton);
            modeButton.addActionListener(this);
            modeButton.addMouseListener(this);
        }

        // activeImage starts as the same image as defaultImage.
        activeImage = defaultImage;
    }

    /**
     * The superclass layout runs first. The button is then re-placed at buttonX plus offsetX,
     * which replaces the constructor's buttonX plus 20.
     */
    public void layoutButton(int x) {
        super.layoutButton(x);

        if (chassis.isPopulated()) {
            modeButton.setBounds(buttonX + offsetX, buttonY, buttonWidth, buttonHeight);
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(host.getDataSource().getImages().loadImage(modeImageName), offsetX + 2, 10, this);

        Image modeImage;

        // The link LED is drawn just above the status LED, at modeX plus offsetX.
        switch (linkMode) {
        case 1:
            modeImage = onImage;
            break;

        case 2:
            modeImage = amberImage;
            break;

        default:
            modeImage = offImage;
        }

        g.drawImage(modeImage, modeX + offsetX, modeY, ledWidth, ledHeight, this);

        Image ledImage;

        // Status LED mapping: 1 on, 2 amber, 5 blinking, 6 the other image, anything else off.
        switch (ledState) {
        case 1:
            ledImage = onImage;
            break;

        case 2:
            ledImage = amberImage;
            break;

        case 5:
            ledImage = blinkImage;
            break;

        case 6:
            ledImage = otherImage;
            break;

        default:
            ledImage = offImage;
        }

        g.drawImage(ledImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);

        // Only modes 0 to 2 light a mode LED. For other values none of the three is drawn.
        switch (mode) {
        case 0:
            g.drawImage(onImage, led0X + offsetX, led0Y, ledWidth, ledHeight, this);
            g.drawImage(offImage, led1X + offsetX, led1Y, ledWidth, ledHeight, this);
            g.drawImage(offImage, led2X + offsetX, led2Y, ledWidth, ledHeight, this);
            break;

        case 1:
            g.drawImage(offImage, led0X + offsetX, led0Y, ledWidth, ledHeight, this);
            g.drawImage(onImage, led1X + offsetX, led1Y, ledWidth, ledHeight, this);
            g.drawImage(offImage, led2X + offsetX, led2Y, ledWidth, ledHeight, this);
            break;

        case 2:
            g.drawImage(offImage, led0X + offsetX, led0Y, ledWidth, ledHeight, this);
            g.drawImage(offImage, led1X + offsetX, led1Y, ledWidth, ledHeight, this);
            g.drawImage(onImage, led2X + offsetX, led2Y, ledWidth, ledHeight, this);
            break;
        }
    }

    /**
     * update paints only the child components, so this panel's own paintComponent is not run from
     * here.
     */
    public void update(Graphics g) {
        paintComponents(g);
    }

    /**
     * The arrays are kept so actionPerformed can reapply them on a mode change. Each must have at
     * least as many entries as ports.
     */
    public void applyState(LedData updates) {
        // Only the first rps entry drives the status LED.
        linkMode = updates.systemCode;
        ledState = updates.rps[0];
        ledStates = updates.statuses;
        speeds = updates.speeds;
        duplexes = updates.duplexes;

        // Mode 0 shows statuses, mode 1 duplexes and mode 2 speeds. Any other mode leaves port
        // states as they were, but every port is still repainted.
        for (int i = 0; i < ports.length; i++) {
            switch (mode) {
            case 0:
                ports[i].setState(ledStates[i]);
                break;

            case 1:
                ports[i].setState(duplexes[i]);
                break;

            case 2:
                ports[i].setState(speeds[i]);
                break;

            default:
                break;
            }

            ports[i].repaint();
        }
    }

    /**
     * The next mode is read from the host, not from the field, and cycles 0, 1, 2, 0. For example,
     * host mode 2 becomes 0 and the saved statuses are reapplied. Clicks from components that
     * isTargetAccepted rejects do nothing.
     */
    public void actionPerformed(ActionEvent ae) {
        if (isTargetAccepted((Component) (ae.getSource()))) {
            mode = host.getViewMode();

            if (mode == 2) {
                mode = 0;
            } else {
                mode++;
            }

            host.setViewMode(mode);
            repaint();

            switch (mode) {
            case 0:
                applyPortStates(ledStates);
                break;

            case 1:
                applyPortStates(duplexes);
                break;

            case 2:
                applyPortStates(speeds);
                break;
            }
        }
    }

    /**
     * A null array, as before any applyState, returns without touching the ports. Otherwise states
     * needs at least ports.length entries. No repaint is requested here.
     */
    protected void applyPortStates(byte states[]) {
        if (states == null) return;

        int j = 0;

        for (int i = 0; i < ports.length; i++) {
            ports[i].setState(states[i]);

            // razors is consumed two entries per ClickablePort, in port order.
            if (ports[i] instanceof ClickablePort) {
                ports[i].setPairValues(razors[j], razors[j + 1]);
                j += 2;
            }
        }
    }
}
