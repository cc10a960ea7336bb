package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

/**
 * Applies to every device context. It adds a protected port tab to the shared modules, maps one
 * interface name to a panel, and returns true.
 */
public class CiesmDeviceFeature implements CIESMFeature {
	public boolean isSupported() {
		return true;
	}
	public boolean applyTo(DeviceContext context) {
		try {
			((SharedModules) context.lookupImplementation(SharedModules.class)).addItem("app.device.ProtectedPortTab");
		} catch (HelpException e) {
			e.printStackTrace();
		}
		context.putMapping("app.device.wo", "app.device.ProtectedPortPanel");
		return true;
	}
}
