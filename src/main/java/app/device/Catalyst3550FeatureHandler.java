/*
 * Adds the Dot1xMenu item and two Dot1x mappings for six Catalyst 3550 context types.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

// Feature associated with Catalyst 3550 switches
public class Catalyst3550FeatureHandler implements C3550Feature
{
	public boolean isSupported()
	{
		return true;
	}

	public boolean applyTo(DeviceContext deviceContext)
	{
		boolean flag = false;
		// Matching any of the six types sets flag, which is also the return value, so other
		// contexts are left untouched and report false.
		if (deviceContext instanceof Catalyst3550Switch || deviceContext instanceof Catalyst3550Switch2 || deviceContext instanceof Catalyst3550FXSwitch || deviceContext instanceof Catalyst3550Edge || deviceContext instanceof Catalyst3550Uplink || deviceContext instanceof Catalyst3550Access) flag = true;
		if (flag)
		{
			try
			{
				// The bundle class is resolved once through loadClass and cached in bundleClass.
				DeviceBundle bundle = (DeviceBundle)deviceContext.lookupImplementation((Catalyst3550FeatureHandler.bundleClass == null ? (Catalyst3550FeatureHandler.bundleClass = loadClass("app.device.dua")) : Catalyst3550FeatureHandler.bundleClass));
				bundle.addItem("app.device.Dot1xMenu");
			}
			catch (HelpException exception)
			{
				exception.printStackTrace();
			}
			// Both mappings are registered after the bundle step, even when that step threw
			// HelpException.
			deviceContext.putMapping("app.device.Dot1xSettings", "app.device.Dot1xSettingsImpl");
			deviceContext.putMapping("app.device.Dot1xBasePage", "app.device.Dot1xPage");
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
