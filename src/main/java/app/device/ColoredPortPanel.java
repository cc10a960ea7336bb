/*
 * Positions ports 0 to 51 of the device's first module on a panel with black port backgrounds. The
 * first 48 go in two rows split into three groups, and four more go in two columns to the right.
 * The constructor sets positions and backgrounds and adds the ports. layoutButton recomputes only
 * their x positions and bounds from offsetX after the superclass has handled the mode. Both
 * methods need at least 52 ports, because the loops use fixed bounds on an array sized to the port
 * count.
 */
package app.device;

import java.awt.Color;

public class ColoredPortPanel
  extends MultiLedPanel
{
  public ColoredPortPanel(Device device, ChassisView view)
  {
    super(device, view);
    layoutX = 72;
    groupGap = 5;
    modules = this.device.getModules();
    moduleIterator = modules.iterator();
    // next() on the iterator throws NoSuchElementException if the device has no modules.
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    for (int index = 0; index < 48; index++)
    {
      ports[index] = currentModule.getPort(index).findInterface(view);
      // Even indices go in the upper row and odd ones below it, so index 0 sits at (72, 23) and
      // index 1 at (72, 48) before x advances.
      if (index % 2 == 0) {
        layoutY = 23;
      } else {
        layoutY = 48;
      }
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      
      ports[index].setBackground(portBackground);
      ports[index].setBackgroundColor(Color.black);
      
      add(ports[index]);
      if (index % 2 != 0)
      {
        layoutX += ports[index].width + portGap;
        // A group gap follows index 15 and index 31, the same as in layoutButton.
        if ((index == 15) || (index == 31)) {
          layoutX += groupGap;
        }
      }
    }
    // The four remaining ports start at a fixed x rather than continuing from the last column.
    layoutX = 471;
    layoutY = 33;
    for (int index = 48; index < 52; index++)
    {
      if (index % 2 == 0) {
        layoutY = 25;
      } else {
        layoutY = 50;
      }
      ports[index] = currentModule.getPort(index).findInterface(view);
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      
      ports[index].setBackground(portBackground);
      ports[index].setBackgroundColor(Color.black);
      
      add(ports[index]);
      if (index % 2 != 0) {
        layoutX += ports[index].width + 10;
      }
    }
  }
  
  public void layoutButton(int mode)
  {
    super.layoutButton(mode);
    // Unlike the constructor, this starts at 60 plus offsetX and sets only originX and bounds.
    layoutX = (60 + offsetX);
    modules = device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    for (int index = 0; index < 48; index++)
    {
      if (index % 2 == 0) {
        layoutY = 23;
      } else {
        layoutY = 48;
      }
      ports[index] = currentModule.getPort(index).findInterface(chassisView);
      ports[index].originX = layoutX;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      if (index % 2 != 0)
      {
        layoutX += ports[index].width + portGap;
        if ((index == 15) || (index == 31)) {
          layoutX += groupGap;
        }
      }
    }
    // The last four ports follow the main block after a 10 pixel gap instead of at the
    // constructor's fixed x of 471.
    layoutX += 10;
    for (int index = 48; index < 52; index++)
    {
      if (index % 2 == 0) {
        layoutY = 25;
      } else {
        layoutY = 50;
      }
      ports[index] = currentModule.getPort(index).findInterface(chassisView);
      ports[index].originX = layoutX;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      if (index % 2 != 0) {
        layoutX += ports[index].width + 10;
      }
    }
  }
}
