/*
 * Places ports 0 to 11 of the first module in two rows of six columns with no group gap, then
 * ports 12 and 13 side by side at y 33. applyState passes razors pairs to those last two when they
 * are clickable.
 */
package app.device;

public class SmallPortPanel2
  extends ModuleFamilyPanel
{
  public SmallPortPanel2(Device device, ChassisView view)
  {
    super(device, view);
    layoutX = 72;
    layoutY = 33;
    modules = device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    // Needs at least 14 ports, because the loops use fixed bounds on an array sized to the port
    // count.
    for (int index = 0; index < 12; index++)
    {
      ports[index] = currentModule.getPort(index).findInterface(view);
      if (index % 2 == 0) {
        layoutY = 23;
      } else {
        layoutY = 48;
      }
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      ports[index].setBackground(portBackground);
      add(ports[index]);
      if (index % 2 != 0) {
        layoutX += ports[index].width + portGap;
      }
    }
    layoutX = 471;
    layoutY = 33;
    for (int index = 12; index < 14; index++)
    {
      ports[index] = currentModule.getPort(index).findInterface(view);
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      // The bounds are fixed at 47 by 38. Port 12 sits at x 471 and port 13 at x 601, because x
      // rises by 130.
      ports[index].setBounds(layoutX, layoutY, 47, 38);
      ports[index].setBackground(portBackground);
      add(ports[index]);
      layoutX += 130;
    }
  }
  
  public void applyState(LedData data)
  {
    super.applyState(data);
    int pairIndex = 0;
    // Each clickable port here takes the next two entries of razors. A port that is not
    // clickable takes none.
    for (int index = 12; index < 14; index++) {
      if ((ports[index] instanceof ClickablePort))
      {
        // With both ports clickable, port 12 gets razors[0] and razors[1] and port 13 gets
        // razors[2] and razors[3].
        ports[index].setPairValues(razors[pairIndex], razors[(pairIndex + 1)]);
        
        pairIndex += 2;
      }
    }
  }
}
