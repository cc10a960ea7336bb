/*
 * Puts the first port group's ports 0 to 9 in a row at y=52 from x=72 with 35-pixel gaps. Ports 10
 * and 11 are stacked at x=645 in fixed 47 by 38 boxes, and applyState also gives those two ports
 * pairs of razors values. The group needs at least 12 ports.
 */
package app.device;

public class TenPortPanel extends ModuleImagePanel
{

    public TenPortPanel(Device g, ViewContext c)
    {
        super(g, c);
        nextX = 72;
        rowY = 52;
        gap = 35;
        portGroups = g.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
        for(int i = 0; i < 10; i++)
        {
            ports[i] = currentGroup.getPort(i).findInterface(c);
            ports[i].setBounds(nextX, rowY, ports[i].width, ports[i].height);
            nextX = (nextX + ports[i].width) + gap;
            ports[i].setBackground(cellBackground);
            add(ports[i]);
        }

        nextX = 645;
        rowY = 36;
        ports[10] = currentGroup.getPort(10).findInterface(c);
        ports[10].setBounds(nextX, rowY, 47, 38);
        ports[10].setBackground(cellBackground);
        add(ports[10]);
        // 36 + 38 = 74, so port 11 sits directly below port 10.
        rowY = 74;
        ports[11] = currentGroup.getPort(11).findInterface(c);
        ports[11].setBounds(nextX, rowY, 47, 38);
        ports[11].setBackground(cellBackground);
        add(ports[11]);
    }

    public void applyState(LedData ledd)
    {
        super.applyState(ledd);
        // j advances only for ClickablePort views. Port 10 gets razors[0] and [1], and port 11
        // gets [2] and [3], or [0] and [1] if port 10 is not one.
        int j = 0;
        // The two uplink ports each take a pair of values
        for(int i = 10; i < 12; i++)
            if(ports[i] instanceof ClickablePort)
            {
                ports[i].setPairValues(razors[j], razors[j + 1]);
                j += 2;
            }

    }
}
