package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * GbicEmptyPort is an class that renders a panel that contains a representation of
 * an empty GBIC port. <p>
 *
 */
public class GbicEmptyPort extends PortView {

	/**
	 * Initializes a GbicEmptyPort with port information and the chassis view. <p>
	 *
	 * @param port  The physical port information.
	 * @param chassisView  The ChassisView that this panel is being drawn upon.
	 */
	public GbicEmptyPort(AbstractPort port, ViewContext chassisView) {
		super(port, chassisView);
		labelX = 0;
		labelY = -2;
		textX = 5;
		textY = 35;
		portName = port.getName();
		// The label is the text after the first slash plus "x Empty". A name with no slash is used
		// whole.
		label = portName.substring(portName.indexOf("/") + 1) + "x" + " Empty";
		image = context.getDataSource().getImageLoader().loadImage("gbicempty.gif");
		// The view is 80% of the image size, truncated by the cast.
		width = (int)(image.getWidth(this) * .8);
		height = (int)(image.getHeight(this) * .8);
		addMouseListener(this);
	}

	/**
	 * Sets the port to the specified display state.
	 * @param state Display state.
	 */
	public void setState(byte state) {
		// An empty slot turns brown only for state 3. Every other state, including the link
		// states, shows the empty image.
		if (state == 3) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gbicemptybrown.gif");
		}
		else {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gbicempty.gif");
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
