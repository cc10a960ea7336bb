/*
 * Places the module's ports in one row at y 0, starting at x 50 with 4-pixel gaps, and gives each
 * the panel's background color.
 */
package app.device;

public class PortStripA extends LabelPanel {
	
	public PortStripA(Module module, ViewContext context) {
		super(module, context);
		cursorX = 50;
		cursorY = 0;
		gap = 4;
	
		ports = new BaseComponent[module.getPortCount()];
	
		for (int j = 0; j < module.getPortCount(); j++) {
			ports[j] = module.getPort(j).findInterface(context);
			ports[j].setBounds(cursorX, cursorY, ports[j].width, ports[j].height);
			cursorX += ports[j].width + gap;
			ports[j].setBackground(backgroundColor);
			this.add(ports[j]);
						
		}	
		
	}

}
