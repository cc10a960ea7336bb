/*
 * Adds hostname configuration to seven listed 3750 device types. It maps a config panel name to a
 * hostname dialog, adds a device panel to the collection looked up from "app.device.dua", and maps
 * a port status lookup to a hostname config lookup. It returns true only when the context matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;

public class Catalyst3750Support implements C3750Feature {
    public boolean isSupported() {
        return true;
    }
    
    public boolean applyTo(DeviceContext dc) {
        boolean wasUsed = false;
        
        if (dc instanceof Catalyst3750Switch || 
            dc instanceof Catalyst3750Switch2 ||
            dc instanceof Catalyst3750Stack ||
            dc instanceof Catalyst3750Led ||
            dc instanceof Catalyst3750Router ||
            dc instanceof Catalyst3750Edge ||
            dc instanceof Catalyst3750Uplink) {
            wasUsed = true;
            dc.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
            
            // A lookup failure is printed and skipped, so the final mapping is still applied.
            try {
                ((SortedItemCollection) dc.lookupImplementation(loadClass("app.device.dua"))).addItem("app.device.DevicePanel");
            } catch (HelpException ioe) {
                ioe.printStackTrace();
            }
            
            dc.putMapping("app.device.PortStatusLookup", "app.device.HostnameConfigLookup");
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
