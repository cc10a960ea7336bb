/*
 * Lays out the first module of a device: 24 ports in two rows, then two uplink ports, each
 * PortView at fixed coordinates. When LED state is applied, it gives razors value pairs to the
 * clickable uplinks.
 */
package app.device;

public class Panel24Plus2
 extends ModuleFamilyPanel
{
public Panel24Plus2(Device device, ChassisView view)
{
	super(device, view);

	currentX = 72;
	moduleList = device.getModules();
	moduleIterator = moduleList.iterator();
	currentModule = (Module)moduleIterator.next();
	ports = new PortView[currentModule.getPortCount()];
	for (int i = 0; i < 24; i++) {
		ports[i] = currentModule.getPort(i).findInterface(view);

		// Even ports go in the top row at y 23 and odd ports below at y 48, so ports 0 and 1 share
		// a column.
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
			// The column advances after each odd port by the port width plus gapX. After port 11,
			// extraGap is added, which splits the rows into two blocks of twelve ports.
			currentX = currentX + ports[i].width + gapX;
			if (i == 11)
				currentX += extraGap;
		}
	}

	currentX = 471;
	currentY = 33;
	for (int i = 24; i < 26; i++) {
		ports[i] = currentModule.getPort(i).findInterface(view);
		ports[i].originX = currentX;
		ports[i].originY = currentY;
		ports[i].setBounds(currentX, currentY, 47, 38);
		ports[i].setBackground(portBackground);
		this.add(ports[i]);
		currentX += 130;
	}
}

public void applyState(LedData ledData)
{
	super.applyState(ledData);

	// give the uplink ports offsets
	int j = 0;
	for (int i = 24; i < 26; i++) {
		if (ports[i] instanceof ClickablePort) {
			// Each clickable uplink takes the next two razors values. j advances only for
			// clickable ports, so if only port 25 is clickable it gets razors[0] and razors[1].
			ports[i].setPairValues(razors[j],
			 razors[j + 1]);
			j += 2;
		}
	}
}

} // end Panel24Plus2
