/*
 * Adds an admin menu item and an ARP table panel mapping to a Catalyst2970Switch device, and
 * reports whether it applied.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

public class C2970FeatureImpl implements C2970Feature {
	static Class duaClass;

	public boolean isSupported() {
		return true;
	}

	public boolean applyTo(DeviceContext device) {
		 if(device instanceof Catalyst2970Switch) {
			 // The dua class is loaded on first use and kept in duaClass. A HelpException is only
			 // printed, and the mapping below is still added.
			 try {
				((dua)device.lookupImplementation(duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass)).addItem("app.device.AdminMenu");
			 } catch (HelpException e) {
				e.printStackTrace();
			 }
			 device.putMapping("app.device.AbstractDeviceTask", "app.device.ArpTablePanel");
		 }
		 else
			 return false;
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
