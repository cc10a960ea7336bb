/*
 * Enables a feature for five device classes. applyTo checks the context's type and, on a match,
 * adds the "app.device.AdminMenu" item to the context's dua implementation and adds a class-name
 * mapping. loadClass loads the dua Class once and caches it in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class Catalyst3500Feature
 implements C3500Feature
{
public boolean isSupported()
{
	return true;
}

public boolean applyTo(DeviceContext deviceContext)
{
	boolean enabled = false;

	if ((deviceContext instanceof WsC3508GxlSwitch)
	 || (deviceContext instanceof Catalyst2900Device2)
	 || (deviceContext instanceof Catalyst3500Device)
	 || (deviceContext instanceof Catalyst3500Stack2)
	 || (deviceContext instanceof Catalyst2900Stack))
		enabled = true;

	if (enabled) {
		try {
			((dua)
			 deviceContext.lookupImplementation(duaClassCache == null
			 ? (duaClassCache = loadClass("app.device.dua")) : duaClassCache)
			 ).addItem("app.device.AdminMenu");
		}
		catch (HelpException e) {
			// If adding the item fails, the error is only printed; the mapping is still added and
			// applyTo returns true.
			e.printStackTrace();
		}
		deviceContext.putMapping("app.device.AbstractDeviceTask", "app.device.ArpTablePanel");
	}
	return enabled;
}

static Class duaClassCache;

static Class loadClass(String name)
{
	try {
		return Class.forName(name);
	} catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

} // end Catalyst3500Feature
