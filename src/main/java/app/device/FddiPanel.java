/*
 * Titles the panel with the module label plus " FDDI DAS" and lays the module's ports in one row
 * from x=30 at y=0. Each port is placed one width plus the inherited gap after the last.
 */
package app.device;

public class FddiPanel extends LabelPanel2
{

    public FddiPanel(Module g, ViewContext c)
    {
        super(g, c);
        nextX = 30;
        rowY = 0;
        title = g.getLabel() + " FDDI DAS";
        components = new BaseComponent[g.getPortCount()];
        for(int i = 0; i < g.getPortCount(); i++)
        {
            components[i] = g.getPort(i).findInterface(c);
            components[i].setBounds(nextX, rowY, components[i].width, components[i].height);
            nextX = (nextX + components[i].width) + gap;
            components[i].setBackground(backgroundColor);
            add(components[i]);
        }

    }
}
