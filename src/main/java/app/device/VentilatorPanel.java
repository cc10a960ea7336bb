/*
 * Lays out ports 0 to 23 of the first port group as two-row pairs from x=156, and draws three
 * ventilator images at y=44. One sits at ventLeftX, one just after the sixth column, and one
 * mirrored on the far side. layoutButton redoes the ports and vent positions shifted by offsetX.
 */
package app.device;

import java.awt.Graphics;
import java.awt.Image;

public class VentilatorPanel extends C2970Panel
{

    public VentilatorPanel(Device d, ViewContext c)
    {
        super(d, c);
        nextX = 156;
        // Written as 68 - gap so that, once gap has already been added, the seventh column starts
        // 68 pixels past the sixth column's right edge.
        extraGap = 68 - gap;
        ventLeftX = 100;
        portGroups = device.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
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
            add(ports[i]);
            if(i % 2 != 0)
            {
                nextX = (nextX + ports[i].width) + gap;
                if(i == 11)
                {
                    // The middle vent sits 6 pixels right of the sixth column's edge, taken before
                    // the extra gap is added.
                    ventMidX = (nextX - gap) + 6;
                    nextX += extraGap;
                }
            }
        }

        // Mirrors the left vent around the middle one; for example, left 100 and middle 400 give
        // right 700.
        ventRightX = ventMidX + (ventMidX - ventLeftX);
    }

    public void layoutButton(int i)
    {
        super.layoutButton(i);
        nextX = 156 + offsetX;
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
                {
                    ventMidX = (nextX - gap) + 6;
                    nextX += extraGap;
                }
            }
        }

        // Vent positions are recomputed from the shifted layout, ventLeftX included.
        ventLeftX = 100 + offsetX;
        ventRightX = ventMidX + (ventMidX - ventLeftX);
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        // Fetched from the image cache on every paint.
        Image image = context.getDataSource().getImageCache().getImage("2970_ventilator.gif");
        g.drawImage(image, ventLeftX, 44, this);
        g.drawImage(image, ventMidX, 44, this);
        g.drawImage(image, ventRightX, 44, this);
    }

    private int ventLeftX;
    private int ventMidX;
    private int ventRightX;
}
