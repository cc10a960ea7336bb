/*
 * Shows one port as an image whose picture follows the port's LED state, with a label built from
 * the port name and a two-pixel selection outline. setState stops the component's timer first and
 * restarts it only for the blinking state 5.
 */
package app.device;

import java.awt.Graphics;

import javax.swing.ImageIcon;

public class PortIcon extends PortView {

  public PortIcon(AbstractPort port, ViewContext chassis) {
    super(port, chassis);

    labelX = 0;
    labelY = 10;
    textX = 3;
    textY = 9;
    portName = port.getName();
    // The label is the text after the last "/" plus "x", so "Gi0/12" gives "12x". With no "/",
    // lastIndexOf returns -1 and the whole name is used.
    label = portName.substring(portName.lastIndexOf("/") + 1,
                               portName.length()) +
            "x";
    image = super.device.getContext().getImageLoader().
            getImage("coolup.gif");
    // The size is taken from the idle image; it is -1 while that image is not yet loaded.
    width = image.getWidth(this);
    height = image.getHeight(this);
    addMouseListener(this);
  }

  public void setState(byte state) {
    // States 1, 5, 2 and 3 each map to their own image, and any other value shows the idle image.
    // Because the timer is stopped first, any state other than 5 ends the blinking.
    getTimer().stop();

    if (state == 1) {
      icon = (ImageIcon) super.device.
             getContext().getImageLoader().getIcon(
          "grnup.gif");
    }
    else if (state == 5) {
      icon = (ImageIcon) super.device.
             getContext().getImageLoader().getIcon(
          "blinkgrnup.gif");
    }
    else if (state == 2) {
      icon = (ImageIcon) super.device.
             getContext().getImageLoader().getIcon(
          "amberup.gif");
    }
    else if (state == 3) {
      icon = (ImageIcon) super.device.
             getContext().getImageLoader().getIcon(
          "brownup.gif");
    }
    else {
      icon = (ImageIcon) super.device.
             getContext().getImageLoader().getIcon(
          "coolup.gif");
    }
    image = icon.getImage();
    if (state == 5) {
      getTimer().start();
    }
  }

  public void paintComponent (Graphics g)
  {
    super.paintComponent (g);

    bounds = this.getBounds();
    size = bounds.getSize();

    // Two nested one-pixel rectangles form a two-pixel border just inside the component's bounds.
    if (isSelected()) {
      g.setColor(selectionColor);
      g.drawRect(0, 0, size.width - 1, size.height - 1);
      g.drawRect(1, 1, size.width - 3, size.height - 3);
    }
  }
}
