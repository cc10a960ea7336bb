package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class FddiPort extends PortView {

	/**
	 * Initializes a FddiPort with port information and the chassis view. <p>
	 *
	 * @param port  The physical port information.
	 * @param chassisView  The ChassisView that this panel is being drawn upon.
	 */
	public FddiPort(AbstractPort port, ViewContext chassisView) {
		super(port, chassisView);
		labelX = 0;
		labelY = 0;
		textX = 4;
		textY = 17;
		portName = port.getName();
                // FDDI ports carry no label text.
                label = "";
		image = context.getDataSource().getImageLoader().loadImage("fddcool.gif");
		// The image is used at full size here, not scaled to 80% like the fiber ports.
		width = image.getWidth(this);
		height = image.getHeight(this);
		addMouseListener(this);
	}

	/**
	 * Sets the port to the specified display state.
	 * @param state Display state.
	 */
	public void setState(byte state) {
		// States 1 to 3 show green, amber and brown. Any other value shows the idle image.
		if (state == 1) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fddgreen.gif");
		}
		else if (state == 2) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fddamber.gif");
		}
		else if (state == 3) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fddbrown.gif");
		}
		else {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("fddcool.gif");
		}
		image = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		bounds = getBounds();
		size = bounds.getSize();
		// Selection is shown as a two-pixel border inside the bounds. Using size minus 1 keeps the
		// outer line on the last visible pixel.
		if (isSelected()) {
			g.setColor(borderColor);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
	}
}
