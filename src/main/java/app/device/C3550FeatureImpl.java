/*
 * Adds a QoS map page mapping and a QoS maps menu item to any of six listed switch classes, and
 * returns false for any other device.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class C3550FeatureImpl implements C3550Feature {
	static Class duaClass;
	
	public boolean isSupported() {
		return true;
	}
	
	public boolean applyTo(DeviceContext device) {
		boolean flag = false;
		if ((device instanceof Catalyst3550Switch) || (device instanceof Catalyst3550Switch2)
				|| (device instanceof Catalyst3550FXSwitch) || (device instanceof Catalyst3550Edge)) {
			flag = true;
			device.putMapping("app.device.rz", "app.device.QosMapPage");
		}

		// If a device matches both checks, the same pair is put again.
		if ((device instanceof Catalyst3550Uplink) || (device instanceof Catalyst3550Access)) {
			flag = true;
			device.putMapping("app.device.rz", "app.device.QosMapPage");
		}

		// The menu item is added only when some check matched. A HelpException is printed and flag
		// is still returned.
		if (flag) {
			try {
				((dua) device.lookupImplementation(duaClass == null ? (duaClass = loadClass("app.device.dua"))
						: duaClass)).addItem("app.device.QosMapsTab");
			} catch (HelpException helpexception) {
				helpexception.printStackTrace();
			}
		}
		return flag;
	}
	
	static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}catch(ClassNotFoundException classnotfoundexception) { 
			throw new NoClassDefFoundError(classnotfoundexception.getMessage()); 
		}
	}

}
