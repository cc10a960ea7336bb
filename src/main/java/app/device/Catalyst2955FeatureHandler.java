package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

// Feature associated with Catalyst 2955 switches
public class Catalyst2955FeatureHandler implements C2955Feature
{

	public boolean isSupported()
	{
		return true;
	}

	/**
	 * AbstractConfigPanel is mapped before the bundle lookup and PortStatusLookup after it. A
	 * HelpException skips addItem but both mappings are still registered, and true is returned.
	 */
	public boolean applyTo(DeviceContext deviceContext)
	{
		boolean flag = false;
		if (deviceContext instanceof Catalyst2955A || deviceContext instanceof Catalyst2955Switch2 || deviceContext instanceof Catalyst2955Switch)
		{
			flag = true;
			deviceContext.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
			try
			{
				DeviceBundle bundle = (DeviceBundle)deviceContext.lookupImplementation((Catalyst2955FeatureHandler.bundleClass == null ? (Catalyst2955FeatureHandler.bundleClass = loadClass("app.device.dua")) : Catalyst2955FeatureHandler.bundleClass));
				bundle.addItem("app.device.DevicePanel");
			}
			catch (HelpException exception)
			{
				exception.printStackTrace();
			}
			deviceContext.putMapping("app.device.PortStatusLookup", "app.device.HostnameProvider");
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
