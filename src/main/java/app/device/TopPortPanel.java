/*
 * Places the first module's ports 0–13 in one row from x=72, y=33, one pixel apart, with 10 extra
 * pixels after port 7.
 */
package app.device;

public class TopPortPanel extends PortPanelBase {

    public TopPortPanel( Device device, ChassisView chassisView ) {
        super( device, chassisView );

        currentX = 72;
        currentY = 33;
        columnGap = 1;
        sectionGap = 10;

        moduleList = device.getModules();
        moduleIterator = moduleList.iterator();
        currentModule = (Module) moduleIterator.next();
        int yOffset = 0;

        ports = new PortView[currentModule.getPortCount()];
        for( int i=0; i < 14; i++ ) {
            ports[i] = currentModule.getPort(i).findInterface( chassisView );
            ports[i].setBounds( currentX, currentY, ports[i].width, ports[i].height+yOffset );
            ports[i].setBackground( defaultBackground );
            add( ports[i] );
            currentX = currentX + ports[i].width + columnGap;
            if( i == 7 ) {
                currentX += sectionGap;
            }
            else if ( i == 11 ) {
                currentX = 613;
                yOffset = 6;
            }
            else if ( i == 12 ) {
                currentX = 660;
                yOffset = 0;
            }
        }
    }
}
