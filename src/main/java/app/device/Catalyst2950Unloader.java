/*
 * For the same ten device types that Catalyst2950Support checks, maps a dialog name to a MAC
 * address panel class name and adds a menu name to the collection looked up from "app.device.dua".
 * It returns whether the context matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2950.device.C2950Feature;

public class Catalyst2950Unloader implements C2950Feature {
public boolean isSupported() {
    return true;
}

public boolean applyTo(DeviceContext dc) {
    boolean wasUsed = false;
    if (dc instanceof DeviceModel06 || 
            dc instanceof Catalyst2950St8Lre || 
            dc instanceof DeviceModel08 || 
            dc instanceof DeviceModel09 ||
            dc instanceof Catalyst2950C24 ||
            dc instanceof DeviceModel11 ||
            dc instanceof Catalyst2950SX24 ||
            dc instanceof DeviceModel13 ||
            dc instanceof DeviceModel14 ||
            dc instanceof DeviceModel15 ) {
        wasUsed = true;
        dc.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
    }
    // The menu item is added only after a match; a HelpException from the lookup is printed and
    // the method still returns true.
    if (wasUsed) {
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
		// A missing class surfaces as NoClassDefFoundError, an unchecked error, so callers need no
		// checked exception handling.
		throw new NoClassDefFoundError(e.getMessage());
	}
}
}
