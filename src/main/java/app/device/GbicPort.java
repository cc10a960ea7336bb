package app.device;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * GbicPort is an class that renders a panel that contains a representation of
 * a GBIC port. <p>
 *
 */
public class GbicPort extends PortView {

	private Image ledImage;
	int imageX;
	int imageY;
	int imageWidth;
	int imageHeight;

	/**
	 * Initializes a GbicPort with port information. <p>
	 *
	 * @param port  The physical port information.
	 * @param chassisView  The ChassisView that this panel is being drawn upon.
	 */
	public GbicPort(AbstractPort port, ViewContext chassisView) {
		super(port, chassisView);
		labelX = 0;
		labelY = -1;
		imageX = 13;
		imageY = -2;
		textX = 3;
		textY = 35;
		portName = port.getName();
		// Spaces pad the label so that "T" appears further right in the same string.
		label = portName.substring(portName.indexOf("/") + 1) + "x" + "            T";
		// The LED is a separate small image, drawn over the GBIC body at (13, -2). Both images are
		// scaled to 80%.
		ledImage = context.getDataSource().getImageLoader().loadImage("cool.gif");
		imageWidth = (int)(ledImage.getWidth(this) * .8);
		imageHeight = (int)(ledImage.getHeight(this) * .8);
		image = context.getDataSource().getImageLoader().loadImage("gbicfull.gif");
		width = (int)(image.getWidth(this) * .8);
		height = (int)(image.getHeight(this) * .8);
		addMouseListener(this);
	}

	/**
	 * Sets the port to the specified display state.
	 * @param state Current display state.
	 */
	public void setState(byte state) {
		// States 1 and 5 light green, blinking when the view's LED mode is 2. State 2 is amber, 3
		// is brown, and anything else is idle.
		int mode = context.getViewMode();
		if (state == 1 || state == 5) {
			if (mode == 2) {
				icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("RJ45_BlinkGreen.gif");
			}
			else {
				icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("green.gif");
			}
		}
		else if (state == 2) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("amber.gif");
		}
		else if (state == 3) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("brown.gif");
		}
		else {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("cool.gif");
		}
		// Only the LED image changes with state. The GBIC body image stays as it was loaded.
		ledImage = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The LED is drawn after the base painting so it appears on top.
		g.drawImage(ledImage, imageX, imageY, imageWidth, imageHeight, this);
		bounds = getBounds();
		size = bounds.getSize();
		if (isSelected()) {
			g.setColor(borderColor);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}
}
