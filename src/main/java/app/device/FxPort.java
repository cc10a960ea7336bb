/*
 * Draws a fiber port as an image at 80% scale that changes with its display state, with a double
 * border while selected.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FxPort extends PortView {

	/**
	 * Constructor.
	 * @param port Port.
	 * @param chassisView Chassis view.
	 */
	public FxPort(AbstractPort port, ChassisView chassisView) {
		super(port, chassisView);
		labelX = 0;
		labelY = -2;
		textX = 17;
		textY = 36;
		portName = port.getName();
		// The label is the part after the first "/" plus "x", so "3/12" becomes "12x"; a name with
		// no "/" is labelled "1x".
		if (portName.indexOf("/") == -1) {
			label = "1x";
		}
		else {
			label = portName.substring(portName.indexOf("/") + 1) + "x";
		}
		image = context.getDataSource().getImageLoader().loadImage("fxcool.gif");
		width = (int)(image.getWidth(this) * .8);
		height = (int)(image.getHeight(this) * .8);
		addMouseListener(this);
	}

	/**
	 * Sets the port to the specified display state.
	 * @param state Display state.
	 */
	public void setState(byte state) {
		// State 1 is green, 2 amber and 3 brown, and any other value shows the idle image; the
		// loaded icon's image replaces the image field.
		if (state == 1) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fxgreen.gif");
		}
		else if (state == 2) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fxamber.gif");
		}
		else if (state == 3) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fxbrown.gif");
		}
		else {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fxcool.gif");
		}
		image = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		bounds = getBounds();
		size = bounds.getSize();
		if (isSelected()) {
			g.setColor(borderColor);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}
}
