/*
 * Adds an admin menu item and an ARP table panel mapping to a CiescmSwitch; any other device is
 * left untouched and gets false.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmFeatureImpl implements CIESMFeature {
	static Class duaClass;
	
	public boolean isSupported() {
		return true;
	}
	
	public boolean applyTo(DeviceContext device) {
		 if(device instanceof CiescmSwitch) {
			 // The dua class is resolved once into duaClass. A HelpException is printed and the
			 // mapping is still put.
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
