package app.device;

public class ChainPanel extends CardBase
{

    public ChainPanel(Device g, ViewContext c)
    {
        super(g, c);
        nextX = 72;
        rowY = 97;
        gap = 1;
        extraGap = 10;
        portGroups = g.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        ports = new PortView[currentGroup.getPortCount()];
        for(int i = 0; i < currentGroup.getPortCount(); i++)
        {
            ports[i] = currentGroup.getPort(i).findInterface(c);
            ports[i].setBounds(nextX, rowY, ports[i].width, ports[i].height);
            ports[i].originX = nextX;
            ports[i].originY = rowY;
            nextX = (nextX + ports[i].width) + gap;
            // An extra 10 px after ports 7 and 15 splits the row into three blocks.
            if(i == 7 || i == 15)
                nextX += extraGap;
            ports[i].setBackground(cellBackground);
            add(ports[i]);
        }

        // Iteration restarts, and the first group, already laid out above, is skipped. Slot
        // numbering starts at 1.
        portGroups = g.getPortGroups();
        groupIterator = portGroups.iterator();
        currentGroup = (Module)groupIterator.next();
        sideIndex = 1;
        // Remaining groups are slot modules; unpopulated slots get no view
        while(groupIterator.hasNext())
        {
            currentGroup = (Module)groupIterator.next();
            if(!currentGroup.getLabel().equalsIgnoreCase("na") && !currentGroup.getLabel().equalsIgnoreCase("unknown") && !currentGroup.getLabel().equalsIgnoreCase("empty"))
            {
                sideView = currentGroup.findInterface(c);
                add(super.createSideLabel(sideView, sideIndex));
                // Slot 1's parts go to sideA, and any later slot's parts go to sideB, so
                // the last populated slot after the first wins.
                if(sideIndex == 1)
                    sideA = sideView.components;
                else
                    sideB = sideView.components;
            }
            // sideIndex also advances for skipped slots, so slot numbers follow group positions.
            sideIndex++;
        }
    }
}
