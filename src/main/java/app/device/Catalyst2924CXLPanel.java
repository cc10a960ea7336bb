package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
 * Front panel of the 2924C XL: the 2924 XL row with 22 ports, and its two 100Base-FX ports apart at
 * the right.
 */
public class Catalyst2924CXLPanel extends Catalyst2924XLPanel
{
	public Catalyst2924CXLPanel(Device device, ChassisView view)
	{
		super(device, view);
	}

	protected int nextX(int i, int x)
	{
		return i == 21 ? 640 : super.nextX(i, x);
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
