/*
 * Places the first module's ports, twelve in a two-row grid and then two larger ports to the
 * right. After each state update it feeds pairs of razor values to those two ports when they are
 * ClickablePort views.
 */
package app.device;

public class PortGridPanel extends DevicePanelBase {

  public PortGridPanel(Device device, ChassisView chassis) {
    super(device, chassis);
    cursorX = 72;
    moduleList = device.getModules();
    moduleIterator = moduleList.iterator();
    currentModule = (Module) moduleIterator.next();
    ports = new PortView[currentModule.getPortCount()];

    for (int i = 0; i < 12; i++) {
      ports[i] = currentModule.getPort(i).findInterface(
          chassis);
      // Even indexes go on the top row (y 23) and odd ones on the bottom row (y 48). x advances
      // only after an odd port, so ports 0 and 1 share a column, ports 2 and 3 the next, and so
      // on.
      if (i % 2 == 0) {
        cursorY = 23;
      }
      else {
        cursorY = 48;
      }
      ports[i].originX = cursorX;
      ports[i].originY = cursorY;
      ports[i].setBounds(cursorX, cursorY,
                         ports[i].width, ports[i].height + 10);
      ports[i].setBackground(portBackground);
      add(ports[i]);
      if (i % 2 != 0) {
        cursorX += ports[i].width + gap;
      }
    }

    cursorX = 471;
    cursorY = 33;

    // Ports 12 and 13 get fixed 47x38 bounds at x 471 and x 601.
    for (int i = 12; i < 14; i++) {
      ports[i] = currentModule.getPort(i).findInterface(
          chassis);
      ports[i].originX = cursorX;
      ports[i].originY = cursorY;
      ports[i].setBounds(cursorX, cursorY,
                         47, 38);
      ports[i].setBackground(portBackground);
      add(ports[i]);
      cursorX += 130;
    }

  }

  public void applyState(LedData ledData) {

    super.applyState(ledData);
    int modPos = 0;

    // modPos advances only for a ClickablePort, so razor values are used in pairs in port order.
    // If both ports are clickable, port 12 gets razors[0] and razors[1] and port 13 gets razors[2]
    // and razors[3]; if only port 13 is, it gets razors[0] and razors[1].
    for (int i = 12; i < 14; i++) {

      if (ports[i] instanceof ClickablePort) {
        ports[i].setPairValues(razors[modPos], razors[modPos + 1]);
        modPos += 2;
      }
      else {
        continue;
      }
    }
  }

}
