package app.device;

import java.awt.Component;
import java.awt.event.ActionEvent;

/**
 * Swing panel with buttons that switches its views between the supplied data
 * when the "mode" button is hit.
 *
 */
public class ModeCyclePanel extends ModePanel {

	/**
	 * Constructs a ModeCyclePanel using the specified data.  <p>
	 *
	 * @param device Device description.
	 * @param chassisView The ChassisView that is being drawn upon.
	 */
	public ModeCyclePanel(Device device, ChassisView chassisView) {
		super(device, chassisView);
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (!isTargetAccepted((Component)source)) {
			return;
		}
		state = context.getViewMode();
		// The cycle state alternates between 0 and 1. State 0 applies dataOne and state 1 applies
		// dataTwo, each entry to the child at the same index.
		if (state == 1) {
			state = 0;
		}
		else {
			state = state + 1;
		}
		context.setViewMode(state);
		repaint();

		for (int i = 0; i < ports.length; i++) {
			// A failure on one child is logged and the loop moves on to the next one.
			try {
				switch(state) {
					case 0:
						// A null data set leaves the ports unchanged.
						if (dataOne != null) {
							ports[i].setState(dataOne[i]);
						}
						break;
					case 1:
						if (dataTwo != null) {
							 ports[i].setState(dataTwo[i]);
						}
						break;
					default:
						break;
                		}
            		}
			catch (Exception ex) {
                		SwitchPanel.log.warn(this.getClass().getName() + ex.toString());
        		}
        	}
	}
}
