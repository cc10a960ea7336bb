/*
 * Positions ports 0 to 25 of the first module as 24 in two rows plus two at the right, and draws
 * status and mode LEDs. A mode button chooses which per-port state array the port images show.
 * applyState stores the arrays from a PowerStatus and applies the one for displayMode, while
 * actionPerformed advances the mode and applies the new array through setImageStates.
 * paintComponent reads ledState, lowerImageMode and displayMode as those two methods leave them,
 * and layoutButton recomputes port x positions from offsetX.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;

public class SwitchStatusPanel
  extends MultiLedPanel
{
  private static Logger logger = Logger.getLogger(2);
  /**
   * Selects the array shown on the ports: 1 is secondaryStates, 2 is portStates, 3 is dataBytes
   * and 4 is powerStates. In mode 0, applyState sets no state and actionPerformed uses portStates.
   */
  int displayMode = 0;
  byte powerStatus;
  byte[] dataBytes;
  
  public SwitchStatusPanel(Device device, ChassisView view)
  {
    super(device, view);
    layoutX = 72;
    // LED positions: one column, each row 6 pixels below the previous one
    systemLedX = 6;
    systemLedY = 30;
    statusLedX = 6;
    statusLedY = 36;
    // super.stateIndex and upperStateIndex are the x and y of the LED driven by commander[0].
    // stateIndexI and stateIndexL are the x and y of the mode 3 LED.
    super.stateIndex = 6;
    upperStateIndex = 42;
    modeZeroLedX = 6;
    modeZeroLedY = 48;
    modeOneLedX = 6;
    modeOneLedY = 54;
    modeTwoLedX = 6;
    modeTwoLedY = 60;
    this.stateIndexI = 6;
    stateIndexL = 66;
    modeFourLedY = 72;
    
    modeFourLedX = 6;
    modules = this.device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    for (int index = 0; index < 24; index++)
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
      
      // The mode button sits at x offsetX plus 32 and y 75 (systemLedY 30 plus 45), and measures
      // 15 by 10. Every pass sets the same values, and adding the same button to the same
      // container again leaves it added once.
      buttonX = (offsetX + 2 + 30);
      buttonY = (systemLedY + 45);
      buttonHeight = 10;
      buttonWidth = 15;
      modeButton.setBounds(buttonX, buttonY, buttonWidth, buttonHeight);
      
      modeButton.setBackground(buttonBackground);
      add(modeButton);
      ports[index].setBackground(portBackground);
      add(ports[index]);
      if (index % 2 != 0)
      {
        layoutX += ports[index].width + portGap;
        // After index 11, groupGap splits the 24 ports into two groups of six columns.
        if (index == 11) {
          layoutX += groupGap;
        }
      }
    }
    layoutX = 471;
    layoutY = 33;
    // Ports 24 and 25 stack at x 471, at y 25 and y 50.
    for (int index = 24; index < 26; index++)
    {
      if (index % 2 == 0) {
        layoutY = 25;
      } else {
        layoutY = 50;
      }
      ports[index] = currentModule.getPort(index).findInterface(view);
      ports[index].originX = layoutX;
      ports[index].originY = layoutY;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      
      ports[index].setBackground(portBackground);
      add(ports[index]);
      if (index % 2 != 0) {
        layoutX += ports[index].width + 10;
      }
    }
  }
  
  public void applyState(LedData data)
  {
    // data must be a PowerStatus, or the casts below throw ClassCastException. Only the first byte
    // of system, rps and commander is read.
    super.applyState(data);
    // These arrays are kept so that actionPerformed can apply them when the mode changes.
    powerStates = ((PowerStatus)data).power;
    // The duplex and stack LEDs MultiLedPanel took from the data.
    secondaryStates = labelStates;
    dataBytes = imageBytes;
    PowerStatus ps = (PowerStatus)data;
    powerStatus = ps.system[0];
    // ledState chooses the status LED image, and lowerImageMode sets the LED at (6, 42) in
    // paintComponent.
    ledState = ps.rps[0];
    super.lowerImageMode = ps.commander[0];
    for (int index = 0; index < 26; index++) {
      // An exception for one port, such as an array shorter than 26 entries, is dropped and skips
      // that port's repaint, and the loop goes on to the next port.
      try
      {
        // In mode 0 no case matches, so the ports keep their states and are only repainted.
        switch (displayMode)
        {
        default: 
          break;
        case 1: 
          ports[index].setState(secondaryStates[index]);
          break;
        case 2: 
          ports[index].setState(portStates[index]);
          break;
        case 3: 
          ports[index].setState(dataBytes[index]);
          break;
        case 4: 
          ports[index].setState(powerStates[index]);
        }
        ports[index].repaint();
      }
      catch (Exception e) {}
    }
    int pairIndex = 0;
    // With both ports clickable, port 24 gets razors[0] and razors[1] and port 25 gets razors[2]
    // and razors[3].
    for (int index = 24; index < 26; index++) {
      if ((ports[index] instanceof ClickablePort))
      {
        ports[index].setPairValues(razors[pairIndex], razors[(pairIndex + 1)]);
        


        pairIndex += 2;
      }
    }
  }
  
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    
    // This is drawn before the LEDs so that they paint on top of it where they overlap.
    g.drawImage(device.getContext().getImages().getImage("C3750_PWR_MODE_AREA.gif"), 2 + offsetX, 10, this);
    if (!device.isSystemAlert()) {
      g.drawImage(ledOnImage, systemLedX + offsetX, systemLedY, ledWidth, ledHeight, this);
    } else {
      g.drawImage(stateTwoImage, systemLedX + offsetX, systemLedY, ledWidth, ledHeight, this);
    }
    try
    {
      // ledState comes from rps[0]. A value of 1 shows the on image, and 2, 5 and 6 each show
      // their own image. Any other value, such as 3, shows the off LED.
      if (ledState == 1) {
        g.drawImage(ledOnImage, statusLedX + offsetX, statusLedY, ledWidth, ledHeight, this);
      } else if (ledState == 2) {
        g.drawImage(stateTwoImage, statusLedX + offsetX, statusLedY, ledWidth, ledHeight, this);
      } else if (ledState == 5) {
        g.drawImage(stateFiveImage, statusLedX + offsetX, statusLedY, ledWidth, ledHeight, this);
      } else if (ledState == 6) {
        g.drawImage(stateSixImage, statusLedX + offsetX, statusLedY, ledWidth, ledHeight, this);
      } else {
        g.drawImage(ledOffImage, statusLedX + offsetX, statusLedY, ledWidth, ledHeight, this);
      }
    }
    catch (Exception e) {}
    try
    {
      // Lit only when commander[0] was 1.
      if (super.lowerImageMode == 1) {
        g.drawImage(ledOnImage, super.stateIndex + offsetX, upperStateIndex, ledWidth, ledHeight, this);
      } else {
        g.drawImage(ledOffImage, super.stateIndex + offsetX, upperStateIndex, ledWidth, ledHeight, this);
      }
    }
    catch (Exception e) {}
    // All five mode LEDs are drawn off first, and the switch below then draws the one matching
    // displayMode on top of it. A mode outside 0 to 4 leaves all five off.
    g.drawImage(ledOffImage, modeZeroLedX + offsetX, modeZeroLedY, ledWidth, ledHeight, this);
    g.drawImage(ledOffImage, modeOneLedX + offsetX, modeOneLedY, ledWidth, ledHeight, this);
    g.drawImage(ledOffImage, modeTwoLedX + offsetX, modeTwoLedY, ledWidth, ledHeight, this);
    g.drawImage(ledOffImage, stateIndexI + offsetX, stateIndexL, ledWidth, ledHeight, this);
    g.drawImage(ledOffImage, modeFourLedX + offsetX, modeFourLedY, ledWidth, ledHeight, this);
    switch (displayMode)
    {
    default: 
      break;
    case 0: 
      g.drawImage(ledOnImage, modeZeroLedX + offsetX, modeZeroLedY, ledWidth, ledHeight, this);
      break;
    case 1: 
      g.drawImage(ledOnImage, modeOneLedX + offsetX, modeOneLedY, ledWidth, ledHeight, this);
      break;
    case 2: 
      g.drawImage(ledOnImage, modeTwoLedX + offsetX, modeTwoLedY, ledWidth, ledHeight, this);
      break;
    case 3: 
      g.drawImage(ledOnImage, stateIndexI + offsetX, stateIndexL, ledWidth, ledHeight, this);
      break;
    case 4: 
      g.drawImage(ledOnImage, modeFourLedX + offsetX, modeFourLedY, ledWidth, ledHeight, this);
    }
  }
  
  public void layoutButton(int mode)
  {
    super.layoutButton(mode);
    layoutX = (72 + offsetX);
    modules = device.getModules();
    moduleIterator = modules.iterator();
    currentModule = ((Module)moduleIterator.next());
    ports = new PortView[currentModule.getPortCount()];
    
    // Starts 4 groupGaps further right than the constructor's 72, plus offsetX. Only originX and
    // bounds are set.
    layoutX += 4 * groupGap;
    for (int index = 0; index < 24; index++)
    {
      if (index % 2 == 0) {
        layoutY = 23;
      } else {
        layoutY = 48;
      }
      ports[index] = currentModule.getPort(index).findInterface(chassisView);
      ports[index].originX = layoutX;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      if (index % 2 != 0)
      {
        layoutX += ports[index].width + portGap;
        if (index == 11) {
          layoutX += groupGap;
        }
      }
    }
    // Ports 24 and 25 follow 10 pixels after the last column instead of at the constructor's fixed
    // 471.
    layoutX += 10;
    for (int index = 24; index < 26; index++)
    {
      if (index % 2 == 0) {
        layoutY = 25;
      } else {
        layoutY = 50;
      }
      ports[index] = currentModule.getPort(index).findInterface(chassisView);
      ports[index].originX = layoutX;
      ports[index].setBounds(layoutX, layoutY, ports[index].width, ports[index].height + 10);
      if (index % 2 != 0) {
        layoutX += ports[index].width + 10;
      }
    }
  }
  
  protected void setImageStates(byte[] states)
  {
    int pairIndex = 0;
    // A null array leaves every port unchanged.
    if (states == null) {
      return;
    }
    // Runs over ports.length rather than 26, so states needs at least as many entries as the
    // module has ports. A shorter array throws after the earlier ports have been set.
    for (int index = 0; index < ports.length; index++)
    {
      ports[index].setState(states[index]);
      if ((ports[index] instanceof ClickablePort)) {
        // In mode 4, both halves of a clickable port show the port's own state. Other modes use
        // the next two razors entries.
        if (displayMode == 4)
        {
          ports[index].setPairValues(states[index], states[index]);
        }
        else
        {
          ports[index].setPairValues(razors[pairIndex], razors[(pairIndex + 1)]);
          

          // pairIndex moves only here, so non-clickable ports and mode 4 consume no razors
          // entries.
          pairIndex += 2;
        }
      }
      ports[index].repaint();
    }
  }
  
  public void actionPerformed(ActionEvent e)
  {
    // The mode is read from the view rather than this field, then cycles 0, 1, 2, 3, 4, 0. The
    // new value is stored back on the view before the repaint.
    if (isTargetAccepted((Component)e.getSource()))
    {
      displayMode = context.getViewMode();
      if (displayMode == 4) {
        displayMode = 0;
      } else {
        displayMode += 1;
      }
      context.setViewMode(displayMode);
      
      repaint();
      try
      {
        // Modes 0 and 2 both show portStates. For example, a view mode of 3 becomes 4 and applies
        // powerStates. An exception from setImageStates is dropped, and the ports updated up to
        // that point keep their new states.
        switch (displayMode)
        {
        default: 
          break;
        case 1: 
          setImageStates(secondaryStates);
          break;
        case 2: 
          setImageStates(portStates);
          break;
        case 3: 
          setImageStates(dataBytes);
          break;
        case 4: 
          setImageStates(powerStates);
          break;
        case 0: 
          setImageStates(portStates);
        }
      }
      catch (Exception e2) {}
    }
  }
}
