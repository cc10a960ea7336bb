/*
 * On an action, calls Dialogs.setAllVisible with FALSE for the owner, then passes the same event
 * on to the owner's listener.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowAllAction implements ActionListener {

	private final Dialogs owner;

	ShowAllAction(Dialogs owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		Dialogs.setAllVisible(owner, Boolean.FALSE);
		Dialogs.getListener(owner).actionPerformed(e);
	}
}
