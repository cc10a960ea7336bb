/*
 * Draws a switch front panel whose mode button cycles what the port LEDs show. The constructor
 * places ports 0–23 in two rows and ports 24–25 at x=471 and x=601. applyState stores the color
 * states from a PortState and refreshes the ports. actionPerformed steps the view mode kept in the
 * shared context and feeds the matching state array to setImageStates, which sets each port and
 * its pair values. paintComponent draws the mode area, the system LED and the power LED from
 * ledState, and lights the LED for the current mode.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class C3500PortPanel extends DevicePanelBase {

    public C3500PortPanel( Device device, ChassisView chassisView ) {
        super( device, chassisView );

        currentX = 72;

        moduleList = device.getModules();
        moduleIterator = moduleList.iterator();
        currentModule = (Module) moduleIterator.next();
        ports = new PortView[currentModule.getPortCount()];
        for( int i=0; i < 24; i++ ) {
            ports[i] = currentModule.getPort(i).findInterface(chassisView);
            // Ports fill column by column: an even port takes the top row, the odd port after it
            // the bottom row, and x moves on only after the odd port. Example: ports 0 and 1 share
            // x=72, and port 2 starts at 72 plus port 1's width plus columnGap.
            if( (i % 2 ) == 0 ) {
                currentY = 23;
            }
            else {
                currentY = 48;
            }
            ports[i].originX = currentX;
            ports[i].originY = currentY;
            ports[i].setBounds(currentX, currentY, ports[i].width, ports[i].height+10);
            ports[i].setBackground( defaultBackground );
            add( ports[i] );
            if( (i % 2) != 0 )  {
                currentX += ports[i].width + columnGap;
                // After the sixth column (port 11), an extra sectionGap splits the 24 ports into
                // two blocks of twelve.
                if( i == 11 ) {
                    currentX += sectionGap;
                }
            }
        }
        currentX = 471;
        currentY = 33;
        for( int i=24; i < 26; i++ ) {
            ports[i] = currentModule.getPort(i).findInterface(chassisView);
            // The two uplink ports use a fixed 47×38 box and sit 130 pixels apart, at x=471 and
            // x=601.
            ports[i].setBounds(currentX, currentY, 47, 38);
            ports[i].setBackground( defaultBackground );
            add( ports[i] );
            currentX += 130;
        }
    }

    public void paintComponent( Graphics graphics ) {
        super.paintComponent( graphics );

        graphics.drawImage( device.getResources().getImages().loadImage("C3500T-mode.gif"), 2+offsetX, 10, this);
        // Index 1 of SwitchPanel.ledImages is used while the view has no LED data.
        byte modeImageIndex = 1;
        if( context.getLedData() != null ) {
            // With LED data present, systemCode is used directly as the index into
            // SwitchPanel.ledImages.
            modeImageIndex = context.getLedData().systemCode;
        }

        graphics.drawImage( SwitchPanel.ledImages[modeImageIndex], modeX + offsetX, modeY, drawWidth, drawHeight, this );
        try {

            // ledState picks the power LED: 1 on, 2 alternate, 5 warning, 6 error, and any other
            // value off. A failure while drawing is swallowed so the rest of the panel still
            // paints.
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
        // All four mode LEDs are first drawn off; the switch below then redraws only the current
        // mode's LED as on.
        graphics.drawImage( offImage, fanX + offsetX, fanY, drawWidth, drawHeight, this );
        graphics.drawImage( offImage, portStatusX + offsetX, portStatusY, drawWidth, drawHeight, this );
        graphics.drawImage( offImage, duplexX + offsetX, duplexY, drawWidth, drawHeight, this );
        graphics.drawImage( offImage, speedX + offsetX, speedY, drawWidth, drawHeight, this );

        switch( mode ) {
            case 0:
                graphics.drawImage( onImage, fanX + offsetX, fanY, drawWidth, drawHeight, this );
                break;
            case 1:
                graphics.drawImage( onImage, portStatusX + offsetX, portStatusY, drawWidth, drawHeight, this );
                break;
            case 2:
                graphics.drawImage( onImage, duplexX + offsetX, duplexY, drawWidth, drawHeight, this );
                break;
            case 3:
                graphics.drawImage( onImage, speedX + offsetX, speedY, drawWidth, drawHeight, this );
                break;
        }

    }

    /**
     * states needs at least ports.length entries, and null is ignored. In mode 3 a clickable
     * port shows its own state twice; otherwise it takes the next two razors.
     */
    protected void setImageStates(byte[] states) {
        if( states == null ) return;
        // Outside mode 3, j walks through razors two entries per clickable port, so razors needs
        // two entries for each clickable port.
        int j = 0;
        for (int i = 0; i < ports.length; i++) {
            ports[i].setState(states[i]);
            if( ports[i] instanceof ClickablePort ) {

                if( mode == 3) {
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

    public void applyState( LedData data ) {
        super.applyState(data);

        colorStates = ((PortState) data).colorStates;
        // As in C3500Panel: modes 0 and 2 show the speeds, mode 1 the duplexes.
        stateValues = speeds;
        linkStates = duplexes;
        // Only mode 3 updates port states here; in other modes each port is just repainted. The
        // catch skips a port whose entry is missing, and the loop goes on.
        for( int i=0; i < 26; i++ ) {
            try {
                switch (mode) {
                case 3:
                    ports[i].setState(colorStates[i]);
                    break;
                }

                ports[i].repaint();
            } catch (Exception e) {
            }
        }
        int j = 0;
        // Each ClickablePort among 24–25 takes the next two razors, in order.
        for (int i = 24; i < 26; i++) {
            if( ports[i] instanceof ClickablePort ) {
                ports[i].setPairValues(razors[j], razors[j+1]);
                j += 2;
            }
        }
    }

    /**
     * Each press cycles the view mode 0→1→2→3→0 and stores it before repainting. Modes 0 and 2
     * both show stateValues.
     */
    public void actionPerformed( ActionEvent e ) {
        if( isTargetAccepted( (Component) e.getSource() )) {
            // The step starts from the mode held in the context, not from this panel's own field.
            mode = context.getViewMode();
            if(mode == 3) {
                mode = 0;
            }
            else {
                mode++;
            }
            context.setViewMode(mode);
            repaint();
            try {
                switch (mode) {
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
                    setImageStates( colorStates );
                    break;
                }
            } catch (Exception exc) {
            }
        }
    }
}
