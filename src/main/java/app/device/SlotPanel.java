package app.device;

/**
*
* Class : SlotPanel (panel)
* Content pane when a slot is selected<p>
*
* This panel shows all the ports of a particular Module.  Layout code assumes
* spacing in pixels between ports<p>
**/
public class SlotPanel extends DevicePanelBase {

/**
*
* @param devicedata the device this is a panel for
* @param chassisData the chassis containing this device
**/
   public SlotPanel(Device devicedata, ChassisView chassisData) {
      super(devicedata, chassisData);
      cursorX = 72;
      cursorY = 33;
      gap = 35;
      modules = devicedata.getModules();
      moduleIterator = modules.iterator();
      // Only the first module is shown. next() throws NoSuchElementException if the device has no
      // modules.
      currentModule = (Module)moduleIterator.next();
      ports = new PortView[currentModule.getPortCount()];
      for (int i=0; i<currentModule.getPortCount(); i++) {
         ports[i] = currentModule.getPort(i).findInterface(chassisData);
         // Every port gets a fixed 47x38 box, but the cursor moves by the port's own width plus
         // gap. A 40-pixel-wide port moves the next one 75 pixels right.
         ports[i].setBounds(cursorX, cursorY, 47, 38);
         ports[i].originX = cursorX;
         ports[i].originY = cursorY;
         cursorX = cursorX + ports[i].width + gap;
         ports[i].setBackground(backgroundColor);
         add(ports[i]);
      }
   }

/**
*
* Examine a LedData result and update the display
*
* @param data New LED data
********/
   public void applyState(LedData data) {
      super.applyState(data);
      int i = 0;
      // This expects at least eight ports. Each ClickablePort among them takes the next two
      // razors entries, so razors needs two values per clickable port.
      for (int index = 0; index<8; index++) {
        if (ports[index] instanceof ClickablePort) {
          ports[index].setPairValues(razors[i], razors[i+1]);
          i+=2;
        }
      }
   }
}
