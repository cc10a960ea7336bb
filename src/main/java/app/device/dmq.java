/*
 * Declares a two-entry menu path, Device then Sep1600, registered with an empty label.
 */
package app.device;

import app.device.MenuItem;
import app.device.SubmenuBase;

public class dmq extends SubmenuBase {
	public dmq() {
		MenuItem members[] = new MenuItem[2];
		members[0] = new MenuItem("Device", "400");
		members[1] = new MenuItem("Sep1600", "1600");

		setLabelAndItems("", members);
	}
}
