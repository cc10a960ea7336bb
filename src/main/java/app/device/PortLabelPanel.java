/*
 * Places the first module's ten port views: ports 0 to 7 in a row at y 35, port 8 after a further
 * 22-pixel break, and port 9 lower at y 55. paintComponent then writes yellow group captions and a
 * white "1" over them, shifted by offsetX.
 */
package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

/**
*
* Class : PortLabelPanel (component)
* Row with port indicators and port labels.<p>
**/
public class PortLabelPanel extends CycleButtonPanel {
/**
 *
 * @param devicedata The Device which this is a panel for
 * @param chassisData The chassis which contains Device
* *******/
   public PortLabelPanel(Device devicedata, ChassisView chassisData) {
      super(devicedata, chassisData);
      cursorY = 35;
      modules = devicedata.getModules();
      moduleIterator = modules.iterator();
      // Only the first module is used; next() throws NoSuchElementException if the device has
      // none, and the module needs at least ten ports.
      currentModule = (Module)moduleIterator.next();
      ports = new PortView[currentModule.getPortCount()]; // Expected to hold 10 ports
      for (int i=0; i<8; i++) {
         ports[i] = currentModule.getPort(i).findInterface(chassisData);
		 ports[i].originX = cursorX;
		 ports[i].originY = cursorY;
         ports[i].setBounds(cursorX,
            cursorY,
            ports[i].width + dotsOffset,
            ports[i].height + stateIndex);
         ports[i].setBackground(backgroundColor);
         // Each port advances the cursor by its width, the dotsOffset padding and the gap,
         // matching the padded width in its bounds.
         cursorX = cursorX + ports[i].width + dotsOffset + gap;
         add(ports[i]);
      }
      cursorX += 22;
      int i = 8;
      ports[i] = currentModule.getPort(i).findInterface(chassisData);
	  // The cast below throws ClassCastException unless port 8's view is an FbrIndicator.
	  ports[i].originX = cursorX;
	  ports[i].originY = cursorY;
	  // Override the label of the ninth port
	  ((FbrIndicator)ports[i]).label = "  9";
      ports[i].setBounds(cursorX,
         cursorY,
         ports[i].width + dotsOffset,
         ports[i].height + stateIndex);
      ports[i].setBackground(backgroundColor);
      add(ports[i]);
      // Port 9 starts 51 pixels past port 8's origin, not past its right edge.
      cursorX += 51;
      i = 9;
      cursorY = 55;
      ports[i] = currentModule.getPort(i).findInterface(chassisData);
	  ports[i].originX = cursorX;
	  ports[i].originY = cursorY;
      ports[i].setBounds(cursorX,
         cursorY,
         ports[i].width + dotsOffset,
         ports[i].height + stateIndex);
      ports[i].setBackground(backgroundColor);
      add(ports[i]);
   }
/**
* Paints the port group labels
**/
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.setFont(new Font("serif", Font.PLAIN, 9));
		g.setColor(Color.yellow);
		g.drawString("10Base-T / 100Base-TX", 110+offsetX, 32);
		g.drawString("100Base-FX", 247+offsetX, 32);
		g.drawString("1000 Base-X", 304+offsetX, 32);
		g.drawString("SFP", 318+offsetX, 42);
		g.setColor(Color.white);
		g.drawString("1", 322+offsetX, 53);
	}
}
