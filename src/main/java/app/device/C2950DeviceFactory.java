package app.device;

public class C2950DeviceFactory extends ClusterDeviceDiscovery
{
	public static Class featureClass;

	public C2950DeviceFactory()
	{
		loadFeatures();
	}

	/**
	 * @param context AppContext
	 * @param sysDescr SysDescr from the Device.
	 * @return A new instance of the DeviceContext class, or null if the
	 * model is not recognized
	 */
	public DeviceContext createDevice(AppContext context, String sysDescr)
	{
		CommonSwitch device = null;

		// Models are matched by substring of sysDescr, and the first match wins. An unknown model
		// returns null. A null sysDescr throws NullPointerException.
		if(sysDescr.indexOf("WS-C2950-12") != -1)
			device = new Catalyst2950Base12(context);
		else if(sysDescr.indexOf("WS-C2950-24") != -1)
			device = new Catalyst2950Base24(context);
		else if (sysDescr.indexOf("WS-C2950C-24") != -1)
			device = new Catalyst2950C24(context);
		else if (sysDescr.indexOf("WS-C2950T-24") != -1)
			device = new Catalyst2950T24(context);
		else if (sysDescr.indexOf("WS-C2950G-12-EI") != -1)
			device = new Catalyst2950G12Ei(context);
		else if((sysDescr.indexOf("WS-C2950G-24-EI") != -1) || (sysDescr.indexOf("WS-C2950G-24-EI-DC") != -1))
			device = new Catalyst2950G24Ei(context);
		else if(sysDescr.indexOf("WS-C2950SX-24") != -1)
			device = new Catalyst2950SX24(context);
		else if(sysDescr.indexOf("WS-C2950G-48-EI") != -1)
			device = new Catalyst2950G48Ei(context);
		else if(sysDescr.indexOf("WS-C2950ST-24-LRE") != -1)
			device = new Catalyst2950St24Lre(context);
		else if(sysDescr.indexOf("WS-C2950ST-8-LRE") != -1)
			device = new Catalyst2950St8Lre(context);

		return device;
	}

	protected Class getFeatureClass()
	{
		// The class is loaded on first use and cached in a static field shared by all factories.
		if(featureClass == null)
			featureClass = loadClass("com.cisco.cpnm.legacy.c2950.device.C2950Feature");
		return featureClass;
	}

	/**
	 * Loads a class by name, rethrowing a missing class as
	 * NoClassDefFoundError.
	 */
	public static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException exception)
		{
			// The checked ClassNotFoundException becomes NoClassDefFoundError, so callers do not
			// have to catch it.
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}
}
