package app.device;

import com.cisco.cpnm.boot.external.DynamicDiscoverySystem;

import java.util.List;

public class DynamicDiscoveryHolder
{
	private static DynamicDiscoverySystem system = null;

	public static void setSystem(DynamicDiscoverySystem sys) throws IllegalStateException
	{
		// The last call wins, so a second applet in the same VM brings its own system.
		system = sys;
	}

	public static List getDiscovered(Class theClass)
		throws IllegalStateException
	{
		// Throws IllegalStateException until setSystem has been given a non-null system.
		checkInitialized();
		return system.getDiscovered(theClass);
	}

	private static void checkInitialized() throws IllegalStateException
	{
		if (system == null)
			throw new IllegalStateException("Dynamic discovery has not been initialized.");
	}
}
