/*
 * For the six Catalyst3550 context types, maps two interface names to hostname classes and adds a
 * device panel to the shared modules. Any other context is left unchanged and gets false.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class C3550DeviceFeature implements C3550Feature {
    public boolean isSupported() {
        return true;
    }
    public boolean applyTo(DeviceContext context) {
        boolean registered = false;
        if (context instanceof Catalyst3550Switch
                || context instanceof Catalyst3550Switch2
                || context instanceof Catalyst3550FXSwitch
                || context instanceof Catalyst3550Edge
                || context instanceof Catalyst3550Uplink
                || context instanceof Catalyst3550Access) {
            registered = true;
            context.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
            // The lookup goes through the context's registry, so an existing SharedModules
            // instance is reused. A HelpException is printed, and the second mapping is still put.
            try {
				((SharedModules) context.lookupImplementation(SharedModules.class)).addItem("app.device.DevicePanel");
			} catch (HelpException e) {
				e.printStackTrace();
			}
			context.putMapping("app.device.PortStatusLookup", "app.device.HostnameConfigQuery");
        }
        return registered;
    }
}
