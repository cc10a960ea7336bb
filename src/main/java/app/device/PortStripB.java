/*
 * Places the module's ports in one row at y 0 from x 95, spacing them by the inherited gap and
 * giving each the panel's background color.
 */
package app.device;

public class PortStripB extends LabelPanel {
	
	public PortStripB(Module module, ViewContext context) {
		super(module, context);
		cursorX = 95;
		cursorY = 0;
	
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
