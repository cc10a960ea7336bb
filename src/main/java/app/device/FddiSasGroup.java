/*
 * Builds a titled row of FDDI SAS port views for a module, laying each view left to right from x =
 * 100, with each next one its width plus gap further along.
 */
package app.device;

public class FddiSasGroup extends LabelPanel2 {
	public FddiSasGroup (Module module, ChassisView chassisView) {
		super(module, chassisView);
		this.nextX = 100;
		this.rowY = 0;
		title = module.getName() + " FDDI SAS";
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
