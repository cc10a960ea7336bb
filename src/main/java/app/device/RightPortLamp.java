/*
 * Shows a port as a right-hand lamp image labeled with the port number plus "x". setState picks
 * the image by state code and drives a blink timer for state 5; painting adds a highlight border.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class RightPortLamp extends PortView {
	
	public RightPortLamp(AbstractPort port, ViewContext context) {
		super(port, context);
		labelX = 0;
		labelY = 0;
		textX = 21;
		textY = 12;
		
		portName = port.getName();
		// The text after the last "/" is used, so "2/3" becomes "3x", and a name with no slash
		// keeps its full text.
		label = portName.substring(portName.lastIndexOf("/") + 1) + "x";
		
		image = this.context.getResources().getImageLoader().loadImage("coolright.gif");
		width = image.getWidth(this);
		height = image.getHeight(this);
                
          addMouseListener(this);

		}
	
	public void setState(byte state) {	
		// The timer is stopped first, so a lamp that was blinking stops whenever it moves to any
		// other state.
		getTimer().stop();
		if (state == 1) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("grnright.gif");
		} else if (state == 5) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("blinkgrnright.gif");
		} else if (state == 2) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("amberright.gif");
		} else if (state == 3) {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("brownright.gif");
			
		} else {
			icon = (ImageIcon)context.getResources().getImageLoader().loadIcon("coolright.gif");
		}	
		image = icon.getImage();
		if (state == 5) {
			// The timer starts only after the blinking image is in place, and only for state 5.
			getTimer().start();
		}
	}

	public void paintComponent(Graphics g) {
		
		super.paintComponent(g);
		
		bounds = this.getBounds();
		size = bounds.getSize();
		
		if (this.isHighlighted()) {
			g.setColor(highlightColor);
			// These two nested rectangles draw a 2-pixel highlight inside the bounds.
			g.drawRect(0,0, size.width -1, size.height -1);
			g.drawRect(1,1, size.width -3, size.height -3);
		}
	}

}
