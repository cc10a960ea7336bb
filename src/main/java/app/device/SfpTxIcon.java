package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/** Icon for an SFP transmit port. */
public class SfpTxIcon extends PortView {
    
    public SfpTxIcon(AbstractPort port, ViewContext parent) {
        super(port, parent);
        
        this.setOpaque(false);
        labelX = 0;
        labelY = 0;
        textX = 11;
        textY = 24;
        portName = port.getName();
	// The label shows the port's index, not its name.
	label = Integer.toString(port.getIndex());
        
        // The "cool" image is shown until setState runs. The width and height are taken from
        // this image only.
        image = context.getResources().getImages().loadImage("sfp_tx_cool.gif");
        width = image.getWidth(this);
        height = image.getHeight(this);
        this.addMouseListener(this);
    } // end icon constructor
    
    public void setState(byte linkState) {
        // 1 is green, 5 blinking green, 2 amber and 3 brown. Any other value shows the cool image.
        if (linkState == 1) {
            icon = (ImageIcon)context.getResources()
                    .getImages().loadIcon("sfp_tx_green.gif");
        } else if (linkState == 5) {
            icon = (ImageIcon)context.getResources()
                    .getImages().loadIcon("sfp_tx_blinkgreen.gif");
        } else if (linkState == 2) {
            icon = (ImageIcon)context.getResources()
                    .getImages().loadIcon("sfp_tx_amber.gif");
        } else if (linkState == 3) {
            icon = (ImageIcon)context.getResources()
                    .getImages().loadIcon("sfp_tx_brown.gif");
        } else {
            icon = (ImageIcon)context.getResources()
                    .getImages().loadIcon("sfp_tx_cool.gif");
        }
        
        // Only the image changes here, while imageWidth and imageHeight keep the values set by the
        // constructor.
        image = icon.getImage();
    } // end setState

/** Paints the icon, with a double border when highlighted. */
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        bounds = this.getBounds();
        size = bounds.getSize();
        if (this.isHighlighted()) {
            g.setColor(background);
            // Two rectangles inset by 0 and 1 draw a 2-pixel frame. The -1 and -3 keep the right
            // and bottom edges inside the bounds.
            g.drawRect(0, 0, size.width-1, size.height-1);
            g.drawRect(1, 1, size.width-3, size.height-3);
        }
    }
    
} // end class SfpTxIcon
