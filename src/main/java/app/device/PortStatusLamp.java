package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
*
* Class : PortStatusLamp (component)
* Port item commonly found in grid
* Contains a port label and icon, and a surrounding rect for the port,
* indicating selection state<p>
**/
public class PortStatusLamp extends PortView {
	/**
	* Simple constructor
	**/
	public PortStatusLamp(AbstractPort portData, ViewContext chassisData) {
		super(portData, chassisData);
		// Set label position
		labelX = 0;
		labelY = 0;
		textX = 4;
		textY = 17;
		// Create label
		portName = portData.getName();
		// A name without a slash gets "1x". Otherwise the label is the text after the last slash
		// plus "x", so "2/0/7" gives "7x".
		if (portName.indexOf("/") == -1)
			label = "1x";
		else
			label = portName.substring(portName.lastIndexOf("/")+1) + "x";
		// Two-character labels get a leading space, so " 7x" is as wide in characters as "12x".
		if (label.length()==2)
			label = " " + label;
		// Setup theme
		image = device.getResources().getImageLoader().loadImage("cool.gif");
		
		// The size is 90% of the image, truncated, so a 33x30 image gives 29x27.
		width = (int) (image.getWidth(this) * 0.9);
		height = (int) (image.getHeight(this) * 0.9);
		
		// Add the listeners
		addMouseListener(this);
	}
  
	public void setState(byte status) {
		// Statuses 1, 2, 3 and 5 have their own icons, and any other value shows the idle image.
		// No timer is stopped here.
		if (status==1) {
			icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("green.gif");
	    } 
        else if (status==2) {
			icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("amber.gif");
		} 
        else if (status==3) {
			icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("brown.gif");
		}
        else if (status==5) {
        	icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("RJ45_BlinkGreen.gif");
		} 
        else {
			icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("cool.gif");
		}
		// Only the image changes; width and height keep the 90% values from the constructor.
		image = icon.getImage();
  }
	/**
	* Paints the lamp and its selection rectangle
	**/
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		bounds = getBounds();
		size = bounds.getSize();
		// Perform selection rectangle
		if (isHighlighted()) {
			g.setColor(highlightColor);
			g.drawRect(0,0,size.width-1,size.height-1);
			g.drawRect(1,1,size.width-3,size.height-3);
		}
	}
  
}
