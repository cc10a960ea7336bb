/*
 * Registers SNMP-related support for Catalyst2970Switch contexts. applyTo adds a menu entry to the
 * device bundle, maps two class names to their implementations and returns whether the context
 * matched. A HelpException from the bundle step is printed and does not stop the mappings, and
 * bundleClass caches the class that was looked up.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

// Feature associated with Catalyst 2970 switches
public class Catalyst2970FeatureHandler implements C2970Feature
{
	public boolean isSupported()
	{
		return true;
	}

	public boolean applyTo(DeviceContext deviceContext)
	{
		boolean flag = deviceContext instanceof Catalyst2970Switch;
		if (flag)
		{
			try
			{
				DeviceBundle bundle = (DeviceBundle)deviceContext.lookupImplementation((Catalyst2970FeatureHandler.bundleClass == null ? (Catalyst2970FeatureHandler.bundleClass = loadClass("app.device.dua")) : Catalyst2970FeatureHandler.bundleClass));
				bundle.addItem("app.device.SnmpMenuEntry");
			}
			catch (HelpException exception)
			{
				exception.printStackTrace();
			}
			deviceContext.putMapping("app.device.SnmpService", "app.device.SnmpAgentAwareSettings");
			deviceContext.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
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
