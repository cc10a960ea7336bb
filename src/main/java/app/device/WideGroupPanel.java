package app.device;

/**
 * The WideGroupPanel contains ports that are grouped together with space
 * between them. For convenience, each group has a title. <p>
 *
 * The only relevant method is the constructor which creates and sets the
 * location of the ports in the group. <p>
 *
 */
public class WideGroupPanel extends LabelPanel {

	/**
	 * Constructs a WideGroupPanel using the specified chassis data. <p>
	 *
	 * @param module Module.
	 * @param chassisView The ChassisView that is being drawn upon.
	 */
	public WideGroupPanel(Module module, ChassisView chassisView) {
		super(module, chassisView);
		// Ports start 75 pixels in and use the inherited gap.
		this.nextX = 75;
		this.rowY = 0;
		// Create the ports.
		components = new BaseComponent[module.getPortCount()];
		for (int i = 0; i < module.getPortCount(); i++) {
			components[i] = module.getPort(i).findInterface(chassisView);
			// Each port is given 6 pixels more height than its image.
			components[i].setBounds(nextX, rowY, components[i].width, components[i].height + 6);
			nextX += components[i].width + gap;
			components[i].setBackground(backgroundColor);
			add(components[i]);
		}
	}		
}
