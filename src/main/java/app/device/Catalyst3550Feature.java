/*
 * Enables a feature for six device classes running one of a fixed list of releases. applyTo
 * narrows enabled through a type check and then a version check. When both pass, it adds the
 * "app.device.VoiceVlanSetting" item to the context's dua implementation and adds a panel mapping.
 * The dua Class is loaded once and cached in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class Catalyst3550Feature
 implements C3550Feature
{
public boolean isSupported()
{
	return true;
}

public boolean applyTo(DeviceContext deviceContext)
{
	boolean enabled = false;

	if (deviceContext instanceof Catalyst3550Uplink
	 || deviceContext instanceof Catalyst3550Access
	 || deviceContext instanceof Catalyst3550FXSwitch
	 || deviceContext instanceof Catalyst3550Switch
	 || deviceContext instanceof Catalyst3550Switch2
	 || deviceContext instanceof Catalyst3550Edge)
		enabled = true;

	if (enabled) {
		if (DeviceVersionUtil.forDevice((Device)deviceContext)
		 .compareVersion("12.1(8)EA1") == 1)
			enabled = true;
	}

	if (enabled) {
		// supported EA releases
		String version = ((Device)deviceContext).getVersion();
		if (version.indexOf("12.1(9)EA1") != -1
		 || version.indexOf("12.1(11)EA1") != -1
		 || version.indexOf("12.1(12c)EA1") != -1
		 || version.indexOf("12.1(13)EA1") != -1
		 || version.indexOf("12.1(14)EA1") != -1
		 || version.indexOf("12.1(19)EA1") != -1)
			enabled = true;
		else
			enabled = false;
	}

	if (enabled) {
		try {
			((dua)
			 deviceContext.lookupImplementation(duaClassCache == null
			 ? (duaClassCache = loadClass("app.device.dua")) : duaClassCache)
			 ).addItem("app.device.VoiceVlanSetting");
			deviceContext.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
		}
		catch (HelpException e) {
			e.printStackTrace();
			// Unlike the type and version checks, a failed item addition skips the mapping and
			// makes applyTo return false.
			enabled = false;
		}
	}
	return enabled;
}

static Class duaClassCache;

static Class loadClass(String name)
{
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

} // end Catalyst3550Feature
