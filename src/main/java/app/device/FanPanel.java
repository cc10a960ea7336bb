package app.device;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Content pane with fan lamps and three ventilators.
**/
public class FanPanel extends MultiLedPanel {
  
  // Placement of ventilators
  private int fanLeftX;
  private int fanMiddleX;
  private int fanRightX;
/**
*
* @param deviceData The Device which this is a Panel for
* @param chassisData The Chassis that contains the Device
* *******/
   public FanPanel(Device deviceData, ChassisView chassisData) {
      super(deviceData, chassisData);
      cursorX = 162;
      // Gap is subtracted here and added back after port 11, so the space between the two lamp
      // halves is exactly 68 pixels.
      middleGap = 68 - gap;
      fanLeftX = 100;
      modules = device.getModules();
      moduleIterator = modules.iterator();
      currentModule = (Module)moduleIterator.next();
      // Lamps are laid out in two rows, alternating top and bottom
      ports = new PortView[currentModule.getPortCount()];
      // This expects at least 24 ports. Even indexes go to the top row (y=23) and odd ones to the
      // bottom row (y=48), so each pair shares a column.
      for (int i=0; i<24; i++) {
         ports[i] = currentModule.getPort(i).findInterface(chassisData);
         if (i%2==0) {
           cursorY = 23;
         }
         else {
           cursorY = 48;
         }
         ports[i].originX = cursorX;
		 ports[i].originY = cursorY;
         ports[i].setBounds(cursorX, cursorY, ports[i].width, ports[i].height+10);
         ports[i].setBackground(backgroundColor);
         
         ports[i].setBackgroundColor(Color.black);
         add(ports[i]);
         
         // The cursor moves only after the bottom lamp, which completes a column.
         if (i%2!=0) {
		  cursorX = cursorX + ports[i].width + gap;
		  if (i==11) {
	   		// After six columns (ports 0-11), the middle fan sits 6 pixels right of the last
	   		// column's right edge.
	   		fanMiddleX = cursorX - gap + 6;
	   		cursorX = cursorX + middleGap;
	   	  }
	   	}
      }
	  // The right fan mirrors the left one around the middle fan. For example, left 100 and middle
	  // 400 put the right fan at 700.
	  fanRightX = fanMiddleX + (fanMiddleX-fanLeftX);
   }

/**
* Lays out the lamps and ventilators again using the current resize offset
*
**/
	public void layoutButton(int offset) {
		// This repeats the constructor layout shifted by resizeOffset. Only bounds and homeX are
		// set again; homeY, colours and the added children are left as they were.
		super.layoutButton(offset);
		cursorX = 162 + offsetX;
		fanLeftX = 100 + offsetX;
		modules = device.getModules();
		moduleIterator = modules.iterator();
		currentModule = (Module)moduleIterator.next();
		ports = new PortView[currentModule.getPortCount()];
		for (int i=0; i<24; i++) {
			if (i%2==0) {
				cursorY = 23;
			}
			else {
				cursorY = 48;
			}
			ports[i] = currentModule.getPort(i).findInterface(chassis);
			ports[i].originX = cursorX;
			ports[i].setBounds(cursorX, cursorY, ports[i].width, ports[i].height+10);
			if (i%2!=0) {
				cursorX = cursorX + ports[i].width + gap;
				if (i==11) {
					fanMiddleX = cursorX - gap + 6;
					cursorX = cursorX + middleGap;
				}
			} 
		}
		fanRightX = fanMiddleX + (fanMiddleX-fanLeftX);
	}

   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      // The fan image is loaded on every paint and drawn three times at y=44.
      Image fan = device.getResources().getImageLoader().loadImage("3750_ventilator.gif");
      g.drawImage(fan, fanLeftX, 44, this);
      g.drawImage(fan, fanMiddleX, 44, this);
      g.drawImage(fan, fanRightX, 44, this);
   }
}
