package app.device;

/**
 * Front panel of a device of unknown model: the ports of its fixed module in one row.
 */
public class Catalyst2900View extends DevicePanelBase
{
	public Catalyst2900View(Device device, ChassisView view)
	{
		super(device, view);

		currentX = 72;
		currentY = 33;
		columnGap = 1;

		moduleList = device.getModules();
		moduleIterator = moduleList.iterator();
		currentModule = (Module) moduleIterator.next();

		ports = new PortView[currentModule.getPortCount()];
		for (int i = 0; i < currentModule.getPortCount(); i++) {
			ports[i] = currentModule.getPort(i).findInterface(view);
			ports[i].setBounds(currentX, currentY, ports[i].width, ports[i].height);
			ports[i].originX = currentX;
			ports[i].originY = currentY;
			currentX += ports[i].width + columnGap;
			ports[i].setBackground(defaultBackground);
			add(ports[i]);
		}
	}
}
