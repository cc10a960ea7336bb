/*
 * Does the same single-row layout on a ModePanel base: ports go from x 72 at y 33 with 1-pixel
 * gaps. A 10-pixel gap is added only after port 7, and each port's origin is recorded.
 */
package app.device;

public class PortRowGroup extends ModePanel {

	public PortRowGroup(Device device, ViewContext context) {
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
			// For example, with 30-pixel ports, port 8 starts at 72 + 8 × 31 + 10 = 330.
			if (j == 7) {
				cursorX += groupGap;
			} 
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
						
		}
		
		
	}

}
