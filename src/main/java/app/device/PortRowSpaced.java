/*
 * Lays the first module's ports in one row at y 33 from x 72. It adds 5 extra pixels after ports 7
 * and 15 and jumps to x 635 after port 23. Port origins are not set.
 */
package app.device;

public class PortRowSpaced extends PortRowBase {
	
	public PortRowSpaced (Device device, ViewContext context) {
		super(device, context);
		
		cursorX = 72;
		cursorY = 33;
		gap = 1;
		groupGap = 5;
		
		modules = device.getModules();
		moduleIterator = modules.iterator();

		module = (Module)moduleIterator.next();
		
		ports = new PortView[module.getPortCount()];
		
		for (int j = 0; j < module.getPortCount(); j++) {
		    	   
			ports[j] = module.getPort(j).findInterface(context);
		    	   
				ports[j].setBounds(cursorX, cursorY, ports[j].width, ports[j].height);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			cursorX += ports[j].width + gap;
			// If ports are 30 pixels wide, port 8 starts at 72 + 8 × 31 + 5 = 325.
			if (j == 7 || j == 15) {
				cursorX += groupGap;
			} else if (j == 23) {
				cursorX = 635;
			}
						
		}
		
		
	}

}
