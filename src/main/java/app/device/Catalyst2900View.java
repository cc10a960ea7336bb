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

		portViews = new PortView[currentModule.getPortCount()];
		for (int i = 0; i < currentModule.getPortCount(); i++) {
			portViews[i] = currentModule.getPort(i).findInterface(view);
			portViews[i].setBounds(currentX, currentY, portViews[i].width, portViews[i].height);
			portViews[i].originX = currentX;
			portViews[i].originY = currentY;
			currentX += portViews[i].width + columnGap;
			portViews[i].setBackground(defaultBackground);
			add(portViews[i]);
		}
	}
}
