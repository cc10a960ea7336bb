/*
 * On an action, calls Dialogs.setAllVisible with TRUE for the owner, then passes the same event on
 * to the owner's listener.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideAllAction implements ActionListener {

	private final Dialogs owner;

	HideAllAction(Dialogs owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		Dialogs.setAllVisible(owner, Boolean.TRUE);
		Dialogs.getListener(owner).actionPerformed(e);
	}
}
