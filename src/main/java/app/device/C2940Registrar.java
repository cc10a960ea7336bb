/*
 * Registers SNMP features only on Catalyst 2940 contexts. It adds an SNMP menu entry and maps the
 * SNMP service and feature-tab names to their implementations, then returns whether the context
 * matched. The class cached in duaClass is the key for the menu collection lookup.
 */
package app.device;

import com.cisco.cpnm.legacy.c2940.device.C2940Feature;

public class C2940Registrar implements C2940Feature
{
	static Class duaClass;

	public boolean isSupported()
	{
	    return true;
	}

	public boolean applyTo(DeviceContext c)
	{
		// Any other context type is left untouched and applyTo returns false.
		boolean deviceFound = c instanceof Catalyst2940Switch || c instanceof Catalyst2940;

		if (deviceFound)
		{
			try
			{
				SortedItemCollection sortedItemCollection = (SortedItemCollection) c.lookupImplementation((duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass));
				sortedItemCollection.addItem("app.device.SnmpMenuEntry");
			}
			catch (HelpException helpexception)
			{
				helpexception.printStackTrace();
			}

			// These mappings sit outside the try, so they are still made when the menu lookup
			// fails with HelpException.
			c.putMapping("app.device.SnmpService", "app.device.SnmpAgentAwareSettings");
			c.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
		}

		return deviceFound;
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

}
