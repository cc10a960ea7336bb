package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

/**
* The status lamp used with Device.FanPanel.  Most of the work is done
* by the PortView base class.
*
* Class : FanStatusLamp (component)<p>
**/
public class FanStatusLamp extends PortView {
  /** Simple constructor */
  public FanStatusLamp(AbstractPort portData, ViewContext chassisData) {
    super(portData, chassisData);
    // Set label position
    labelX = 0;
    labelY = 0;
    textX = 3;
    textY = 24;
    
    // Create label
    portName = portData.getName();
    // The label is the text after the last slash plus "x", so "1/0/7" gives "7x". A name with no
    // slash makes lastIndexOf return -1, and the whole name is used.
    label = portName.substring(portName.lastIndexOf("/")+1) + "x";
    // Setup theme
    image = device.getResources().getImageLoader().loadImage("cooldn.gif");
    width = image.getWidth(this);
    height = image.getHeight(this);
    // Add listeners for view and model
    addMouseListener(this);
  } 
  public void setState(byte status) {
    // The timer is stopped on every status change, whatever the new status is.
    getTimer().stop();
    // Statuses 1, 5, 2 and 3 each pick their own icon. Any other value, including 0 and negatives,
    // shows the idle image.
    if (status==1) {
      icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("grndn.gif");
    } else if (status==5) {
      icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("blinkgrndn.gif");
    } else if (status==2) {
      icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("amberdn.gif");
    } else if (status==3) {
      icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("browndn.gif");
    } else {
      icon = (ImageIcon)device.getResources().getImageLoader().loadIcon("cooldn.gif");
    }
    // Only the image changes; width and height keep the values measured in the constructor.
    image = icon.getImage();
    if (status==5) {
      getTimer().start();
    }
  }
  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    bounds = getBounds();
    size = bounds.getSize();
    // The two nested rectangles draw a 2-pixel highlight border just inside the component bounds.
    if (isHighlighted()) {
      g.setColor(highlightColor);
      g.drawRect(0,0,size.width-1,size.height-1);
      g.drawRect(1,1,size.width-3,size.height-3);
    }
  }
}
