/*
 * Defines a "Voice VLAN" tab with two menu items and a separator, plus a page class that is loaded
 * by name once and kept in the static pageClass field.
 */
package app.device;

public class VoiceVlanSetting extends FeatureTab {
public VoiceVlanSetting() {
	setItems(new MenuItem[] { new MenuItem ("VLAN", "600"), new MenuItem("Voice VLAN...", "500") });
	setTitle("Voice VLAN");
	setSeparator(true);
	setPageClass((pageClass != null) ? pageClass : (pageClass = loadClass("app.device.AbstractDialogPanel2")));
}

static Class pageClass;
static Class loadClass(String name) {
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
