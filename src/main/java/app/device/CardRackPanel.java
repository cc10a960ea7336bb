/*
 * Places the port views of the device's first port group in one row. The row starts at x=72, y=33,
 * and each port goes one width plus 1 pixel after the previous one. At least one port group is
 * assumed, since next() is called without a check.
 */
package app.device;

public class CardRackPanel extends CardRackBase
{

    public CardRackPanel(Device d, ViewContext c)
    {
        super(d, c);
        rowShift = 0;
        nextX = 72;
        rowY = 33;
        gap = 1;
        extraGap = 5;
        portGroups = d.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
        for(int i = 0; i < currentGroup.getPortCount(); i++)
        {
            ports[i] = currentGroup.getPort(i).findInterface(c);
            ports[i].setBounds(nextX, rowY, ports[i].width, ports[i].height + rowShift);
            ports[i].setBackground(cellBackground);
            add(ports[i]);
            nextX = (nextX + ports[i].width) + gap;
            // Indexes 7 and 15 add 5 more pixels. After index 23 the cursor jumps to x=613 and
            // rowShift becomes 6, so only port 24 is drawn 6 pixels taller before rowShift goes
            // back to 0.
            if(i == 7 || i == 15)
                nextX += extraGap;
            else
            if(i == 23)
            {
                nextX = 613;
                rowShift = 6;
            } else
            if(i == 24)
                rowShift = 0;
        }

    }

    int rowShift;
}
