/*
 * Arranges ports 0–23 of the first module in two rows, with even ports at y 23 and odd ports at y
 * 48. Ports 24 and 25 follow as 47-by-38 blocks at x 471 and 601. applyState adds to the
 * superclass update by giving each paired port among 24–25 two consecutive razors values.
 */
package app.device;

public class PortRowWide extends DevicePanelBase {

	public PortRowWide(Device device, ViewContext context) {
		super(device, context);

		cursorX = 72;
		
		modules = device.getModules();
		moduleIterator = modules.iterator();

		
		module = (Module)moduleIterator.next();
	
		// The loops fill indices 0 through 25, so the module needs at least 26 ports.
		ports = new PortView[module.getPortCount()];
	
		// ports are laid out in two rows, advancing after each odd port
		for (int j = 0; j < 24; j++) {
			
			ports[j] = module.getPort(j).findInterface(context);
			if ((j % 2) == 0) {
			    cursorY = 23;
			} else
			    cursorY = 48;
			
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			ports[j].setBounds(cursorX, cursorY, ports[j].width , ports[j].height + 10);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			// Each even port shares x with the odd port after it. The extra group gap after port
			// 11 pushes pairs 12/13 onward to the right.
			if ((j % 2) != 0) {
			    cursorX += ports[j].width + gap;
			    if (j == 11) {
				cursorX += groupGap;
			    }
			}
						
		}
		cursorX = 471;
		cursorY = 33;
		
		for (int j = 24; j < 26; j++) {
			
			ports[j] = module.getPort(j).findInterface(context);
			ports[j].originX = cursorX;
			ports[j].originY = cursorY;
			ports[j].setBounds(cursorX, cursorY, 47, 38);
			ports[j].setBackground(portBackground);
			this.add(ports[j]);
			cursorX += 130;
							
		}

		
	}
	public void applyState(LedData ledData) {

		super.applyState(ledData);

		int count = 0;

		// each paired port takes the next two position values
		for (int j = 24; j < 26; j++) {
			if (ports[j] instanceof PairedPort) {
				// count only advances for paired ports, so if port 24 is not paired, port 25 gets
				// razors[0] and razors[1].
				ports[j].setPairValues(razors[count], razors[count+1]);
				count += 2;
			}       
		}

	}

}
