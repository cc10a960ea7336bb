package app.device;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
*
* Class : LedPanel  (panel)<p>
* Content Pane with LEDs<p>
*
* Most of the functionality is in the SwitchPanel.<p>
**/
public class LedPanel extends SwitchPanel {
  Image[] majorLeds;
  Image[] minorLeds;
  Polygon shapeCache;
  /**
   *
   * @param devicedata Device this panel will represent
   * @param chassisData Chassis containing it
  **/
   public LedPanel(Device devicedata, ChassisView chassisData) {
      super(devicedata, chassisData);
      backgroundColor = new Color(82, 115, 140);
      gap = 12;
      shapeCache = null;
      panelHeight = panelImage.getHeight(this);
      panelWidth = panelImage.getWidth(this);
      // Outline polygon coordinates
      leftArrowX = new int[] {0,10,485,473};
      leftArrowY = new int[] {10,0,0,10};
      rightArrowX = new int[] {473,485,485,473};
      rightArrowY = new int[] {10,0,215,225};
      // Both LED arrays hold exactly two entries and start with the dark image. paintComponent and
      // updateState only use indexes 0 and 1.
      majorLeds = new Image[2];
      minorLeds = new Image[2];
      for (int i=0; i<2; i++) {
         majorLeds[i] = devicedata.getResources().getImageLoader().loadImage("blackled.gif");
         minorLeds[i] = devicedata.getResources().getImageLoader().loadImage("blackled.gif");
      }
   }

   public void layoutButton(int i) {
      super.layoutButton(i);
   }
/**
*
* Paint the unit
**/		
   public void paintComponent(Graphics g) {
      super.paintComponent(g);
      g.drawImage(panelImage, 2+offsetX, 10, this);
      g.setColor(Color.black);
      g.drawRect(251+offsetX, 129, 205, 60);
      g.drawRect(251+offsetX, 66, 77, 47);
      // The warning, read-only and switch-down messages share position (220, 22). The read-only
      // text is checked before switch-down, so only one of those two is drawn.
      if (device.hasWarnings()) {
         g.setColor(Color.yellow);
         g.drawString(device.getWarning(), 220+offsetX, 22);
      }
      g.setColor(Color.white);
      g.drawString(device.getVersion(),  353+offsetX, 20);
      g.drawString(device.getModelName(), 25+offsetX, 20);
      if (!device.isWritable()) {
          g.setColor(Color.red);
          g.drawString("Not Supported in Read-Only Mode", 220+offsetX, 22);
      }
      else if (!device.isUp()) {
          g.setColor(Color.red);
          g.drawString("Switch is Down", 220+offsetX, 22);
      }
      // Now draw some icons so they'll be on top
      Font f1 = g.getFont();
      g.setFont(new Font("Serif", Font.PLAIN, 9));
      g.setColor(Color.white);
      g.drawString("ALARM       POWER", 363+offsetX, 207);
      g.drawString("MAJ   MIN       A       B", 358+offsetX, 216);
      g.setFont(f1);
      // The four LEDs share row y=217. majorLeds sit at x=373 and 395 (step 22), minorLeds at 422
      // and 442 (step 20). These x positions do not add resizeOffset.
      int powerOffset=373;
      int alarmOffset=422;
      int spacing = 22;
      for (int i=0; i<2; i++) {
         g.drawImage(majorLeds[i], powerOffset, 217, this);
         g.drawImage(minorLeds[i], alarmOffset, 217, this);
         powerOffset+=spacing;
         alarmOffset+=spacing-2;
      }
   }

/**
*
* Examine a LedData result and update the display.
*
* @param data LED data, expected to be a LedState
********/
   public void applyState(LedData data) {
      // This throws ClassCastException unless data is a LedState. statuses needs at least
      // ports.length entries, and modes and colors need at least two each.
      LedState vdata = (LedState)data;
      ledStates = vdata.statuses;
      for (int index = 0; index<ports.length; index++) {
         ports[index].setState(ledStates[index]);
      }
      byte[] results = vdata.modes;
      // A mode value of 2 shows amber, 4 shows dark, and anything else shows the cool image.
      for (int i = 0; i<2; i++) {
         if (results[i] == 2) {
            majorLeds[i] = device.getResources().getImageLoader().loadImage("amberled.gif");
         }
         else if (results[i] == 4) {
            majorLeds[i] = device.getResources().getImageLoader().loadImage("blackled.gif");
         }
         else {
            majorLeds[i] = device.getResources().getImageLoader().loadImage("coolled.gif");
         }
      }
      results = vdata.colors;
      // A colors value of 1 shows green, 2 shows amber, and anything else shows dark.
      for (int i =0; i<2; i++) {
         if (results[i] == 1) {
            minorLeds[i] = device.getResources().getImageLoader().loadImage("greenled.gif");
         }
         else if (results[i] == 2) {
            minorLeds[i] = device.getResources().getImageLoader().loadImage("amberled.gif");
         }
         else {
            minorLeds[i] = device.getResources().getImageLoader().loadImage("blackled.gif");
         }
      }
   }

   public void update(Graphics g) {
      this.paintComponents(g);
   }
}
