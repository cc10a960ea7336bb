/*
 * Builds the front panel for a 48-port device with two uplinks, then draws its LEDs on each paint.
 * The constructor takes the first port group from the device and places its port views as child
 * components. applyState runs the superclass update, then hands pairs of razors values to the
 * uplinks. paintComponent draws the mode area image, the system LED from the host's LED data, the
 * status LED from ledState, and one lit LED of three chosen by mode. The module must have at least
 * 50 ports, since indices up to 49 are filled.
 */
package app.device;

import java.awt.Graphics;

public class C2950Panel extends ModuleFamilyPanel {
    public C2950Panel(Device d, ChassisView host) {
        super(d, host);
        startX = 72;
        groupGap = 5;
        portGroups   = d.getPortGroups();
        groupIterator = portGroups.iterator();
        module       = (Module) groupIterator.next();
        ports    = new PortView[module.getPortCount()];
        
        // Even indices go to the top row at y 23 and odd ones to the bottom row at y 48, so ports
        // 0 and 1 share the first column at x 72.
        for (int i = 0; i < 48; i++) {
            ports[i] = module.getPort(i).findInterface(host);
            
            if (i%2 == 0)
                startY = 23;
            else
                startY = 48;

            
            ports[i].originX = startX;
            ports[i].originY = startY;
            // Each component is 10 pixels taller than the port view's own height.
            ports[i].setBounds(startX, startY, ports[i].width, ports[i].height+10);
            ports[i].setBackground(panelColor);
            add(ports[i]);
    
            // x moves on only after the bottom port of a pair. After ports 15 and 31 it also gets
            // the extra groupGap of 5, which splits the 48 ports into three blocks of 8 columns.
            if (i%2 != 0) {
                startX = startX + ports[i].width + gapX;
                
                if ((i == 15) || (i == 31)) startX += groupGap;
            }
        }

        // The uplinks restart at a fixed x of 645 and stack downward 27 pixels apart, so port 48
        // sits at y 23 and port 49 at y 50.
        startX       = 645;
        startY       = 23;

        for (int i = 48; i < 50; i++) {
            ports[i] = module.getPort(i).findInterface(host);
            ports[i].originX = startX;
            ports[i].originY = startY;
            // The image-scaled width and height are stored on the view, but the component bounds
            // are a fixed 45 by 26.
            ports[i].width   = (int)(ports[i].image.getWidth(this)*0.8);
            ports[i].height  = (int)(ports[i].image.getHeight(this)*0.65);
            ports[i].textX    = 5;
            ports[i].textY    = 25;
            ports[i].setBounds(startX, startY, 45, 26);
            ports[i].setBackground(panelColor);
            add(ports[i]);
            startY += 27;
        }

        // The LED column sits 17 pixels right of the panel offset, and the three mode LEDs are
        // spaced 7 pixels apart at y 53, 60 and 67.
        modeX  = 17 + offsetX;
        modeY  = 35;
        ledX   = 17 + offsetX;
        ledY   = 42;
        led0X  = 17 + offsetX;
        led0Y  = 53;
        led1X  = 17 + offsetX;
        led1Y  = 60;
        led2X  = 17 + offsetX;
        led2Y  = 67;
        buttonX = 2 + offsetX;
        buttonY = 65;
        buttonHeight = 10;
        buttonWidth  = 15;

        // The mode button is placed only when the host reports it is populated.
        if (host.isPopulated()) {
            modeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
        }
    }

    /**
     * The superclass layout runs first. The mode button is then moved to buttonX plus the current
     * offsetX, but only for a populated chassis.
     */
    public void layoutButton(int x) {
        super.layoutButton(x);

        if (chassis.isPopulated()) {
            modeButton.setBounds(buttonX + offsetX, buttonY, buttonWidth, buttonHeight);
        }
    }

    /**
     * Because the superclass update runs first, razors holds whatever values it left. Only ports
     * 48 and 49 get pair values here.
     */
    public void applyState(LedData updates) {
        super.applyState(updates);

        int j = 0;

        // j consumes razors two entries per ClickablePort uplink.
        for (int i = 48; i < 50; i++) {
            if (ports[i] instanceof ClickablePort) {
                ports[i].setPairValues(razors[j], razors[j + 1]);
                j += 2;
            }
        }
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        // The mode area image is drawn before the LEDs so that the LEDs appear on top of it.
        g.drawImage(host.getDataSource().getImages().loadImage("mode-2950-48.gif"), offsetX+2, 10, this);

        // With no LED data, the system LED falls back to index 1. Any systemCode used must be a
        // valid index into SwitchPanel.ledImages.
        byte myMode = 1;
        if (host.getLedData() != null)
            myMode = host.getLedData().systemCode;
        
        g.drawImage(SwitchPanel.ledImages[myMode], modeX + offsetX, modeY, ledWidth, ledHeight, this);

        // ledState picks the status image: 1 on, 2 amber, 5 blinking, 6 the other image, anything
        // else off. An exception is logged with the class name and painting goes on.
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
            SwitchPanel.log.log(getClass().getName() + e.toString());
        }

        // Modes 0, 1 and 2 each light exactly one of the three mode LEDs. Any other mode draws
        // none of them.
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

        default:
            break;
        }
    }
}
