/*
 * Builds and paints a chassis front view for the device's first module. The constructor places
 * ports 0–15 in a row at y 100. It then stacks ports 16–19 in a column at x 655. It also works out
 * the slot number from the device's slot list. On each paint, the LED and label coordinates are
 * set first, then the superclass paints. After that the chassis images are drawn side by side,
 * followed by the system and speed LEDs, the slot and management text, and a logo image.
 */
package app.device;

import java.awt.Graphics;
import java.awt.Image;

public class ChassisPanel extends ModuleFamilyPanel {
	
	int slotNumber; // used in drawing slot # label
	int amberX;
	int amberY;
	
	

	public ChassisPanel(Device device, ViewContext context) {
		super(device, context);
		
		// remove placeholder.
		this.remove(placeholder);
		
		// These management coordinates only last until the first paint, because paintComponent
		// sets them to 665 and 38 every time.
		mgmtX = 625;
		mgmtY = 44;
	
		cursorX = 125;
		
		modules = device.getModules();
		moduleIterator = modules.iterator();

		
		// Only the first module is used. Calling next() on an empty iterator throws
		// NoSuchElementException, so the device must have at least one module.
		module = (Module)moduleIterator.next();
	
		// The array is sized from the port count, but the loops below write indices 0 through 19.
		// A module with fewer than 20 ports makes an assignment throw
		// ArrayIndexOutOfBoundsException.
		ports = new PortView[module.getPortCount()];
	
		for (int j = 0; j < 16; j++) {
			
			ports[j] = module.getPort(j).findInterface(context);
			cursorY = 100;
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			ports[j].setBounds(cursorX, cursorY, ports[j].width , ports[j].height + 10);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			cursorX += ports[j].width + 6 * gap;
			// After ports 13 and 15 the cursor jumps to 575, so port 14 begins at x 575, away from
			// the evenly spaced run of ports 0–13.
			if (j == 13 || j == 15) {
				cursorX = 575;
			}
			// The slot number is the position of the device's slot id within its slot list, and it
			// is drawn after "Slot " in paintComponent.
			slotNumber = device.getSlots().indexOf(device.getSlotId());
						
		}
		
		cursorY = 29;
		cursorX = 655;
		
		for (int j = 16; j < 20; j++) {
			
			ports[j] = module.getPort(j).findInterface(context);
			// The y value grows before each port is placed, so ports 16 to 19 land at y 48, 67, 86
			// and 105, all at x 655.
			cursorY += 19;
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			ports[j].setBounds(cursorX, cursorY, ports[j].width + 22, ports[j].height);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			if (j == 13 || j == 15) {
				cursorX += groupGap;
			}
							
		}
        slotOffsets = new int[] {10, 0, 125, 135};
		
	}

	public void paintComponent(Graphics g) {

		// These are set before super.paintComponent, so any drawing during that call that reads
		// them sees these values.
		SwitchPanel.textX = 400;
		greenX = 645;
		greenY = 38;
		amberX = 658;
		amberY = 38;
		mgmtX = 665;
		mgmtY = 38;
		// move LED positions out of view
		spare1 = 1000;
		spare2 = 1000;
		spare3 = 1000;
		spare4 = 1000;
		spare5 = 1000;
		spare6 = 1000;
		spare7 = 1000;
		spare8 = 1000;
		

		super.paintComponent(g);

		int x = offsetX + 103;
		int y = 35;
		Image image = context.getResources().getImageLoader().loadImage("leftside_chassis.gif");
		
		g.drawImage(image, x, y, this);
		image.getHeight(this);
		// The x position advances by each image's width, so the left side, fourteen blade copies
		// and the right side sit edge to edge.
		x += image.getWidth(this);
		
		image = context.getResources().getImageLoader().loadImage("lightblade1.gif");
		int z =0;
		for (z = 0; z < 14; z++) {
	 		g.drawImage(image, x, y, this);
	 		x += image.getWidth(this);
	 	}
 		image = context.getResources().getImageLoader().loadImage("rightside_chassis.gif");
 		g.drawImage(image, x, y, this);
 		image = context.getResources().getImageLoader().loadImage("switchblade.gif");
 		g.drawImage(image, x + 100, y-12, this);
 		
 		// system level leds
 		byte systemCode = 1; 
 		if (context.getLedData() != null) {
 			systemCode = context.getLedData().systemCode;
 		}
 		// The system code defaults to 1, so the green LED is drawn when there is no LED data.
 		if (systemCode == 1) {
 			Image image1 = context.getResources().getImageLoader().loadImage("greenroundled.gif"); 
 			imageWidth = image1.getWidth(this);
 			imageHeight = image1.getHeight(this);
 			g.drawImage(image1, greenX + offsetX, greenY, imageWidth, imageHeight, this);
 		}
		byte speedCode = 4;  // default state
 		if (context.getLedData() != null) {
 			// This cast needs the LED data object to be a PortSpeedInfo; any other type throws
 			// ClassCastException.
 			speedCode = ((PortSpeedInfo)context.getLedData()).speedCode;
 		}
 		// The speed code defaults to 4, so the amber LED appears only when the data reports 2.
 		if (speedCode == 2) {
 			Image image1 = context.getResources().getImageLoader().loadImage("amberroundled.gif"); 
 			imageWidth = image1.getWidth(this);
 			imageHeight = image1.getHeight(this);
 			g.drawImage(image1, amberX + offsetX, amberY, imageWidth, imageHeight, this);
 		}
 		g.drawString("Slot " + slotNumber, 640, 10);
 		int switchX = 560;
 		int switchY = 65;
        g.drawString("Management", switchX, switchY);
		g.drawString("Module", switchX+15, switchY+15);
        g.drawString("Ports", switchX+21, switchY+30);

		image = context.getResources().getImageLoader().loadImage("cisco_network.gif");
		g.drawImage(image, 7+offsetX, 45+shiftZ, image.getWidth(this), image.getHeight(this), this);

	}

}
