/*
 * Draws an SFP port whose image follows the state byte and adds a highlight border. The
 * constructor sets the label to the port index and loads the default image. setState picks a
 * coloured image, and paintComponent draws a double rectangle when the port is highlighted.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class SfpPort extends PortView {
    public SfpPort(AbstractPort p, ViewContext host) {
        super(p, host);
        setOpaque(false);

        labelX = 0;
        labelY = 0;
        textX   = 11;
        textY   = 24;

        portName = p.getName();
        // The label is the port index written as a decimal string.
        label    = Integer.toString(p.getIndex());
        image    = this.host.getDataSource().getImages().loadImage("sfp_cool.gif");
        // The size is taken once from the default image. setState swaps the image without
        // updating width or height.
        width    = image.getWidth(this);
        height   = image.getHeight(this);

        addMouseListener(this);
    }

    /**
     * State mapping: 1 green, 5 blinking green, 2 amber, 3 brown, anything else the default image.
     * No repaint is requested here.
     */
    public void setState(byte state) {
        if (state == 1) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_green.gif");
        } else if (state == 5) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_blinkgreen.gif");
        } else if (state == 2) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_amber.gif");             
        } else if (state == 3) {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_brown.gif");
        } else {
            icon = (ImageIcon) host.getDataSource().getImages().loadIcon("sfp_cool.gif");
        }

        image = icon.getImage();
    }

    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        bounds = getBounds();
        size   = bounds.getSize();

        // Two nested one-pixel rectangles give a two-pixel border inside the component's current
        // bounds.
        if (isHighlighted()) {
            g.setColor(highlightColor);
            g.drawRect(0, 0, size.width - 1, size.height - 1);
            g.drawRect(1, 1, size.width - 3, size.height - 3);
        }
    }
}
