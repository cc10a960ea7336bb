/*
 * Registers the CGMP feature for a device context: it adds a menu entry to the context's sorted
 * item collection and maps two names to their CGMP implementations. isSupported and applyTo always
 * report true.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class C2900Registrar implements C2900Feature
{
	/**
	 * Holds the class loaded from app.device.dua; it is filled on the first applyTo and reused
	 * after that.
	 */
	static Class duaClass;

	public boolean isSupported()
	{
		return true;
	}

	public boolean applyTo(DeviceContext context)
	{
		try
		{
			// If the lookup or addItem throws HelpException, both putMapping calls below are
			// skipped, yet applyTo still returns true.
			SortedItemCollection sortedItemCollection = (SortedItemCollection) context.lookupImplementation((duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass));
			sortedItemCollection.addItem("app.device.CgmpMenu");
			context.putMapping("app.device.BaseRowNode", "app.device.CgmpPage");
			context.putMapping("app.device.CgmpService", "app.device.CgmpQuery");

		}
		catch (HelpException helpexception)
		{
			helpexception.printStackTrace();
		}
		return true;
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
