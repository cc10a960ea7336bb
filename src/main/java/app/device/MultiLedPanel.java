/*
 * Renders a stack switch's front-panel LEDs and a mode button that cycles which per-port data set
 * the port views show. applyState stores every data set from a SystemStatus and pushes the one for
 * the current view to the ports. A mode-button click, through actionPerformed, calls cycleState on
 * the renderer of each switch in the same logical stack, so each one steps its view mode and
 * reapplies its stored data. paintComponent draws the panel LEDs from the stored codes and the
 * current view.
 */
package app.device;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Swing Jpanel which renders the LEDs of a stack chassis and a mode button
 * that cycles the view of the ports.
 *
 */
public class MultiLedPanel extends SwitchPanel {
	byte imageMode;
	byte lowerImageMode;
	byte[] imageBytes;

	int stateIndex;
	int upperStateIndex;
	int stateIndexI;
	int stateIndexL;

	// LED places, sizes and colours, under the names the subclasses use.
	int firstX;
	int firstY;
	int secondX;
	int secondY;
	int state0X;
	int state0Y;
	int state1X;
	int state1Y;
	int state2X;
	int state2Y;
	int systemLedX;
	int systemLedY;
	int statusLedX;
	int statusLedY;
	int modeZeroLedX;
	int modeZeroLedY;
	int modeOneLedX;
	int modeOneLedY;
	int modeTwoLedX;
	int modeTwoLedY;
	int modeFourLedX;
	int modeFourLedY;
	int modeLabelX;
	int modeLabelY;
	int labelWidth;
	int labelHeight;
	int imageOffsetX;
	int imageOffsetY;
	int cellWidth;
	int cellHeight;
	int rowHeight;
	int viewState;
	Color lightColor;
	Color shadowColor;
	Color darkShadowColor;
	Color labelColor;
	Color textColor;
	Color normalColor;
	Color modeLabelBackground;
	Image blankImage;
	Image lastImage;
	Image greenBlinkImage;
	Image amberBlinkImage;
	Image ledOnImage;
	Image ledOffImage;
	Image stateTwoImage;
	Image stateFiveImage;
	Image stateSixImage;
	ActionListener actionHandler = this;
	byte[] portStates;
	byte[] labelStates;
	byte[] powerStates;
	byte[] secondaryStates;

	/**
	 * Constructs a MultiLedPanel using the specified chassis data.
	 * <p>
	 *
	 * @param device Device.
	 * @param chassisView ChassisView that is being drawn upon. Needed to
	 * retrieve the current state of the view.
	 */
	public MultiLedPanel(Device device, ViewContext chassisView) {
		// The LEDs are stacked six pixels apart from firstY = 31: secondY 37, upperStateIndex 43,
		// then the four mode LEDs at 49, 55, 61 and 67, with the mode button one pixel below the
		// last at 68.
		super(device, chassisView);
		firstX = 7;
		firstY = 25 + 6;
		secondX = 7;
		secondY = firstY + 6;

		stateIndex = 7;
		upperStateIndex = secondY + 6;
		state0X = 7;
		state0Y = upperStateIndex + 6;
		state1X = 7;
		state1Y = state0Y + 6;
		state2X = 7;
		state2Y = state1Y + 6;
		stateIndexI = 7;
		stateIndexL = state2Y + 6;
		buttonX = 33;
		buttonY = stateIndexL + 1;
		buttonHeight = 8;
		buttonWidth = 10;

		imageOffsetX = 5;
		imageOffsetY = 2;

		cellWidth = 71;
		cellHeight = 23;
		spacing = 1;
		rowHeight = 40;

		lightColor = new Color(224,224,224);
		shadowColor = new Color(176,176,176);
		labelColor = Color.black;
		textColor = Color.black;

		// Panel size follows the background image.
		panelHeight = backgroundImage.getHeight(this);
		panelWidth = backgroundImage.getWidth(this);
		rightArrowY = arrowYAlt1;

		// The mode button is only added when the view is populated, so layoutButton checks the
		// same flag before moving it.
		if (chassisView.isPopulated()) {
			modeButton.setBounds(buttonX + 20, buttonY, buttonWidth, buttonHeight);
			modeButton.setBackground(shadowColor);
			add(modeButton);
			modeButton.addActionListener(this);
			modeButton.addMouseListener(this);
		}

		lastImage = blankImage;
		highlightColor = new Color(176,176,176);
		darkShadowColor = new Color(128,128,128);
	}

