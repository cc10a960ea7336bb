/*
 * Applies the MAC address dialog mapping and menu entry to six listed 3550 device types, returning
 * true only for those; other contexts are left unchanged.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class Catalyst3550Support implements C3550Feature {

public boolean isSupported() {
    return true;
}

public boolean applyTo(DeviceContext dc) {
    boolean wasUsed = false;
    if (dc instanceof Catalyst3550Switch || dc instanceof Catalyst3550Switch2
            || dc instanceof Catalyst3550FXSwitch || dc instanceof Catalyst3550Edge
            || dc instanceof Catalyst3550Uplink || dc instanceof Catalyst3550Access) {
        wasUsed = true;
        dc.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
    }
    if (wasUsed) {
        // The cast assumes the looked-up implementation is a SortedItemCollection; a HelpException
        // is printed rather than rethrown, so the mapping above stays in place.
        try {
            ((SortedItemCollection) dc.lookupImplementation(loadClass("app.device.dua"))).addItem("app.device.MacAddressMenu");
        } catch (HelpException ioe) {
            ioe.printStackTrace();
        }
    }
    return wasUsed;
}


//Reflection shorthand.
static Class loadClass(String className) {
	try {
		return Class.forName(className);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
