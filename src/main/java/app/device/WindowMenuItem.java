/*
 * Declares a single-entry Window menu path with an empty label.
 */
package app.device;

public class WindowMenuItem extends EmbeddedMenu {
	public WindowMenuItem() {
		MenuItem members[] = new MenuItem[1];
		members[0] = new MenuItem("Window", "8900");

		setLabelAndItems("", members);
	}
}
