/*
 * Lays out a console panel from the device's first module. Ports 0–7 go in a row from x 117,
 * padded and spaced. Ports 8 and 9 are shrunk to 90 percent and placed at x 590 and 635. After the
 * superclass paints, a connector image is drawn at a fixed spot.
 */
package app.device;

import java.awt.Graphics;
import java.awt.Image;

public class ConnectorPanel extends ConsolePanel {
	
	Image image;
	
	public ConnectorPanel(Device device, ViewContext context) {
		super(device, context);
	
		cursorX = 117;
        cursorY = 28;
        groupGap = 5;
        gap = 1;
        
        image = device.getResources().getImageLoader().loadImage("RJ-21.gif");
		
		modules = device.getModules();
		moduleIterator = modules.iterator();

		
		module = (Module)moduleIterator.next();
	
		// Ports 0 through 9 are filled, so the module needs at least ten ports.
		ports = new PortView[module.getPortCount()];
		
		offsetY = 12;
		this.offsetX = 15;
		
		// this loop sets up the 'left' ports/leds
		for (int j = 0; j < 8; j++) {
		    	   
		    ports[j] = module.getPort(j).findInterface(context);
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			// Each bound adds 12 to the port's width and 15 to its height. The cursor moves by
			// width + 12 + 1, so with 20-pixel ports the next one starts 33 pixels further on.
			ports[j].setBounds(cursorX, cursorY, ports[j].width + offsetY, ports[j].height + this.offsetX);
			ports[j].setBackground(portBackground);
			cursorX += ports[j].width + offsetY + gap;
			
			this.add(ports[j]);
			if (j == 11) {
				cursorX += 20;
		    }
				
		}
		
		// reset cursors
		cursorX = 590;
        cursorY = 27;
        
		// this loop sets up the 'right' ports/leds, scaled to 90%
		for (int j = 8; j <= 9; j++) {
		    	   
			ports[j] = module.getPort(j).findInterface(context);
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
	        // The port's own width and height are scaled to 90 percent of its image, while its
	        // bounds stay fixed at 24 by 48.
	        ports[j].width = (int) (.9 * ports[j].image.getWidth(this));
	        ports[j].height = (int) (.9 * ports[j].image.getHeight(this));
	        ports[j].textX = 5;
	        ports[j].textY = 25;
	        
			ports[j].setBounds(cursorX, cursorY, 24, 48);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			cursorX += 45;
							
		}
		
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Because this is drawn after super.paintComponent, the connector image sits on top of
		// whatever the superclass painted.
		g.drawImage(image, 279, 50, image.getWidth(this), image.getHeight(this), this);
		
	}   
	
}
