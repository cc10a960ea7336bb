/*
 * Lays out every port of a module in one row titled with the module name, starting at x 110 and
 * stepping right by each view's width plus gap.
 */
package app.device;

/**
* One row of ports for an ATM module.<P>
**/
public class AtmModulePanel extends LabelPanel {
  public AtmModulePanel(Module moduledata, ChassisView chassisData) {
    super(moduledata, chassisData);
    cursorX = 110;
    cursorY = 0;
    title = moduledata.getName() + " ATM SM-MR";
    items = new BaseComponent[moduledata.getPortCount()];
    for (int i=0; i<moduledata.getPortCount(); i++) {
      items[i] = moduledata.getPort(i).findInterface(chassisData);
      // Bounds are six pixels taller than the view.
      items[i].setBounds(cursorX,
        cursorY,
        items[i].width,
        items[i].height + 6);
      cursorX = cursorX + items[i].width + gap;
      items[i].setBackground(backgroundColor);
      add(items[i]);
    }
  }
}
