/*
 * Places every port of the device's first module in one row at y 33 with 1 pixel between ports,
 * then paints a yellow text label near the right end.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class GigabitPortPanel
  extends ModuleFamilyPanel
{
  public GigabitPortPanel(Device device, ChassisView view)
  {
    super(device, view);
    layoutX = 72;
    layoutY = 33;
    portGap = 1;
    groupGap = 10;
    modules = device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    for (int index = 0; index < currentModule.getPortCount(); index++)
    {
      ports[index] = currentModule.getPort(index).findInterface(view);
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height);
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      layoutX = (layoutX + ports[index].width + portGap);
      // A 10 pixel gap follows ports 7 and 15, which makes groups of eight. After port 23, x jumps
      // to 640, so any ports from 24 on start there.
      if ((index == 7) || (index == 15)) {
        layoutX += groupGap;
      } else if (index == 23) {
        layoutX = 640;
      }
      ports[index].setBackground(portBackground);
      
      add(ports[index]);
    }
  }
  
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    g.setFont(new Font("Serif", Font.PLAIN, 9));
    g.setColor(Color.yellow);
    // The text is 9 point, and the colour is set to white afterwards for whatever paints next.
    g.drawString("10/100/1000Base-T", 620 + offsetX, 76);
    g.setColor(Color.white);
  }
}
