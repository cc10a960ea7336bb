/*
 * Draws a port as an LED image with a short label taken from the port name. setState swaps the
 * image by state code, and painting adds a highlight border.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * Port indicator for open LED
 */
public class LedIndicator extends PortView {

	public LedIndicator(AbstractPort port, ViewContext context) {
		super(port, context);

		
		labelX = 5;
		labelY = 0;
		textX = 3;
		textY = 17;
		
		portName = port.getName();
		
		// The label is the text after the first "/". If there is no slash, indexOf gives -1, so
		// the whole name is kept. For example, "1/5" becomes "5", which the next step pads to "
		// 5".
		label = portName.substring(portName.indexOf("/") + 1);
		if (label.length() == 1) {
			label = " " + label;
		}
		image = this.context.getResources().getImageLoader().loadImage("coolled.gif");
		width = image.getWidth(this);
		height = image.getHeight(this);
                
		addMouseListener(this);
	}
	
	public void setState(byte state) {		
		// Code 1 shows green, 2 amber and 3 brown; any other value shows the unlit image.
		if (state == 1) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("greenled.gif");
		} else if (state == 2) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("amberled.gif");
		} else if (state == 3) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("brownled.gif");
			
		} else {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("coolled.gif");
		}	
		image = icon.getImage();
	}
	
	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		bounds = this.getBounds();
		size = bounds.getSize();
		
		if (this.isHighlighted()) {
			g.setColor(highlightColor);
			// These two nested rectangles make a 2-pixel highlight border inside the component's
			// edges.
			g.drawRect(0,0, size.width -1, size.height -1);
			g.drawRect(1,1, size.width -3, size.height -3);
		}
	}

}
