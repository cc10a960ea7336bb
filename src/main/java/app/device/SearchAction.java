/*
 * Copies the field's current text into the owner's search text, then hands the event to the
 * owner's listener, which thus sees the new text.
 */
package app.device;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class SearchAction implements ActionListener {

	private final JTextField field;
	private final Dialogs owner;

	SearchAction(Dialogs owner, JTextField field) {
		this.owner = owner;
		this.field = field;
	}

	public void actionPerformed(ActionEvent e) {
		Dialogs.setSearchText(owner, field.getText());
		Dialogs.getListener(owner).actionPerformed(e);
	}
}
