/*
 * For the same six Catalyst 3550 context types, maps "app.device.ve" to PortSecurityPage and adds
 * the "app.device.vc" item to the device bundle, returning whether the context matched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

// Additional feature associated with Catalyst 3550 switches
public class Catalyst3550SecondaryFeatureHandler implements C3550Feature
{
	public boolean isSupported()
	{
		return true;
	}

	public boolean applyTo(DeviceContext deviceContext)
	{
		boolean flag = false;
		if (deviceContext instanceof Catalyst3550Switch || deviceContext instanceof Catalyst3550Switch2 || deviceContext instanceof Catalyst3550FXSwitch || deviceContext instanceof Catalyst3550Edge || deviceContext instanceof Catalyst3550Uplink || deviceContext instanceof Catalyst3550Access)
		{
			flag = true;
			// The mapping is registered before the bundle lookup, so it stays in place even when
			// the lookup or addItem throws HelpException, which is printed and swallowed.
			deviceContext.putMapping("app.device.ve", "app.device.PortSecurityPage");
		}
		if (flag)
		{
			try
			{
				DeviceBundle bundle = (DeviceBundle)deviceContext.lookupImplementation((Catalyst3550SecondaryFeatureHandler.bundleClass == null ? (Catalyst3550SecondaryFeatureHandler.bundleClass = loadClass("app.device.dua")) : Catalyst3550SecondaryFeatureHandler.bundleClass));
				bundle.addItem("app.device.vc");
			}
			catch (HelpException exception)
			{
				exception.printStackTrace();
			}
		}
		return flag;
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	static Class bundleClass;
}
