/*
 * Port view drawn as an image picked from its state byte: 1 green, 2 amber, 3 brown, and the cool
 * image for any other value. It is sized at 90 percent of the cool image, and when selected it
 * draws a two-pixel frame inside its bounds.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FbrIndicator extends PortView
{

    public FbrIndicator(AbstractPort p, ViewContext c)
    {
        super(p, c);
        labelX = 0;
        labelY = 0;
        textX = 4;
        textY = 17;
        portName = p.getName();
        // Keeps the text after the first slash and appends x, so "2/12" gives "12x". indexOf
        // returns -1 when there is no slash, so the whole name is used.
        label = portName.substring(portName.indexOf("/") + 1) + "x";
        image = context.getDataSource().getImageCache().getImage("fbrcool.gif");
        // The cast truncates, so a 25-pixel image gives 22.
        width = (int)(image.getWidth(this) * 0.90000000000000002D);
        height = (int)(image.getHeight(this) * 0.90000000000000002D);
        addMouseListener(this);
    }

    public void setState(byte b)
    {
        if(b == 1)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fbrgreen.gif");
        else
        if(b == 2)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fbramber.gif");
        else
        if(b == 3)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fbrbrown.gif");
        else
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("fbrcool.gif");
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
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
