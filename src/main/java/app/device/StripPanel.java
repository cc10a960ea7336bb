/*
 * Places a module's ports in one row from (0, 0), each cell 6 pixels taller than its view and 7
 * pixels after the previous one. For example, two 20-pixel ports sit at x=0 and x=27.
 */
package app.device;

public class StripPanel extends LabelPanel
{

    public StripPanel(Module g, ViewContext c)
    {
        super(g, c);
        nextX = 0;
        rowY = 0;
        gap = 7;
        cells = new BaseComponent[g.getPortCount()];
        for(int i = 0; i < g.getPortCount(); i++)
        {
            cells[i] = g.getPort(i).findInterface(c);
            cells[i].setBounds(nextX, rowY, cells[i].width, cells[i].height + 6);
            nextX = (nextX + cells[i].width) + gap;
            cells[i].setBackground(backgroundColor);
            add(cells[i]);
        }

    }
}
