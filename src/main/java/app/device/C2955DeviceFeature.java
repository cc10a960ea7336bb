/*
 * For the three Catalyst2955 context types, adds an SNMP menu entry to the shared modules and maps
 * two interface names to SNMP classes. Other contexts are left unchanged and get false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class C2955DeviceFeature implements C2955Feature {
	public boolean isSupported() {
		return true;
	}
	
	public boolean applyTo(DeviceContext context) {
	    boolean registered = context instanceof Catalyst2955A  || context instanceof Catalyst2955Switch2  || context instanceof Catalyst2955Switch;
	    if (registered) {
			// A failed SharedModules lookup is printed and skipped, and both mappings below are
			// still put.
			try {
				((SharedModules) context.lookupImplementation(SharedModules.class)).addItem("app.device.SnmpMenuEntry");
			} catch (HelpException e) {
				e.printStackTrace();
			}
	        context.putMapping("app.device.SnmpService", "app.device.SnmpAgentAwareSettings");
            context.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
        }
	    return registered;
	}
}
