package app.device;

/**
 * Swing Jpanel which renders control the ATM module based on the information
 * in the specified Device.
 */

public class AtmSmMrGroup extends LabelPanel2 {
	/**
	 * Constructor.
	 * @param module Module.
	 * @param chassisView Chassis view.
	 */
	public AtmSmMrGroup(Module module, ChassisView chassisView) {
		super(module, chassisView);
		this.nextX = 110;
		this.rowY = 0;
		title = module.getName() + " ATM SM-MR";
		// Create the ports.
		components = new BaseComponent[module.getPortCount()];
		for (int i = 0; i < module.getPortCount(); i++) {
			components[i] = module.getPort(i).findInterface(chassisView);
			// Each port gets 6 pixels more height than its image. Ports start at x 110 and advance
			// by width plus gap.
			components[i].setBounds(nextX, rowY, components[i].width, components[i].height + 6);
			nextX += components[i].width + gap;
			components[i].setBackground(backgroundColor);
			add(components[i]);
		}
	}		
}
