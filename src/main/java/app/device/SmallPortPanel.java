/*
 * Lays out the first module's 26 ports. Ports 0–23 go in two rows as top/bottom pairs from x=72,
 * with a section gap after the sixth column. Ports 24–25 go in fixed 47×38 boxes at x=471 and
 * x=601. applyState adds pair values for the clickable ports among 24–25 after the parent's
 * update.
 */
package app.device;

public class SmallPortPanel extends DevicePanelBase {

    public SmallPortPanel( Device device, ChassisView chassisView ) {
        super( device, chassisView );
        currentX = 72;

        moduleList = device.getModules();
        moduleIterator = moduleList.iterator();
        currentModule = (Module) moduleIterator.next();
        ports = new PortView[currentModule.getPortCount()];
        for (int index = 0; index < 24; index++) {
            ports[index] = currentModule.getPort(index).findInterface(chassisView);
            // Even ports take y=23 and odd ports y=48. x moves on only after each odd port, so
            // ports 0 and 1 share x=72.
            if ((index % 2) == 0) {
                currentY = 23;
            } else {
                currentY = 48;
            }
            ports[index].originX = currentX;
            ports[index].originY = currentY;
            ports[index].setBounds(currentX, currentY,
                                     ports[index].width, ports[index].height+10);
            ports[index].setBackground( defaultBackground );
            add( ports[index] );

        if( (index % 2) != 0 )  {
            currentX += ports[index].width + columnGap;
            if( index == 11 ) {
                currentX += sectionGap;
            }
        }
    }
    currentX = 471;
    currentY = 33;
    for (int index = 24; index < 26; index++) {
        ports[index] = currentModule.getPort(index).findInterface(chassisView);
        ports[index].originX = currentX;
        ports[index].originY = currentY;
        // Fixed box; the port's own width and height are not used for these two.
        ports[index].setBounds(currentX, currentY,
                                 47, 38);
        ports[index].setBackground( defaultBackground );
        add( ports[index] );
        currentX += 130;
    }
        }

    public void applyState( LedData data ) {
        super.applyState( data );

        int j = 0;
        // Each ClickablePort among 24–25 takes the next two razors, in order.
        for (int i = 24; i < 26; i++) {
            if( ports[i] instanceof ClickablePort ) {
            ports[i].setPairValues(razors[j], razors[j+1]);
            j += 2;
            }
        }
    }
}
