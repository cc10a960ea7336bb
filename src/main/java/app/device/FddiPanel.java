package app.device;

public class FddiPanel extends LabelPanel2
{

    public FddiPanel(Module g, ViewContext c)
    {
        super(g, c);
        nextX = 30;
        rowY = 0;
        title = g.getLabel() + " FDDI DAS";
        cells = new BaseComponent[g.getPortCount()];
        // Cells form one row starting at x = 30. Each cell starts at the previous cell's x plus
        // its width plus gap.
        for(int i = 0; i < g.getPortCount(); i++)
        {
            cells[i] = g.getPort(i).findInterface(c);
            cells[i].setBounds(nextX, rowY, cells[i].width, cells[i].height);
            nextX = (nextX + cells[i].width) + gap;
            cells[i].setBackground(backgroundColor);
            add(cells[i]);
        }

    }
}
