/*
 * Builds a titled row of ATM UTP port views for a module, placing each port's view left to right
 * from x = 110.
 */
package app.device;

public class AtmUtpGroup extends LabelPanel2 {
	/**
	 * Constructor.
	 * @param module Module.
	 * @param chassisView Chassis view.
	 */
	public AtmUtpGroup(Module module, ChassisView chassisView) {
		super(module, chassisView);
		this.nextX = 110;
		this.rowY = 0;
		title = module.getName() + " ATM UTP";
		// Create the ports.
		components = new BaseComponent[module.getPortCount()];
		// Each view keeps its own width and height, and the next one starts that width plus gap
		// further right.
		for (int i = 0; i < module.getPortCount(); i++) {
			components[i] = module.getPort(i).findInterface(chassisView);			
			components[i].setBounds(nextX, rowY, components[i].width, components[i].height);
			nextX += components[i].width + gap;
			components[i].setBackground(backgroundColor);
			add(components[i]);
		}
	}		
}
