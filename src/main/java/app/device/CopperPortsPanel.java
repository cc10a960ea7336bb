/*
 * Lays out a copper-port row from the first module: ports 0 to 7 side by side from cursorX, then
 * port 8 a further 50 pixels along and relabelled "  1". It paints two speed captions above the
 * groups. Each cell is widened by dotsOffset and heightened by stateIndex, and the next x is the
 * previous x plus that width plus gap.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

public class CopperPortsPanel
  extends CycleButtonPanel {

  public CopperPortsPanel(Device device, ChassisView chassis) {
    super(device, chassis);

    // Y position of the port row.
    cursorY = 35;

    moduleList = device.getModules();
    moduleIterator = moduleList.iterator();
    currentModule = (Module) moduleIterator.next();
    ports = new PortView[currentModule.getPortCount()];

    // Ports are placed by fixed index, so the first module needs at least nine ports; getPortCount
    // only sizes the array.
    for (int i = 0; i < 8; i++) {

      ports[i] = currentModule.getPort(i).findInterface(chassis);
      ports[i].originX = cursorX;
      ports[i].originY = cursorY;
      ports[i].setBounds(cursorX, cursorY, ports[i].width + dotsOffset,
                         ports[i].height + stateIndex);
      ports[i].setBackground(portBackground);
      cursorX += ports[i].width + dotsOffset + gap;
      add(ports[i]);
    }

    // Separate port after a gap, labelled "1".
    cursorX += 50;
    int portNumber = 8;
    ports[portNumber] = currentModule.getPort(portNumber).findInterface(chassis);
    ports[portNumber].originX = cursorX;
    ports[portNumber].originY = cursorY;
    ((PortStatusLamp) ports[portNumber]).label = "  1";
    ports[portNumber].setBounds(cursorX, cursorY, ports[portNumber].width + dotsOffset,
                                ports[portNumber].height + stateIndex);
    ports[portNumber].setBackground(portBackground);
    add(ports[portNumber]);

  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    g.setFont(new Font("serif", Font.PLAIN, 9));
    g.setColor(Color.yellow);
    // The captions are shifted by originX, so they move with the panel.
    g.drawString("10Base-T / 100Base-TX", originX + 110, 32);
    g.drawString("10/100/1000 Base-T", originX + 262, 32);
    g.setColor(Color.white);
  }

}
