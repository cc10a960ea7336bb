package app.device;

/**
 * Front panel of the 2924 XL: its 24 ports in one row, in groups of eight, under the mode button
 * of the 2900 XL panels (status, duplex, speed).
 */
public class Catalyst2924XLPanel extends ModePanel
{
	public Catalyst2924XLPanel(Device device, ChassisView view)
	{
		super(device, view);

		posX = 72;
		posY = 33;
		gap = 1;
		groupGap = 10;

		modules = device.getModules();
		moduleIterator = modules.iterator();
		module = (Module) moduleIterator.next();

		ports = new PortView[module.getPortCount()];
		for (int i = 0; i < module.getPortCount(); i++) {
			ports[i] = module.getPort(i).findInterface(view);
			ports[i].setBounds(posX, posY, ports[i].width, ports[i].height);
			ports[i].originX = posX;
			ports[i].originY = posY;
			posX = nextX(i, posX + ports[i].width + gap);
			ports[i].setBackground(background);
			add(ports[i]);
		}
	}

	/** Where the port after port i starts, given the next place in the row: the groups of eight stand apart. */
	protected int nextX(int i, int x)
	{
		return i == 7 || i == 15 ? x + groupGap : x;
	}
}
