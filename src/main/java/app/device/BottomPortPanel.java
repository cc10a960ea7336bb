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
        currentModule = (Module) moduleIterator.next();
        portViews = new PortView[currentModule.getPortCount()];
        // Twenty-four ports go in one row, split into groups of eight by the gaps after ports 7
        // and 15.
        for( int i=0; i < 24; i++ ) {
            portViews[i] = currentModule.getPort(i).findInterface( chassisView );
            portViews[i].setBounds( currentX, currentY, portViews[i].width, portViews[i].height );
            portViews[i].originX = currentX;
            portViews[i].originY = currentY;

            currentX = currentX + portViews[i].width + columnGap;
            if( i == 7 || i == 15 ) {
                currentX += sectionGap;
            }
            else if ( i == 23 ) {
                currentX = 640;
            }
            portViews[i].setBackground( defaultBackground );
            add( portViews[i] );
        }
        currentX = 645;
        currentY = 23;

        // Ports 24 and 25 stack vertically at x=645. The 27-pixel step is one more than the
        // 26-pixel box height, leaving a 1-pixel gap.
        for( int i=24; i < 26; i++ ) {
            portViews[i] = currentModule.getPort(i).findInterface( chassisView );
            portViews[i].originX = currentX;
            portViews[i].originY = currentY;
            // The width is cut to 80% and the height to 65% of the image; the bounds stay fixed at
            // 45×26.
            portViews[i].width = (int ) (portViews[i].image.getWidth( this ) * .8 );
            portViews[i].height = (int ) (portViews[i].image.getHeight( this ) * .65 );
            portViews[i].textX = 5;
            portViews[i].textY = 25;
            portViews[i].setBounds( currentX, currentY, 45, 26 );
            portViews[i].setBackground( defaultBackground );
            add( portViews[i] );
            currentY += 27;
        }
    }
}
