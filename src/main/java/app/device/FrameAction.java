/*
 * Turns any action event into a call to perform on the held request; the event's details are not
 * read.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameAction implements ActionListener {

	private final ActionRequest frame;

	FrameAction(ActionRequest frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.perform();
	}
}
