/*
 * Draws a 52-port switch front panel with a column of status LEDs and a mode button that cycles
 * the port LEDs through five views. The constructor stacks the LED positions and places the port
 * views in two rows, and layoutButton lays the ports out again from a given x offset. applyState
 * copies the power, rps and commander values and the state arrays the parent took from the data,
 * then sets port states for the current mode. actionPerformed advances the mode held in the
 * context and feeds the matching array to setImageStates. paintComponent lights the LEDs from the
 * stored values and the mode.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class ModePortPanel extends MultiLedPanel {

    private static Logger sharedCache = Logger.getInstance(2);

    /**
     * First system value from the last PowerStatus applied.
     */
    byte powerStatus;

    /**
     * First commander value from the last PowerStatus. paintComponent draws the LED at
     * stateIndex/upperStateIndex as on when this value is 1.
     */
    byte fanStatus;

    /**
     * Per-port values for mode 3, taken from imageBytes in applyState.
     */
    byte[] portValues;

    public ModePortPanel(Device device, ChassisView chassisView) {
        super(device, chassisView);
        currentX = 72;
        // the LEDs are stacked in one column, 6 pixels apart
        int ledX = 6;
        // Worked positions, all at x=6: mode at y=30, power 36, the LED at stateIndex 42, fan 48,
        // port status 54, duplex 60, the LED at stateIndexI 66, speed 72.
        int ledY = 24;
        modeX = ledX;
        ledY += 6;
        modeY = ledY;
        powerX = ledX;
        ledY += 6;
        powerY = ledY;
        super.stateIndex = ledX;
        ledY += 6;
        upperStateIndex = ledY;
        fanX = ledX;
        ledY += 6;
        fanY = ledY;
        portStatusX = ledX;
        ledY += 6;
        portStatusY = ledY;
        duplexX = ledX;
        ledY += 6;
        duplexY = ledY;
        stateIndexI = ledX;
        ledY += 6;
        stateIndexL = ledY;
        speedX = ledX;
        ledY += 6;
        speedY = ledY;
        moduleList = this.device.getModules();
        moduleIterator = moduleList.iterator();
        currentModule = (Module) moduleIterator.next();
        ports = new PortView[currentModule.getPortCount()];
        ports = ports;
        for (int i = 0; i < 52; i++) {
            ports[i] = currentModule.getPort(i).findInterface(
                    chassisView);
            // Even ports go to the top row at y=23 and odd ports below at y=48. x advances only
            // after each odd port, so each pair shares a column.
            if ((i % 2) == 0) {
                currentY = 23;
            } else {
                currentY = 48;
            }
            ports[i].originX = currentX;
            ports[i].originY = currentY;
            ports[i].setBounds(currentX, currentY, ports[i].width,
                    ports[i].height+10);
            // The mode button is a 15×10 box placed 30 pixels right of the mode area's left edge
            // and 45 pixels below the mode LED, at y=75.
            modeLabelX = 2 + offsetX + 30;
            modeLabelY = modeY + 45;
            labelHeight = 10;
            labelWidth = 15;
            modeButton.setBounds(modeLabelX, modeLabelY, labelWidth, labelHeight);
            modeButton.setToolTipText("Mode");
            modeButton.setBackground(modeLabelBackground);
            add(modeButton);
            ports[i].setBackground(defaultBackground);
            add(ports[i]);
            if ((i % 2) != 0) {
                currentX = currentX + ports[i].width
                        + columnGap;
                if(i == 11) currentX += sectionGap;
            }
        }
        currentX = 471;
        currentY = 33;
        // Ports 48–51 are placed again from x=471: even ports at y=25 and odd ports at y=50, with
        // each column advancing by the port width plus 10.
        for (int i = 48; i < 52; i++) {

            if ((i % 2) == 0) {
                currentY = 25;
            } else {
                currentY = 50;
            }
            ports[i] = currentModule.getPort(i).findInterface(
                    chassisView);
            ports[i].originX = currentX;
            ports[i].originY = currentY;
            ports[i].setBounds(currentX, currentY, ports[i].width,
                    ports[i].height+10);
            ports[i].setBackground(defaultBackground);
            add(ports[i]);
            if ((i % 2) != 0) {
                currentX = currentX + ports[i].width
                        + 10;
                if(i == 15 || i == 31) currentX += 10;
            }
        }
    }

    /**
     * The data must be a PowerStatus; any other LedData fails the cast. Only the first entry of
     * the system, rps and commander arrays is used.
     */
    public void applyState(LedData data) {
        super.applyState(data);
        colorStates = ((PowerStatus) data).power;
        // The arrays MultiLedPanel took from the data: speeds, duplexes and stack LEDs.
        stateValues = portStates;
        linkStates = labelStates;
        portValues = imageBytes;
        PowerStatus io = (PowerStatus) data;

        // paintComponent reads these three values: ledState picks the power LED and fanStatus the
        // LED at stateIndex.
        powerStatus = io.system[0];
        ledState = io.rps[0];
        fanStatus = io.commander[0];

        // Mode 0 leaves port states as they are; modes 1–4 take linkStates, stateValues,
        // portValues or colorStates. A missing entry throws, that port is skipped and the loop
        // carries on.
        for (int i = 0; i < 52; i++) {
            try {
                switch (mode) {
                case 1:
                     ports[i].setState(linkStates[i]);
                     break;
                case 2:
                    ports[i].setState(stateValues[i]);
                    break;
                case 3:
                    ports[i].setState(portValues[i]);
                    break;
                case 4:
                    ports[i].setState(colorStates[i]);
                    break;
                }

                ports[i].repaint();
            } catch (Exception e) {
            }
        }
        // razors are consumed two at a time, in port order, and only by ClickablePort views. A
        // non-clickable port in 48–51 does not shift the index.
        int j = 0;
        for (int i = 48; i < 52; i++) {
            if (ports[i] instanceof ClickablePort) {
                ports[i].setPairValues(razors[j], razors[j+1]);
                j += 2;
            }
        }
    }

    public void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        graphics.drawImage(device.getResources().getImages().loadImage("C3750_PWR_MODE_AREA.gif"), 2+offsetX, 10, this);

        // The system LED: amber (altImage) while the last LED read showed a system alert.
        if( !device.isSystemAlert()) {
            graphics.drawImage( onImage, modeX + offsetX, modeY, drawWidth,
                                drawHeight, this);
        }
        else {
            graphics.drawImage( altImage, modeX + offsetX, modeY, drawWidth,
                                drawHeight, this);
        }
        try {
            if(fanStatus == 1) {
                graphics.drawImage( onImage, stateIndex + offsetX, upperStateIndex, drawWidth, drawHeight, this );
            }
            else {
                graphics.drawImage( offImage, stateIndex + offsetX, upperStateIndex, drawWidth, drawHeight, this );
            }
        }
        catch( Exception e ) {}
        try {
        // Power LED from the rps value: 1 on, 2 alternate, 5 warning, 6 error, anything else off.
        // A drawing failure is swallowed so the rest still paints.
        if(ledState == 1) {
            graphics.drawImage( onImage, powerX + offsetX, powerY, drawWidth, drawHeight, this );
        }
        else if(ledState == 2) {
            graphics.drawImage( altImage, powerX + offsetX, powerY, drawWidth, drawHeight, this );
        }
        else if(ledState == 5){
            graphics.drawImage( warningImage, powerX + offsetX, powerY, drawWidth, drawHeight, this );
        }
        else if(ledState == 6){
            graphics.drawImage( errorImage, powerX + offsetX, powerY, drawWidth, drawHeight, this );
        }
        else {
            graphics.drawImage( offImage, powerX + offsetX, powerY, drawWidth, drawHeight, this );
        }
    }
    catch( Exception e ) {}
    // All five mode LEDs are first drawn off; the switch then redraws only the current mode's LED
    // as on. Example: mode 3 lights the LED at stateIndexI, y=66.
    graphics.drawImage(offImage, fanX + offsetX, fanY, drawWidth, drawHeight, this);


    graphics.drawImage(offImage, portStatusX + offsetX, portStatusY, drawWidth, drawHeight, this);
    graphics.drawImage(offImage, duplexX + offsetX, duplexY, drawWidth, drawHeight, this);
    graphics.drawImage(offImage, stateIndexI + offsetX, stateIndexL, drawWidth, drawHeight, this);
    graphics.drawImage(offImage, speedX + offsetX, speedY, drawWidth, drawHeight, this);

        switch (mode) {
        case 0:
            graphics.drawImage(onImage, fanX + offsetX, fanY,
                    drawWidth, drawHeight, this);
            break;
        case 1:
            graphics.drawImage(onImage, portStatusX + offsetX, portStatusY,
                    drawWidth, drawHeight, this);
            break;
        case 2:
            graphics.drawImage(onImage, duplexX + offsetX, duplexY,
                    drawWidth, drawHeight, this);
            break;
        case 3:
            graphics.drawImage(onImage, stateIndexI + offsetX, stateIndexL,
                    drawWidth, drawHeight, this);
            break;
        case 4:
            graphics.drawImage(onImage, speedX + offsetX, speedY,
                    drawWidth, drawHeight, this);
            break;
        }
    }
    /**
     * Rebuilds the port array and places the ports from x=55 plus offsetX. Ports 0–47 go in pairs
     * of columns one columnGap apart, with 7 extra pixels after ports 15 and 31. Ports 48–51 then
     * follow in two columns of two. Only originX and the bounds are set here.
     */
    public void layoutButton(int bWidth) {
        super.layoutButton(bWidth);

        currentX = 55+offsetX;

        moduleList = device.getModules();
        moduleIterator = moduleList.iterator();
        currentModule = (Module) moduleIterator.next();
        ports = new PortView[currentModule.getPortCount()];
        ports = ports;
        for (int i = 0; i < 48; i++) {
            if ((i % 2) == 0) {
                currentY = 23;
            } else {
                currentY = 48;
            }
            ports[i] = currentModule.getPort(i).findInterface(
                    chassisView);
            ports[i].originX = currentX;
            ports[i].setBounds(currentX, currentY, ports[i].width,
                    ports[i].height+10);

            if ((i % 2) != 0) {
                currentX = currentX + ports[i].width
                        + columnGap;
                // After port 15 (the eighth column) and again after port 31, 7 pixels split off
                // the next block of 16 ports.
                if(i == 15 || i == 31) currentX += 7;
            }
        }
        // Ports 48–51 start 10 pixels past the last column, with rows at y=25 and y=50.
        currentX += 10;
        for (int i = 48; i < 52; i++) {

            if ((i % 2) == 0) {
                currentY = 25;
            } else {
                currentY = 50;
            }
            ports[i] = currentModule.getPort(i).findInterface( chassisView );
            ports[i].originX = currentX;
            ports[i].setBounds(currentX, currentY, ports[i].width,
                    ports[i].height+10);

            if ((i % 2) != 0) {
                currentX = currentX + ports[i].width
                        + 10;
            }
        }

    }

    /**
     * states needs at least ports.length entries. A null array leaves every port unchanged.
     */
    protected void setImageStates(byte[] states) {
        if( states == null ) return;
        // Outside mode 4, j advances two entries per clickable port, so razors needs two entries
        // for each clickable port.
        int j = 0;
        for (int i = 0; i < ports.length; i++) {
        ports[i].setState(states[i]);
            if( ports[i] instanceof ClickablePort ) {
                // In mode 4 a clickable port shows its own state on both halves. In other modes it
                // takes the next two razors.
                if( mode == 4) {
                    ports[i].setPairValues(states[i], states[i]);
                }
                else {
                    ports[i].setPairValues(razors[j], razors[j+1]);
                    j += 2;
                }
            }
            ports[i].repaint();
        }
    }
    /**
     * Each press moves the view mode one step, 0→1→2→3→4→0. The mode is stored back before the
     * repaint, so the LEDs show the new mode.
     */
    public void actionPerformed( ActionEvent e ) {

        if( isTargetAccepted( (Component) e.getSource() )) {
            mode = context.getViewMode();
            if(mode == 4) {
                mode = 0;
            }
            else {
                mode++;
            }
            context.setViewMode(mode);
            repaint();
            try {
                switch (mode) {
                // Modes 0 and 2 both show stateValues; mode 3 shows portValues and mode 4
                // colorStates. An exception from a short array is swallowed, leaving the ports set
                // before it updated.
                case 0:
                    setImageStates( stateValues );
                    break;
                case 1:
                    setImageStates( linkStates );
                    break;
                case 2:
                    setImageStates( stateValues );
                    break;
                case 3:
                    setImageStates( portValues );
                    break;
                case 4:
                    setImageStates( colorStates );
                    break;
                }
            } catch (Exception exp) {
            }
        }
    }
}
