package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Front panel of the 2924C XL: 22 ports in one row, in groups of eight, and its two 100Base-FX
 * ports apart at the right, under the mode button of the 2900 XL panels.
 */
public class Catalyst2924CXLPanel extends ModePanel
{
	public Catalyst2924CXLPanel(Device device, ChassisView view)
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
			posX += ports[i].width + gap;
			if (i == 7 || i == 15) {
				posX += groupGap;
			} else if (i == 21) {
				posX = 640;
			}
			ports[i].setBackground(background);
			add(ports[i]);
		}
	}

	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		g.setFont(new Font("Serif", Font.PLAIN, 9));
		g.setColor(Color.yellow);
		g.drawString("100Base-FX", 635 + offsetX, 76);
		g.setColor(Color.white);
	}
}
