/*
 * Lays out the first module of a device as 48 ports in two rows plus two uplink ports stacked
 * vertically. When LED state is applied, it gives razors value pairs to the clickable uplinks.
 */
package app.device;

public class Panel48Plus2
 extends DevicePanelBase
{
public Panel48Plus2(Device device, ChassisView view)
{
	super(device, view);

	currentX = 72;
	// Sets a gap of 5, added after ports 15 and 31, which splits the rows into three blocks of 16
	// ports.
	extraGap = 5;
	moduleList = device.getModules();
	moduleIterator = moduleList.iterator();
	currentModule = (Module)moduleIterator.next();
	ports = new PortView[currentModule.getPortCount()];
	for (int i = 0; i < 48; i++) {
		ports[i] = currentModule.getPort(i).findInterface(view);

		if (i % 2 == 0)
			currentY = 23;
		else
			currentY = 48;
		ports[i].originX = currentX;
		ports[i].originY = currentY;
		ports[i].setBounds(currentX, currentY, ports[i].width, ports[i].height + 10);
		ports[i].setBackground(portBackground);
		this.add(ports[i]);
		if (i % 2 != 0) {
			currentX = currentX + ports[i].width + gapX;
			if (i == 15 || i == 31)
				currentX += extraGap;
		}
	}

	currentX = 645;
	currentY = 23;
	for (int i = 48; i < 50; i++) {
		ports[i] = currentModule.getPort(i).findInterface(view);
		ports[i].originX = currentX;
		ports[i].originY = currentY;
		// Uplinks are resized to 80% of their image width and 65% of its height and get fixed text
		// offsets. They stack at x 645, at y 23 and then 50.
		ports[i].width = (int)(ports[i].image.getWidth(this) * .8);
		ports[i].height = (int)(ports[i].image.getHeight(this) * .65);
		ports[i].textX = 5;
		ports[i].textY = 25;
		ports[i].setBounds(currentX, currentY, 45, 26);
		ports[i].setBackground(portBackground);
		this.add(ports[i]);
		currentY += 27;
	}
}

public void applyState(LedData ledData)
{
	super.applyState(ledData);

	// give the uplink ports offsets
	int j = 0;
	for (int i = 48; i < 50; i++) {
		if (ports[i] instanceof ClickablePort) {
			// j advances only for clickable uplinks, so they receive razors pairs in order with
			// none skipped.
			ports[i].setPairValues(razors[j],
			 razors[j + 1]);
			j += 2;
		}
	}
}

} // end Panel48Plus2
