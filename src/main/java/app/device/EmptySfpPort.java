/*
 * Draws an empty SFP slot as a port view. The initial image depends on whether the host is
 * populated. setState swaps in a coloured empty-slot image, and paintComponent adds a border when
 * the port is highlighted.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class EmptySfpPort extends PortView {
    public EmptySfpPort(AbstractPort p, ViewContext host) {
        super(p, host);
        setOpaque(false);

        labelX = 0;
        labelY = 0;
        textX   = 11;
        textY   = 24;

        portName = p.getName();
        // The label is the port's index written as a decimal string.
        label    = Integer.toString(p.getIndex());
        
        if (host.isPopulated()) {
            image = this.host.getDataSource().getImages().loadImage("sfp_empty.gif");
        } else {
            image    = this.host.getDataSource().getImages().loadImage("sfp_cool.gif");
        }

        // The size comes from whichever initial image was chosen. setState does not change it.
        width    = image.getWidth(this);
        height   = image.getHeight(this);

        addMouseListener(this);
    }
    
    /**
     * State mapping: 3 brown, 1 green, 2 amber, anything else plain empty. Only image is replaced
     * and no repaint is requested here, so callers such as applyState repaint afterwards.
     */
    public void setState(byte state) {
        
        if (state == 3) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_empty_brown.gif");  
        } else if (state == 1) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_empty_green.gif");
        } else if (state == 2) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_empty_amber.gif");
        } else {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_empty.gif");
        }
        image = icon.getImage();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        bounds = getBounds();
        size   = bounds.getSize();

        // The highlight is two nested one-pixel rectangles, a two-pixel border inside the bounds.
        // For a 45 by 26 component they are 44 by 25 at 0,0 and 42 by 23 at 1,1.
        if (isHighlighted()) {
            g.setColor(highlightColor);
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
