/*
 * Lays out the first module's ports on the panel. Ports 0–23 go in one row from x=72, y=33, one
 * pixel apart, with 10 extra pixels after ports 7 and 15. Ports 24 and 25 are stacked at x=645, 27
 * pixels apart, in a fixed 45×26 box, with their size taken from their images.
 */
package app.device;

public class BottomPortPanel extends DevicePanelBase {

    public BottomPortPanel( Device device, ChassisView chassisView ) {
        super( device, chassisView );
        currentX = 72;
        currentY = 33;
        columnGap = 1;
        sectionGap = 10;

        moduleList = device.getModules();
        moduleIterator = moduleList.iterator();
        // Only the first module is laid out, and the port array is sized by its port count, so
        // that module needs at least 26 ports.
        currentModule = (Module) moduleIterator.next();
        ports = new PortView[currentModule.getPortCount()];
        for( int i=0; i < 24; i++ ) {
            ports[i] = currentModule.getPort(i).findInterface( chassisView );
            ports[i].setBounds( currentX, currentY, ports[i].width, ports[i].height );
            ports[i].originX = currentX;
            ports[i].originY = currentY;

            currentX = currentX + ports[i].width + columnGap;
            if( i == 7 || i == 15 ) {
                currentX += sectionGap;
            }
            else if ( i == 23 ) {
                currentX = 640;
            }
            ports[i].setBackground( defaultBackground );
            add( ports[i] );
        }
        currentX = 645;
        currentY = 23;

        for( int i=24; i < 26; i++ ) {
            ports[i] = currentModule.getPort(i).findInterface( chassisView );
            ports[i].originX = currentX;
            ports[i].originY = currentY;
            // Width and height are scaled from the image (80% and 65%), while the bounds set below
            // stay fixed at 45×26.
            ports[i].width = (int ) (ports[i].image.getWidth( this ) * .8 );
            ports[i].height = (int ) (ports[i].image.getHeight( this ) * .65 );
            ports[i].textX = 5;
            ports[i].textY = 25;
            ports[i].setBounds( currentX, currentY, 45, 26 );
            ports[i].setBackground( defaultBackground );
            add( ports[i] );
            currentY += 27;
        }
    }
}