	public void layoutButton(int height) {
		super.layoutButton(height);
		if (chassisView.isPopulated()) {
			// After the superclass layout, the button is placed at buttonX shifted by offsetX,
			// replacing the fixed +20 used in the constructor.
			modeButton.setBounds(buttonX + offsetX, buttonY, buttonWidth, buttonHeight);
                }
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Image modeImage;
		// Code 1 is on, 2 amber, anything else off; every LED here is drawn scaled to imageOffsetX
		// by imageOffsetY pixels.
		switch(imageMode) {
			case 1:
				modeImage = onImage;
				break;
			case 2:
				modeImage = amberImage;
				break;
			default:
				modeImage = offImage;
				break;
		}

		g.drawImage(modeImage, firstX + offsetX, firstY, imageOffsetX, imageOffsetY, this);

		Image stateImage;
		// ledState 1 and 5 are green, steady and blinking; 2 and 6 are amber, steady and blinking;
		// other values are off.
		switch(ledState) {
			case 1:
				stateImage = onImage;
				break;
			case 5:
				stateImage = greenBlinkImage;
				break;
			case 2:
				stateImage = amberImage;
				break;
			case 6:
				stateImage = amberBlinkImage;
				break;
			default:
				stateImage = offImage;
				break;
		}

		g.drawImage(stateImage, secondX + offsetX, secondY, imageOffsetX, imageOffsetY, this);

		Image lowerImage;
		switch(lowerImageMode) {
			case 1:
				lowerImage = onImage;
				break;
			default:
				lowerImage = offImage;
				break;
		}

		g.drawImage(lowerImage, stateIndex + offsetX, upperStateIndex, imageOffsetX, imageOffsetY, this);

		// Exactly one of the four mode LEDs is lit, matching viewState; a value outside 0 to 3
		// draws none of them.
		switch(viewState) {
			case 0:
				g.drawImage(onImage, state0X + offsetX, state0Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state1X + offsetX, state1Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state2X + offsetX, state2Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, stateIndexI + offsetX, stateIndexL, imageOffsetX, imageOffsetY, this);
				break;
			case 1:
				g.drawImage(offImage, state0X + offsetX, state0Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(onImage, state1X + offsetX, state1Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state2X + offsetX, state2Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, stateIndexI + offsetX, stateIndexL, imageOffsetX, imageOffsetY, this);
				break;
			case 2:
				g.drawImage(offImage, state0X + offsetX, state0Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state1X + offsetX, state1Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(onImage, state2X + offsetX, state2Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, stateIndexI + offsetX, stateIndexL, imageOffsetX, imageOffsetY, this);
				break;
			case 3:
				g.drawImage(offImage, state0X + offsetX, state0Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state1X + offsetX, state1Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(offImage, state2X + offsetX, state2Y, imageOffsetX, imageOffsetY, this);
				g.drawImage(onImage, stateIndexI + offsetX, stateIndexL, imageOffsetX, imageOffsetY, this);
				break;
			default:
				break;
		}
	}

	/**
	 * Paints only the child components instead of the default update.
	 */
	public void update(Graphics g) {
		paintComponents(g);
	}

	/**
	 * Update the chassis with the given data.
	 * @param data Data to be applied to the chassis.
	 */
	public void applyState(LedData data) {
		// data must be a SystemStatus, or the cast throws ClassCastException.
		SystemStatus ledData = (SystemStatus)data;

		imageMode = ledData.systemCode;
		ledState = ledData.rps[0];
		lowerImageMode = ledData.commander[0];
		// All four data sets are kept so cycleState can switch views later without new data: view
		// 0 shows statuses, 1 duplexes, 2 speeds and 3 stack.
		ledStates = data.statuses;
		portStates = ledData.speeds;
		labelStates = ledData.duplexes;
		imageBytes = ledData.stack;
		razors = ledData.razors;

		// Each array needs at least ports.length entries; a viewState outside 0 to 3 sets no state
		// but still repaints each port.
		for (int i = 0; i < ports.length; i++) {
			switch (viewState) {
				case 0:
					ports[i].setState(ledStates[i]);
					break;
				case 1:
					ports[i].setState(labelStates[i]);
					break;
				case 2:
					ports[i].setState(portStates[i]);
					break;
				case 3:
					ports[i].setState(imageBytes[i]);
					break;
			}
			ports[i].repaint();
		}
	}

	// Advances to the next view and applies its states to the ports.
	public void cycleState() {
        	// Cycling only happens when isTargetAccepted allows the mode button.
        	if (isTargetAccepted(modeButton)) {
			viewState = context.getViewMode();
			// The view mode is read from the context and advances 0, 1, 2, 3, then wraps to 0; the
			// new mode is stored back before the ports get the matching data set.
			if(viewState == 3) {
				viewState = 0;
			}
			else {
				viewState = viewState + 1;
			
			}
			context.setViewMode(viewState);
			repaint();
			switch(viewState) {
				case 0:
					setImageStates(ledStates);
					break;
				case 1:
					setImageStates(labelStates);
					break;
				case 2:
					setImageStates(portStates);
					break;
				case 3:
					setImageStates(imageBytes);
					break;
				default:
					break;
			}
		}
        }

    	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (!isTargetAccepted((Component)source)) {
			return;
		}

		if (source == modeButton) {
			// Only CommonSwitch2 devices react; the click cycles the renderer that createRenderer
			// returns for each switch in the logical stack, skipping null results.
			if (device instanceof CommonSwitch2) {

	    			// Determine the switches that need to be cycled.
	        		for (CommonSwitch2 aSwitch : (List<CommonSwitch2>)DeviceTreeUtil.getNodes(((CommonSwitch2)device).getLogicalStack())) {
					MultiLedPanel aPanel = (MultiLedPanel)aSwitch.createRenderer(chassisView);
					if (aPanel != null) {
						aPanel.cycleState();
					}
				}
			}

		return;
		}
	}

    	protected void setImageStates(byte [] data) {
    		int counter = 0;

    		// A data set not yet received leaves the ports unchanged.
    		if (data == null)
    			return;

		for (int i = 0; i < ports.length; i++) {
			ports[i].setState(data[i]);
			// Each ClickablePort takes the next two colors, in child order, so razors needs
			// two entries per clickable port.
			if (ports[i] instanceof ClickablePort) {
				// With ClickablePorts at indexes 0 and 2, port 0 reads razors[0] and [1] and port
				// 2 reads razors[2] and [3], since counter does not move for other port types.
				ports[i].setPairValues(razors[counter], razors[counter + 1]);
				counter += 2;
			}
        	}
	}

}
