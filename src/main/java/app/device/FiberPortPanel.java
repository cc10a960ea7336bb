/*
 * Places every port of the device's first module in one row at y 33, leaving a 1-pixel gap between
 * ports. A 10-pixel group gap follows ports 7 and 15, and port 24 onward starts at x 640. Painting
 * adds a small yellow text label near x 635 after the superclass paint.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class FiberPortPanel extends ModuleFamilyPanel {
	
	public FiberPortPanel(Device device, ViewContext context) {
		super(device, context);
		
		cursorX = 72;
		cursorY = 33;
		gap = 1;
		groupGap = 10;
		
		modules = device.getModules();
		moduleIterator = modules.iterator();

		
		module = (Module)moduleIterator.next();
		
		ports = new PortView[module.getPortCount()];
	
		for (int j = 0; j < module.getPortCount(); j++) {
		    	   
		    ports[j] = module.getPort(j).findInterface(context);
			ports[j].setBounds(cursorX, cursorY, ports[j].width, ports[j].height);
		    ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			cursorX += ports[j].width + gap;
			// With port width w, port 8 starts at 72 + 8(w + 1) + 10, and port 16 gets a second
			// extra 10.
			if (j == 7 || j == 15) {
				cursorX += groupGap;
			} else if (j == 23) {
				cursorX = 640;
			}
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
						
		}
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(new Font("Serif", Font.PLAIN, 9));
		g.setColor(Color.yellow);
		g.drawString("100Base-FX", 635, 76);
		// The color goes back to white so that later drawing with this Graphics does not stay
		// yellow.
		g.setColor(Color.white);
	}

}
