/*
 * Draws a console-style switch face on top of SwitchPanel's background: a mode-label image, a
 * system LED, an RPS LED, a console connector and a two-LED mode indicator. The constructor fixes
 * the LED and button coordinates. Only when the chassis is populated does it add the mode button,
 * with this panel as its action and mouse listener. applyState stores the RPS and per-port arrays
 * and pushes either status or speed values into each port, depending on mode. actionPerformed
 * flips the context's view mode between 0 and 2 and re-pushes the matching array, and layoutButton
 * keeps the mode button in step with the panel's horizontal offset.
 */
package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;

public class ConsolePanel
    extends SwitchPanel {

  int offsetX;
  int offsetY;

  public ConsolePanel(Device device, ViewContext chassis) {
    super(device, chassis);
    offsetX = 0;
    offsetY = 0;

    // System LED
    modeX = 24;
    modeY = 35;
    // RPS LED
    ledX = 24;
    ledY = 42;
    // Status mode LED
    led0X = 24;
    led0Y = 53;
    // Speed mode LED
    led2X = 24;
    led2Y = 60;

    // Mode button button
    buttonX = 2;
    buttonY = 65;
    buttonHeight = 10;
    buttonWidth = 15;
    // The button gets its bounds here, but it is only added to the panel further down, under the
    // same populated-chassis check.
    if (chassis.isPopulated()) {
      modeButton.setBounds(buttonX, buttonY,
                           buttonWidth,
                           buttonHeight);
    }

    // LED icon size.
    iconWidth = 6;
    iconHeight = 2;

    cursorX = 71;
    cursorY = 23;

    this.gap = 1;
    this.spacing = 40;
    portBackground = new Color(82, 115, 140);
    buttonBackground = new Color(115, 132, 165);

    // Sizes come from the background image; Image.getHeight and getWidth return -1 while the image
    // is not yet loaded, so the panel size can be -1 at this point.
    panelHeight = backgroundImage.
                  getHeight(this);
    panelWidth = backgroundImage.getWidth(
        this);

    if (chassis.isPopulated()) {
      // JButton cycle mode button.
      modeButton.setBackground(
          buttonBackground);
      add(modeButton);
      // Treat button click as green label click.
      modeButton.addActionListener(this);
      // Highlite button on mouse over.
      modeButton.addMouseListener(this);
    }

  // With rightArrowX this gives the right bar the corners (700,10), (710,0), (710,69) and
  // (700,79), a strip running down to y 79 (see SwitchPanel.paintComponent).
  rightArrowY = arrowYAlt1;
  }

  public void layoutButton (int offsetX)
  {

    // The superclass stores the offset and repaints; the mode button is then moved by the same
    // amount.
    super.layoutButton (offsetX);

    // Move the mode button with the panel.
    if (super.chassis.isPopulated()) {
      // Only the x position follows offsetX. The y position stays fixed.
      modeButton.setBounds(buttonX + offsetX,
                           buttonY,
                           buttonWidth, buttonHeight);
    }

  }

  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Image modeImage = super.device.getContext().getImageLoader().getImage("mode-2950-LRE.gif");

    // Without LED data the system LED uses state 1, the green image; systemCode indexes
    // SwitchPanel.ledImages, whose slots 1, 2, 4, 5 and 6 are filled.
    byte cState = 1;
    if (context.getLedData() != null) {
      cState = context.getLedData().systemCode;
    }
    g.drawImage(modeImage, 9, 10, this);
    g.drawImage(SwitchPanel.ledImages[cState], modeX, modeY, iconWidth, iconHeight,
                this);
    Image consoleImage = super.device.getContext().getImageLoader()
        .getImage("console.gif");
    g.drawImage(consoleImage, 76, 48, this);
    g.setFont(new Font("serif",
                       Font.PLAIN, 9));
    g.drawString("CONSOLE", 67, 45);
    // RPS LED: states 1, 2, 5 and 6 each pick their own image, and any other value, including the
    // starting 4, draws the black LED. An exception while drawing is swallowed so the rest of the
    // panel still paints.
    try {
      if (ledState == 1) {
        g.drawImage(greenLed, ledX, ledY, iconWidth, iconHeight, this);
      }
      else if (ledState == 2) {
        g.drawImage(amberLed, ledX, ledY, iconWidth, iconHeight, this);
      }
      else if (ledState == 5) {
        g.drawImage(blinkGreenLed, ledX, ledY, iconWidth, iconHeight, this);
      }
      else if (ledState == 6) {
        g.drawImage(rpsBlinkAmberLed, ledX, ledY, iconWidth, iconHeight, this);
      }
      else {
        g.drawImage(blackLed, ledX, ledY, iconWidth, iconHeight, this);
      }
    }
    catch (Exception e) {
    }
    // Cycle button is toggling mode.
    switch (mode) {

      // Mode 0 lights the status LED and blanks the speed LED, mode 2 does the reverse, and any
      // other mode draws neither.
      case 0:
        g.drawImage(greenLed, led0X, led0Y, iconWidth,
                                iconHeight, this);
        g.drawImage(blackLed, led2X, led2Y, iconWidth,
                        iconHeight, this);
        break;

      case 2:
        g.drawImage(greenLed, led2X, led2Y, iconWidth,
                                iconHeight, this);
        g.drawImage(blackLed, led0X, led0Y, iconWidth,
                        iconHeight, this);
        break;
      default:

    }
  }

  public void update(Graphics g)
  {
    // Repaint requests go straight to paintComponents for the child components, skipping the
    // default background clear of update.
    paintComponents(g);
  }


  /**
   * Does not call SwitchPanel.applyState, so duplexes and razors are not stored here. The RPS LED
   * takes rps[0], and statuses and speeds need at least ports.length entries. In a mode other than
   * 0 or 2 each port keeps its state but is still repainted.
   */
  public void applyState(LedData ledData) {

    ledState = ledData.rps[0];
    ledStates = ledData.statuses;

    // Port speed color codes.
    speeds = ledData.speeds;

    for (int i = 0; i < ports.length; i++) {
      switch (mode) {

        case 0:
          ports[i].setState(ledStates[i]);
          break;

        case 2:
          ports[i].setState(speeds[i]);
          break;

        default:
      }
      ports[i].repaint();
    }
  }

  public void actionPerformed(ActionEvent evt) {

    // The mode is read from the context, not this panel's field. 0 becomes 2, 2 becomes 0, and any
    // other value is written back unchanged. For example, context mode 2 gives mode 0, the context
    // is set to 0, and the ports are shown with ledStates.
    if (isTargetAccepted((Component) evt.getSource())) {

      // Get toggle view mode and cycle to next state.
      mode = context.getViewMode();
      // This model only toggles between status and speed.
      if (mode == 0) {
        mode = 2;
      }
      else if (mode == 2) {
        mode = 0;
      }

      context.setViewMode(mode);
      repaint();

      switch (mode) {

        case 0:
          showPorts(ledStates);
          break;

        case 2:
          showPorts(speeds);
          break;

        default:
      }
    }
  }

  protected void showPorts(byte[] analysisMode) {
    // A click before the first applyState finds the array still null, and the ports are left as
    // they are.
    if (analysisMode == null) {
      return;
    }
    for (int i = 0; i < ports.length; i++) {
      ports[i].setState(analysisMode[i]);
    }
  }

}
