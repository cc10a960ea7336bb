/*
 * Declares the Device, AVVID Wizards, Data... path. The label is the DataWizard class name for
 * reflective handler creation. Position 3 selects a different MenuStrategy than the default of 4.
 */
package app.device;

import app.device.MenuItem;
import app.device.MenuItemBase;

public class dmu extends MenuItemBase {
	static Class proxyClass;

	public dmu() {
		MenuItem members[] = new MenuItem[3];

		members[0] = new MenuItem("Device", "400");
		members[1] = new MenuItem("AVVID Wizards", "1200");
		members[2] = new MenuItem("Data...", "300");

		String menuName = (proxyClass == null ? (proxyClass = loadClass("app.device.DataWizard")) : proxyClass).getName();

		setLabelAndItems(menuName, members);
		setPosition(3);
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
