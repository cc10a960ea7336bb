/*
 * Declares a two-entry menu path, Cluster then Sep600, registered with an empty label.
 */
package app.device;

public class ClusterSubmenu extends SubmenuBase {
	public ClusterSubmenu() {
		MenuItem members[] = new MenuItem[2];
		members[0] = new MenuItem("Cluster", "300");
		members[1] = new MenuItem("Sep600", "600");

		setLabelAndItems("", members);
	}
}
