package app.device;

import com.cisco.cpnm.boot.external.DynamicDiscoverySystem;

import java.util.List;

public class DynamicDiscoveryHolder
{
	private static DynamicDiscoverySystem system = null;

	public static void setSystem(DynamicDiscoverySystem sys) throws IllegalStateException
	{
		// Set once: a second call throws, even with the same instance, while passing null leaves
		// it unset.
		if (system != null)
			throw new IllegalStateException("Dynamic discovery has already been initialized.");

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
