/*
 * Draws a panel with an RJ-21 connector picture and four mode LEDs beside the system and RPS LEDs,
 * and lays out the first module's ports in two groups. Mode starts at 3, so the ports first show
 * the per-port mode values. applyState reads the mode array from a ModeState and leaves the
 * status, speed and duplex arrays to SwitchPanel.applyState. actionPerformed cycles the context's
 * view mode and re-pushes whichever array matches it. All drawing is shifted by originX.
 */
package app.device;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class Rj21PortsPanel
    extends DevicePanelBase {

  /**
   * extraY is added to each port cell's width and extraX to its height; both start at 0 and become
   * 12 and 15 after the fourth port.
   */
  int extraX;
  int extraY;
  Image rj21Image;

  public Rj21PortsPanel(Device device, ChassisView chassis) {
    super(device, chassis);
    extraX = 0;
    extraY = 0;

    led3X = 44;
    led3Y = 51;
    led0X = 43;
    led0Y = 58;
    led1X = 42;
    led1Y = 65;
    led2X = 41;
    led2Y = 72;

    mode = 3;
    cursorX = 72;
    cursorY = 28;
    spacing = 5;
    gap = 1;

    rj21Image = device.getContext().getImageLoader().
                getImage("RJ-21.gif");

    // Ports of the first module.
    moduleList = device.getModules();
    moduleIterator = moduleList.iterator();
    currentModule = (Module) moduleIterator.next();
    ports = new PortView[currentModule.getPortCount()];

    // With cursorX 72 and gap 1, port 1 starts at 72 + port 0's width + 1. After port 3 is placed,
    // cursorX jumps to 180 wherever the row ended, and the later cells are 12 pixels wider and 15
    // taller.
    for (int i = 0; i < currentModule.getPortCount(); i++) {
      ports[i] = currentModule.getPort(i).findInterface(
          chassis);
      ports[i].setBounds(cursorX, cursorY,
                         ports[i].width + extraY
                         , ports[i].height + extraX);
      ports[i].originX = cursorX;
      ports[i].originY = cursorY;
      ports[i].setBackground(portBackground);
      cursorX += ports[i].width + extraY + gap;
      add(ports[i]);

      // Ports after the fourth start at x = 180 with larger cells.
      if (i == 3) {
        cursorX = 180;
        extraY = 12;
        extraX = 15;
      }

    }

  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    Image modeImage
        = super.device.getContext().getImageLoader().
        getImage("C3500LRE-mode.gif");

    g.drawImage(modeImage, originX + 2, 10, this);

    byte cState = 1;
    if (context.getLedData() != null) {
      cState = context.getLedData().systemCode;
    }
    // With no LED data, state 1 is used. The state must index a filled ledImages slot.
    g.drawImage(SwitchPanel.ledImages[cState],
                originX + modeX, modeY, iconWidth,
                iconHeight,
                this);
    // Values 1, 2, 5 and 6 of ledState choose the RPS LED image, and any other value draws black.
    // A drawing exception is logged with the class name and painting goes on.
    try {
      if (ledState == 1) {
        g.drawImage(greenLed, originX + ledX,
                    ledY,
                    iconWidth, iconHeight, this);
      }
      else if (ledState == 2) {
        g.drawImage(amberLed,
                    originX + ledX,
                    ledY, iconWidth,
                    iconHeight, this);
      }
      else if (ledState ==
               5) {
        g.drawImage(blinkGreenLed,
                    originX + ledX,
                    ledY, iconWidth,
                    iconHeight, this);
      }
      else if (ledState ==
               6) {
        g.drawImage(rpsBlinkAmberLed,
                    originX + ledX,
                    ledY, iconWidth,
                    iconHeight, this);
      }
      else {
        g.drawImage(blackLed, originX +
                    ledX, ledY,
                    iconWidth,
                    iconHeight, this);
      }
    }
    catch (Exception e) {
      log.error(getClass().getName() +
                      e.toString());
    }
    // All four mode LEDs are drawn black first, and the switch below overdraws the current one in
    // green. So exactly one is lit for modes 0 to 3 and none for any other mode.
    g.drawImage(blackLed, originX + led0X,
                led0Y,
                iconWidth, iconHeight, this);
    g.drawImage(blackLed, originX + led1X,
                led1Y,
                iconWidth, iconHeight, this);
    g.drawImage(blackLed, originX + led2X,
                led2Y,
                iconWidth, iconHeight, this);
    g.drawImage(blackLed, originX + led3X,
                led3Y,
                iconWidth, iconHeight, this);

    // RJ-21 connector image.
    g.drawImage(rj21Image, originX + 340,
                50, rj21Image.getWidth(this),
                rj21Image.getHeight(this),
                this);

    // Light the LED of the current mode.
    switch (mode) {

      case 0:
        g.drawImage(greenLed, originX + led0X,
                    led0Y,
                    iconWidth, iconHeight,
                    this);
        break;

      case 1:
        g.drawImage(greenLed, originX + led1X,
                    led1Y, iconWidth,
                    iconHeight, this);
        break;

      case 2:
        g.drawImage(greenLed, originX + led2X,
                    led2Y, iconWidth,
                    iconHeight, this);
        break;

      case 3:
        g.drawImage(greenLed, originX + led3X,
                    led3Y, iconWidth,
                    iconHeight, this);
        break;

      default:

    }
  }

  // Status messages
  public void applyState(LedData ledData) {

    // The cast needs the data to be a ModeState; otherwise a ClassCastException is thrown before
    // anything is stored.
    modeLeds = ((ModeState) ledData).modes;
    super.applyState(ledData);

    // Only mode 3 pushes new values into the ports here; in modes 0 to 2 the ports keep their last
    // state and are just repainted. A failure on one port is logged and the loop moves on to the
    // next.
    for (int i = 0; i < ports.length; i++) {
      try {
        switch (mode) {
          case 0:
            break;
          case 1:
            break;
          case 2:
            break;
          case 3:
            ports[i].setState(modeLeds[i]);
            break;
          default:
            break;
        }
        ports[i].repaint();

      }
      catch (Exception e) {
        log.error(getClass().getName() +
                        e.toString());
      }
    }
  }

  public void actionPerformed(ActionEvent evt) {

    if (isTargetAccepted((Component) evt.getSource())) {

      // Get toggle view mode and cycle to next state.
      mode = context.getViewMode();
      // The cycle order is 0, 1, 2, 3 and back to 0: 3 wraps to 0, 2 goes to 3, and anything else
      // is incremented. For example, context mode 1 becomes 2, and the ports are then set from
      // speeds.
      if (mode == 3) {
        mode = 0;
      }
      else if (mode == 2) {
        mode = 3;
      }
      else {
        mode++;
      }
      context.setViewMode(mode);

      repaint();

      for (int i = 0; i < ports.length; i++) {
        try {
          // Each port takes the array for the new mode, and a null array (no data yet) leaves it
          // unchanged. An index past the array's end is caught and logged.
          switch (mode) {

            case 0:
              if (ledStates != null) {
                ports[i].setState(ledStates[i]);
                ports[i].repaint();
              }
              break;

            case 1:
              if (duplexes != null) {
                ports[i].setState(duplexes[i]);
                ports[i].repaint();
              }
              break;

            case 2:
              if (speeds != null) {
                ports[i].setState(speeds[i]);

                ports[i].repaint();
              }
              break;

            case 3:
              if (modeLeds != null) {
                ports[i].setState(modeLeds[i]);
                ports[i].repaint();
              }
              break;
            default:
          }
        }
        catch (Exception e) {
          log.error(getClass().getName() +
                          e.toString());
        }
      }
    }
  }

}
