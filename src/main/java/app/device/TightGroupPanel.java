package app.device;

/**
 * The TightGroupPanel contains ports that are grouped together in a single
 * row arrangement. For convenience, each group has a title. <p>
 *
 * The only relevant method is the constructor which creates and sets the
 * location of the ports in the group. <p>
 * 
 * 
 */
public class TightGroupPanel extends LabelPanel {
    /**
     * Constructs a TightGroupPanel using the specified chassis data. <p>
     *
     * @param module Module.
     * @param chassisView The ChassisView that is being drawn upon.
     */

	public TightGroupPanel(Module module, ChassisView chassisView) {
		super(module, chassisView);
		this.nextX = 50;
		this.rowY = 0;
		// The gap is 4 pixels, and ports keep their own height without the 6 extra pixels. Ports
		// 20 wide land at 50, 74 and 98.
		this.gap = 4;
		// Create the ports.
		components = new BaseComponent[module.getPortCount()];
		for (int i = 0; i < module.getPortCount(); i++) {
			components[i] = module.getPort(i).findInterface(chassisView);
			components[i].setBounds(nextX, rowY, components[i].width, components[i].height);
			nextX += components[i].width + gap;
			components[i].setBackground(backgroundColor);
			add(components[i]);
		}
	}		
}
