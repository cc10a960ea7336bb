/*
 * Adds a voice VLAN menu item and a dialog page mapping to the device it is given.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class C2970VersionFeature implements C2970Feature {
	static Class duaClass;

	public boolean isSupported() {
		return true;
	}

	public boolean applyTo(DeviceContext device) {
		boolean flag = false;
		if(device instanceof Catalyst2970Switch)
			flag = true;
		if(flag) {
			// The cast to Device is reached only for the matched switch type.
			String s = ((Device)device).getModel();
			// the result of this version check is not used
			if(s.indexOf("12.1(11)AX") != -1 || s.indexOf("12.1(14)EA1") != -1 || s.indexOf("12.1(19)EA1") != -1) {
				boolean knownVersion = true;
			} else {
				boolean knownVersion = false;
			}
		} 
		// This runs for any device type, not only the matched switch, so applyTo returns true
		// whenever it completes. A HelpException skips putMapping, since both calls sit in the
		// same try.
		try {
			((dua)device.lookupImplementation(duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass)).addItem("app.device.VoiceVlanSetting");
			device.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
		}
		catch(HelpException helpexception) {
			helpexception.printStackTrace();
		}
		return true;
	}

	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
