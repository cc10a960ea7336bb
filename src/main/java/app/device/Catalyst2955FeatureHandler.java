package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

// Feature associated with Catalyst 2955 switches
public class Catalyst2955FeatureHandler implements C2955Feature
{

	public boolean isActive()
	{
		return true;
	}

	/**
	 * x.dxw is mapped before the bundle lookup and x.dpm after it. A HelpException skips addItem
	 * but both mappings are still registered, and true is returned.
	 */
	public boolean configureDevice(DeviceContext deviceContext)
	{
		boolean flag = false;
		if (deviceContext instanceof Catalyst2955A || deviceContext instanceof Catalyst2955Switch2 || deviceContext instanceof Catalyst2955Switch)
		{
			flag = true;
			deviceContext.putMapping("x.dxw", "x.dxx");
			try
			{
				DeviceBundle bundle = (DeviceBundle)deviceContext.lookupImplementation((Catalyst2955FeatureHandler.bundleClass == null ? (Catalyst2955FeatureHandler.bundleClass = loadClass("x.dua")) : Catalyst2955FeatureHandler.bundleClass));
				bundle.addItem("x.dpo");
			}
			catch (HelpException exception)
			{
				exception.printStackTrace();
			}
			deviceContext.putMapping("x.dpm", "x.dap");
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
