/*
 * Lays out the first port group's ports 0 to 23 as pairs in two rows, even indexes at y=23 and odd
 * ones at y=48. Ports 24 and 25 then go side by side at y=50 from x=632, 10 pixels apart.
 * layoutButton repeats the same positions shifted by offsetX. The group must have at least 26
 * ports.
 */
package app.device;

import java.awt.Color;

public class DualRowPanel extends MultiLedPanel
{

    public DualRowPanel(Device g, ViewContext c)
    {
        super(g, c);
        nextX = 240;
        portGroups = device.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
        // Example: port 0 goes to (240, 23) and port 1 to (240, 48). Only after the odd port does
        // nextX move on by one width plus gap, so ports 2 and 3 share the next column.
        for(int i = 0; i < 24; i++)
        {
            ports[i] = currentGroup.getPort(i).findInterface(c);
            if(i % 2 == 0)
                rowY = 23;
            else
                rowY = 48;
            ports[i].originX = nextX;
            ports[i].originY = rowY;
            ports[i].setBounds(nextX, rowY, ports[i].width, ports[i].height + 10);
            ports[i].setBackground(cellBackground);
            ports[i].setBackgroundColor(Color.black);
            add(ports[i]);
            if(i % 2 != 0)
            {
                nextX = (nextX + ports[i].width) + gap;
                // The extra gap after port 11 splits the 24 ports into two blocks of six columns.
                if(i == 11)
                    nextX += extraGap;
            }
        }

        nextX = 632;
        rowY = 50;
        for(int i = 24; i < 26; i++)
        {
            ports[i] = currentGroup.getPort(i).findInterface(c);
            ports[i].originX = nextX;
            ports[i].originY = rowY;
            ports[i].setBounds(nextX, rowY, ports[i].width, ports[i].height + 10);
            ports[i].setBackground(cellBackground);
            ports[i].setBackgroundColor(Color.black);
            add(ports[i]);
            nextX = (nextX + ports[i].width) + 10;
        }

    }

    /**
     * Rebuilds the array but resets only bounds and originX. originY, backgrounds and adding to
     * the panel stay as the constructor left them. offsetX is read after the superclass call.
     */
    public void layoutButton(int i)
    {
        super.layoutButton(i);
        nextX = 240 + offsetX;
        portGroups = device.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
        for(int j = 0; j < 24; j++)
        {
            if(j % 2 == 0)
                rowY = 23;
            else
                rowY = 48;
            ports[j] = currentGroup.getPort(j).findInterface(ctx);
            ports[j].originX = nextX;
            ports[j].setBounds(nextX, rowY, ports[j].width, ports[j].height + 10);
            if(j % 2 != 0)
            {
                nextX = (nextX + ports[j].width) + gap;
                if(j == 11)
                    nextX += extraGap;
            }
        }

        nextX = 632 + offsetX;
        rowY = 50;
        for(int j = 24; j < 26; j++)
        {
            ports[j] = currentGroup.getPort(j).findInterface(ctx);
            ports[j].originX = nextX;
            ports[j].setBounds(nextX, rowY, ports[j].width, ports[j].height + 10);
            nextX = (nextX + ports[j].width) + 10;
        }

    }
}
