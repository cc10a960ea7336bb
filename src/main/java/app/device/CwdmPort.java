/*
 * Draws a CWDM port as a scaled image with two LEDs, coloured by the port's wavelength, and a
 * short label. The constructor reads the wavelength from the port description and picks the colour
 * once. setState swaps the image for the display state, and paintComponent draws the LEDs, label
 * and selection border over it.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
 * The CwdmPort creates a panel with light emitting diodes for a CWDM port. <p>
 *
 *
 */
public class CwdmPort extends PortView {
	private int ledX;
	private int ledY;
	private int ledX2;
	private int ledY2;
	private int ledDiameter;
        private Color wavelengthColor;

	/**
	 * Initializes a CwdmPort with port information. <p>
	 *
	 * @param port  The physical port information.
	 * @param chassisView  The ChassisView that this panel is being drawn upon.
	 */
	public CwdmPort(AbstractPort port, ChassisView chassisView) {
		super(port, chassisView);
		labelX = 0;
		labelY = -2;
		textX = 1;
		textY = 38;
		this.portName = port.getName();
                // The wavelength is the text after the first "-" in the description, or the whole
                // description when there is none; for "CWDM-1550" the "-" is at index 4, so
                // parsing starts at 5.
                String descrStr = ((NamedItem)port).getDescription().toString();
                int colon;
                if ((colon = descrStr.indexOf("-")) == -1) {
                    colon = 0;
                }
                else {
                    colon++;
                }
		// Keeps what follows the first "/" in the port name, so "2/3" gives "3x CWDM"; a name
		// without "/" is kept whole.
		this.label = portName.substring(portName.indexOf("/") + 1)+"x CWDM";
                int wavelength = 1470;
                // Text that is not a number leaves the default 1470, which is drawn gray, as is
                // any value missing from the listed wavelengths.
                try {
                    wavelength = Integer.parseInt(descrStr.substring(colon).trim());
                }
                catch (Exception e) {
                }
                switch (wavelength) {
                    case 1470:  wavelengthColor = Color.gray;
                                break;
                    case 1490:  wavelengthColor = new Color(238, 130, 238);
                                break;
                    case 1510:  wavelengthColor = Color.blue;
                                break;
                    case 1530:  wavelengthColor = Color.green;
                                break;
                    case 1550:  wavelengthColor = Color.yellow;
                                break;
                    case 1570:  wavelengthColor = new Color(255, 165, 0);
                                break;
                    case 1590:  wavelengthColor = Color.red;
                                break;
                    case 1610:  wavelengthColor = new Color(181, 123, 0);
                                break;
                    default:    wavelengthColor = Color.gray;
                                break;
                }
		image = context.getDataSource().getImageLoader().loadImage("gigcool.gif");
		// The port is sized at 80% of the idle image.
		width = (int)(image.getWidth(this) * .8);
		height = (int)(image.getHeight(this) * .8);
		addMouseListener(this);
	}

	/**
	 * Sets the port to the specified display state.
	 * @param state Current display state.
	 */
	public void setState(byte state) {
		// States 1 and 5 both light green. When the view's LED mode is 2, the blinking image is
		// used instead.
		int mode = context.getViewMode();
		if (state == 1 || state == 5) {
			if (mode == 2) {
				icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gigblinkgreen.gif");
			}
			else {
				icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("giggreen.gif");
			}
		}
		else if (state == 2) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gigamber.gif");
		}
		else if (state == 3) {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gigbrown.gif");
		}
		else {
			icon = (ImageIcon)context.getDataSource().getImageLoader().loadIcon("gigcool.gif");
		}
		image = icon.getImage();
	}

	public void paintComponent(Graphics g) {
		textX = 1;
		super.paintComponent(g);
		bounds = getBounds();
		size = bounds.getSize();
		// Scale factors compare the current size with a 56 by 40 reference; at exactly 56 by 40,
		// factorX is 1, giving a diameter of 10 and LEDs at x 13 and 33, and factorY is capped to
		// 0.85, so ledY is -2 + 18 = 16.
		float factorX = (float)(size.width / 56.0);
		float factorY = (float)(size.height / 40.0);

		if (factorY > 0.85) { factorY = (float)0.85; }
		ledDiameter = (int)(factorX * 10); 
		ledX = labelX + (int)(factorX * 13);
		ledY = labelY + (int)(factorY * 22);
                // The second LED sits two diameters right of the first, leaving a one-diameter gap
                // between them.
                ledX2 = ledX + 2 * ledDiameter;
                ledY2 = ledY;
		
		g.setColor(wavelengthColor);
		g.fillOval(ledX, ledY, ledDiameter, ledDiameter);
                g.fillOval(ledX2, ledY2, ledDiameter, ledDiameter);

		g.setColor(Color.white);
		g.setFont(new Font("TimesRoman", Font.PLAIN, 9));
        	g.drawString(label, textX, textY);

		// A selected port gets a two-pixel border drawn just inside its edges.
		if (isSelected()) {
			g.setColor(borderColor);
			g.drawRect(0, 0, size.width - 1, size.height - 1);
			g.drawRect(1, 1, size.width - 3, size.height - 3);
		}
        }
}
