/*
 * Port view drawn as an image picked from its state byte: 1 green, 2 amber, 3 brown, and the cool
 * image for any other value. It adds a two-pixel frame when selected.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FdsIndicator extends PortView
{

    public FdsIndicator(AbstractPort p, ViewContext c)
    {
        super(p, c);
        labelX = 0;
        labelY = 0;
        textX = 4;
        textY = 17;
        portName = p.getName();
        // No label text, unlike the rectangular and FBR indicators.
        label = "";
        image = context.getDataSource().getImageCache().getImage("fdscool.gif");
        // Full image size, unlike the 90 percent scaling in FbrIndicator.
        width = image.getWidth(this);
        height = image.getHeight(this);
        addMouseListener(this);
    }

    public void setState(byte b)
    {
        if(b == 1)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fdsgreen.gif");
        else
        if(b == 2)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fdsamber.gif");
        else
        if(b == 3)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fdsbrown.gif");
        else
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fdscool.gif");
        image = icon.getImage();
    }

    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        bounds = getBounds();
        size = bounds.getSize();
        if(isSelected())
        {
            g.setColor(background);
            // The two nested rectangles, inset by 0 and 1 pixel, form a 2-pixel frame inside the
            // bounds.
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
