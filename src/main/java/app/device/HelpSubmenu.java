/*
 * Declares a two-entry menu path, Help then Sep300, registered with an empty label.
 */
package app.device;

public class HelpSubmenu extends SubmenuBase {
	public HelpSubmenu() {
		MenuItem members[] = new MenuItem[2];
		members[0] = new MenuItem("Help", "9000");
		members[1] = new MenuItem("Sep300", "300");

		setLabelAndItems("", members);
	}

}
