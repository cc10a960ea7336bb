/*
 * Calls refresh on the owner for each action event; a PropertyVetoException from refresh is caught
 * and dropped without any report.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;

class RefreshAction implements ActionListener {

	private final Dialogs owner;

	RefreshAction(Dialogs owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			owner.refresh();
		}
		catch (PropertyVetoException pve) {
		}
	}
}
