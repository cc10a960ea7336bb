/*
 * Lays out a 24-port panel with two uplinks and runs a four-step display mode on it. The
 * constructor places the first port group's views, 24 in two rows and then two stacked uplinks.
 * actionPerformed cycles the host view mode from 0 to 3 and pushes the matching array to every
 * port through applyPortStates. applyState saves the per-port states array from a DeviceRecord and
 * uses it only in mode 3. paintComponent draws the system LED, the status LED and four mode LEDs
 * with the current one lit.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class C3500Panel extends DevicePanelBase {
    public C3500Panel(Device d, ChassisView host) {
        super(d, host);
        startX = 72;
        portGroups = d.getPortGroups();
        groupIterator = portGroups.iterator();
        module = (Module) groupIterator.next();
        ports = new PortView[module.getPortCount()];

        // Ports pair into columns, top row at y 23 and bottom at y 48. After port 11 the groupGap
        // splits them into two blocks of 6 columns.
        for (int i = 0; i < 24; i++) {
            ports[i] = module.getPort(i).findInterface(host);

            if (i % 2 == 0) {
                startY = 23;
            } else {
                startY = 48;
            }

            ports[i].originX = startX;
            ports[i].originY = startY;
            ports[i].setBounds(startX, startY, ports[i].width, ports[i].height + 10);
            ports[i].setBackground(panelColor);
            add(ports[i]);

            if (i % 2 != 0) {
                startX += (ports[i].width + gapX);

                if (i == 11) {
                    startX += groupGap;
                }
            }
        }

        // The uplinks start at a fixed x of 601 and stack downward 27 pixels apart, at y 23 and y
        // 50.
        startX = 601;
        startY = 23;

        for (int i = 24; i < 26; i++) {
            ports[i] = module.getPort(i).findInterface(host);
            ports[i].originX = startX;
            ports[i].originY = startY;
            // Only the height is scaled, to 65 percent of the image. The component bounds are a
            // fixed 45 by 26 either way.
            ports[i].height = (int) (ports[i].image.getHeight(this) * 0.65);
            ports[i].textX = 5;
            ports[i].textY = 25;
            ports[i].setBounds(startX, startY, 45, 26);
            ports[i].setBackground(panelColor);
            add(ports[i]);
            startY += 27;
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The mode area image is drawn first so the LEDs sit on top of it.
        g.drawImage(host.getDataSource().getImages().loadImage("C3500T-mode.gif"), offsetX+2, 10, this);

        // With no LED data the system LED uses index 1. systemCode must be a valid index into
        // SwitchPanel.ledImages.
        byte myMode = 1;
        if (host.getLedData() != null)
            myMode = host.getLedData().systemCode;
        
        g.drawImage(SwitchPanel.ledImages[myMode], modeX + offsetX, modeY, ledWidth, ledHeight, this);

        // An exception while drawing the status LED is ignored, and painting goes on.
        try {
            if (ledState == 1) {
                g.drawImage(onImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);
            } else if (ledState == 2) {
                g.drawImage(amberImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);
            } else if (ledState == 5) {
                g.drawImage(blinkImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);
            } else if (ledState == 6) {
                g.drawImage(otherImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);
            } else {
                g.drawImage(offImage, ledX + offsetX, ledY, ledWidth, ledHeight, this);
            }
        } catch (Exception e) {
        }

        // All four mode LEDs are first drawn off, then the one for the current mode is drawn over
        // as on. A mode outside 0 to 3 leaves all four off.
        g.drawImage(offImage, led0X + offsetX, led0Y, ledWidth, ledHeight, this);
        g.drawImage(offImage, led1X + offsetX, led1Y, ledWidth, ledHeight, this);
        g.drawImage(offImage, led2X + offsetX, led2Y, ledWidth, ledHeight, this);
        g.drawImage(offImage, led3X + offsetX, led3Y, ledWidth, ledHeight, this);

        switch (mode) {
        case 0:
            g.drawImage(onImage, led0X + offsetX, led0Y, ledWidth, ledHeight, this);
            break;

        case 1:
            g.drawImage(onImage, led1X + offsetX, led1Y, ledWidth, ledHeight, this);
            break;

        case 2:
            g.drawImage(onImage, led2X + offsetX, led2Y, ledWidth, ledHeight, this);
            break;

        case 3:
            g.drawImage(onImage, led3X + offsetX, led3Y, ledWidth, ledHeight, this);
            break;
        }
    }

    /**
     * j steps through razors two at a time and advances only for ClickablePort views. In mode 3
     * the state byte itself gives both position values.
     */
    protected void applyPortStates(byte states[]) {
        int j = 0;
        // states needs at least ports.length entries. A shorter array throws, and actionPerformed
        // catches that.
        for (int i = 0; i < ports.length; i++) {
            ports[i].setState(states[i]);
            if (ports[i] instanceof ClickablePort) {
                if (mode == 3) {
                    ports[i].setPairValues(states[i], states[i]);
                } else {
                    ports[i].setPairValues(razors[j], razors[j + 1]);
                    j += 2;
                }
            }

            ports[i].repaint();
        }
    }

    /**
     * The update must be a DeviceRecord for the cast below to succeed. The superclass update runs
     * before states is replaced.
     */
    public void applyState(LedData updates) {
        int j = 0;
        super.applyState(updates);

        states = ((DeviceRecord) updates).states;

        // The loop always covers indices 0 to 25. Only mode 3 sets states here; other modes just
        // repaint. A failure on one port is caught, so the remaining ports are still handled.
        for (int i = 0; i < 26; i++) {
            try {
                switch (mode) {
                case 3:
                    ports[i].setState(states[i]);
                    break;
                default:

                    break;
                }

                ports[i].repaint();
            } catch (Exception ex) {
            }
        }

        // Only the two uplinks get razors pairs here, two entries for each ClickablePort, in port
        // order.
        for (int i = 24; i < 26; i++) {
            if (ports[i] instanceof ClickablePort) {
                ports[i].setPairValues(razors[j], razors[j + 1]);
                j += 2;
            }
        }
    }

    /**
     * The mode cycles 0, 1, 2, 3, 0, starting from the host's value. Modes 0 and 2 both reapply
     * speeds, mode 1 duplexes and mode 3 states. Any exception while applying is dropped.
     */
    public void actionPerformed(ActionEvent ae) {
        if (isTargetAccepted((Component) (ae.getSource()))) {
            mode = host.getViewMode();
            if (mode == 3) {
                mode = 0;
            } else {
                mode++;
            }

            host.setViewMode(mode);
            repaint();

            try {
                switch (mode) {
                case 0:
                    applyPortStates(speeds);
                    break;
                case 1:
                    applyPortStates(duplexes);
                    break;
                case 2:
                    applyPortStates(speeds);
                    break;
                case 3:
                    applyPortStates(states);
                    break;
                default:
                    break;
                }
            } catch (Exception ex) {
            }
        }
    }
}
