/*
 * Places the first module's ports on the panel: ports 0 to 23 form one row at y 28 starting from x
 * 117, with 20 extra pixels after the twelfth, and ports 24 and 25 sit apart on the right.
 * paintComponent draws the RJ-21 image at its natural size at (279, 50).
 */
package app.device;

import java.awt.Graphics;
import java.awt.Image;

/**
*
* Class : Rj21Panel (panel) 
* Content pane with an RJ-21 connector<p>
**/
public class Rj21Panel2 extends ConsolePanel {
   Image rj21Image;
   public Rj21Panel2(Device devicedata, ChassisView chassisData) {
      super(devicedata, chassisData);
      cursorX = 117;
      cursorY = 28;
      middleGap = 5;
      gap = 1;
      rj21Image = devicedata.getResources().getImageLoader().loadImage("RJ-21.gif");   
      modules = devicedata.getModules();
      moduleIterator = modules.iterator();
      currentModule = (Module)moduleIterator.next();
      ports = new PortView[currentModule.getPortCount()];
      // offsetY pads each bound's width by 12 and offsetX pads its height by 15; with a
      // 20-pixel-wide view the next port starts at 117+20+12+1 = 150.
      offsetY = 12;
      offsetX = 15;
      for (int i=0; i<24; i++) {
          ports[i] = currentModule.getPort(i).findInterface(chassisData); 
          ports[i].originX = cursorX;
          ports[i].originY = cursorY;
          ports[i].setBounds(cursorX,
            cursorY,
            ports[i].width + offsetY,
            ports[i].height + offsetX);
          ports[i].setBackground(backgroundColor);
          cursorX = cursorX + ports[i].width + offsetY + gap;
          add(ports[i]);
          if (i==11) {
            cursorX = cursorX + 20;
          }
      }
      // Ports 24 and 25 start at x 590 and 635, with fixed 24 by 48 bounds and their size set to
      // 90 percent of their image.
      cursorX = 590;
      cursorY = 27;
      for (int i=24; i<=25; i++) {
         ports[i] = currentModule.getPort(i).findInterface(chassisData);
         ports[i].originX = cursorX;
         ports[i].originY = cursorY;  
         ports[i].width = (int) (ports[i].image.getWidth(this) * 0.9);
         ports[i].height = (int) (ports[i].image.getHeight(this) * 0.9);
         ports[i].textX = 5; 
         ports[i].textY = 25; 
         ports[i].setBounds(cursorX,
            cursorY,
            24,
            48);
         ports[i].setBackground(backgroundColor);
         add(ports[i]);
         cursorX = cursorX + 45;
      }
   }
              
   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.drawImage(rj21Image, 279, 50, rj21Image.getWidth(this), rj21Image.getHeight(this), this);
   }
}
