/*
 * Rectangular port LED whose image follows its state byte: 1 green, 5 blinking green, 2 amber, 3
 * brown, and the cool image for any other value. Selection adds a two-pixel frame.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class RectIndicator extends PortView
{

    public RectIndicator(AbstractPort p, ViewContext c)
    {
        super(p, c);
        labelX = 0;
        labelY = 10;
        textX = 3;
        textY = 9;
        portName = p.getName();
        // Uses the text after the last slash, so "1/0/5" gives "5x". A name without a slash is
        // used whole.
        label = portName.substring(portName.lastIndexOf("/") + 1) + "x";
        image = context.getDataSource().getImageCache().getImage("coolrect.gif");
        width = image.getWidth(this);
        height = image.getHeight(this);
        addMouseListener(this);
    }

    public void setState(byte b)
    {
        // The blink timer is stopped on every state change, before the icon is picked.
        getTimer().stop();
        if(b == 1)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("grnrect.gif");
        else
        if(b == 5)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("blinkgrnrect.gif");
        else
        if(b == 2)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("amberrect.gif");
        else
        if(b == 3)
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("brownrect.gif");
        else
            icon = (ImageIcon)context.getDataSource().getImageCache().getIcon("coolrect.gif");
        image = icon.getImage();
        // The timer runs only while the state is 5, because every call stops it first and only
        // state 5 restarts it once the image is set.
        if(b == 5)
            getTimer().start();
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
