package app.device;

/**
 * The SpacedGroupPanel contains ports that are grouped together with space
 * between them. For convenience, each group has a title. <p>
 *
 * The ports are placed one after the other in a single row. The only relevant
 * method is the constructor which creates and sets the location of the ports
 * in the group. <p>
 * 
 * 
 */
public class SpacedGroupPanel extends LabelPanel {

    /**
     * Constructs a SpacedGroupPanel using the specified chassis data. <p>
     *
     * @param module Module.
     * @param chassisView The ChassisView that is being drawn upon.
     */
    public SpacedGroupPanel(Module module, ChassisView chassisView) {
	super(module, chassisView);
	this.nextX = 50;
	this.rowY = 0;
		// This 5-pixel gap replaces the inherited one. Ports 20 wide starting at x 50 land at 50,
		// 75 and 100.
		this.gap = 5;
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
