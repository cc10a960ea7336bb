/*
 * Declares the Help then Overview... menu path, registered with an empty label.
 */
package app.device;

public class HelpMenuItem extends HelpTopicMenu {
	public HelpMenuItem() {
		MenuItem members[] = new MenuItem[2];
		members[0] = new MenuItem("Help", "9000");
		members[1] = new MenuItem("Overview...", "100");

		setLabelAndItems("", members);
	}
}
