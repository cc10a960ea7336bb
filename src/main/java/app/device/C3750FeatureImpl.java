/*
 * Adds a MAC address panel mapping and menu item to any of seven listed switch classes, and
 * returns false for any other device.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class C3750FeatureImpl implements C3750Feature {
	static Class duaClass;

	public boolean isSupported() {
		return true;
	}

	public boolean applyTo(DeviceContext device) {
		boolean flag = false;

		 if((device instanceof Catalyst3750Switch) || (device instanceof Catalyst3750Switch48P) || (device instanceof Catalyst3750Router)
				||
		     (device instanceof Catalyst3750Edge) || (device instanceof Catalyst3750Switch2) || (device instanceof Catalyst3750Switch48)
				||
			 (device instanceof Catalyst3750Uplink)) {
			 flag = true;
			 // The mapping is put before the menu lookup, so it stays in place even when the
			 // lookup throws HelpException.
			 device.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
		 }

		 if(flag) {
			 // duaClass is loaded on the first call and reused after that.
			 try {
				((dua)device.lookupImplementation(duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass)).addItem("app.device.MacAddressMenu");
			 } catch (HelpException f) {
				f.printStackTrace();
			 }
		 }

		return flag;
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
