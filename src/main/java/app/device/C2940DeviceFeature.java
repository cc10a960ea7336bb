/*
 * Registers a MAC address panel mapping and a MAC address menu on a context that is a
 * Catalyst2940Switch or Catalyst2940, and returns whether it matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class C2940DeviceFeature implements C2940Feature {
    public boolean isSupported() {
        return true;
    }
    public boolean applyTo(DeviceContext context) {
        boolean registered = false;
        if (context instanceof Catalyst2940Switch || context instanceof Catalyst2940) {
            registered = true;
            context.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
        }
        // The menu is added after the mapping. A HelpException from the lookup is printed and
        // swallowed, so true is still returned.
        if (registered) {
			try {
				((SharedModules) context.lookupImplementation(SharedModules.class)).addItem("app.device.MacAddressMenu");
			} catch (HelpException e) {
				e.printStackTrace();
			}
        }
        return registered;
    }
}
