/*
 * Button that flips the context's view mode between 0 and 1 and reapplies the matching LED data,
 * status values or duplexes, through applyValue.
 */
package app.device;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class ToggleStateButton extends CardBase {

	public ToggleStateButton(Device device, ChassisView chassisView) {
		super(device, chassisView);
	}

	public void actionPerformed(ActionEvent e) {
		if (isTargetAccepted((Component)e.getSource())) {
			state = context.getViewMode();
			// The cycle state alternates between 0 (status LEDs) and 1 (duplex LEDs).
			if (state == 1) {
				state = 0;
			}
			else {
				state = state + 1;
			}
			context.setViewMode(state);
			repaint();
			// A stored mode other than 0 or 1 just increments, so 2 becomes 3, and then no data is
			// applied.
			switch(state) {
				case 0:
					super.applyValue(ledStates);
					break;
				case 1:
					super.applyValue(duplexes);
					break;
				default:
					break;
			}
		}
	}
}
