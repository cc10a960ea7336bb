/*
 * Places ports 0 to 47 of the first module in two rows split into three groups of sixteen, then
 * stacks ports 48 and 49 at x 645. applyState passes pairs of razors values to those two ports
 * when they are clickable.
 */
package app.device;

public class Port48Panel
  extends DevicePanelBase
{
  public Port48Panel(Device device, ChassisView view)
  {
    super(device, view);
    layoutX = 72;
    groupGap = 5;
    modules = device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    for (int index = 0; index < 48; index++)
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
      if (index % 2 != 0)
      {
        layoutX += ports[index].width + portGap;
        if ((index == 15) || (index == 31)) {
          layoutX += groupGap;
        }
      }
    }
    layoutX = 645;
    layoutY = 23;
    // Port 48 goes at y 23 and port 49 at y 50, because y rises by 27 on each pass.
    for (int index = 48; index < 50; index++)
    {
      ports[index] = currentModule.getPort(index).findInterface(view);
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      // The size is scaled from the image, 80% of its width and 65% of its height, while the
      // bounds below stay fixed at 45 by 26.
      ports[index].width = ((int)(ports[index].image.getWidth(this) * 0.8D));
      ports[index].height = ((int)(ports[index].image.getHeight(this) * 0.65D));
      ports[index].textX = 5;
      ports[index].textY = 25;
      
      ports[index].setBounds(layoutX, layoutY, 45, 26);
      ports[index].setBackground(portBackground);
      add(ports[index]);
      layoutY += 27;
    }
  }
  
  public void applyState(LedData data)
  {
    super.applyState(data);
    int pairIndex = 0;
    // Each clickable port here takes the next two entries of razors.
    for (int index = 48; index < 50; index++) {
      if ((ports[index] instanceof ClickablePort))
      {
        // With both ports clickable, port 48 gets razors[0] and razors[1] and port 49 gets
        // razors[2] and razors[3]. If only port 49 is clickable, it gets razors[0] and razors[1].
        ports[index].setPairValues(razors[pairIndex], razors[(pairIndex + 1)]);
        


        pairIndex += 2;
      }
    }
  }
}
