/*
 * Creates Catalyst 2900-series device objects from a model string and names the feature interface
 * its base class uses. The constructor calls loadFeatures as soon as the factory is built.
 * getFeatureClass and loadClass share the lazily filled static c2900FeatureClass.
 */
package app.device;

public class DeviceFactory2 extends DeviceFactoryBase
{
	public static Class c2900FeatureClass;
	
	public DeviceFactory2()
	{
		loadFeatures();
	}
	
	protected Class getFeatureClass()
	{
		// The class is loaded on the first call and reused after that; a missing class surfaces as
		// NoClassDefFoundError from loadClass.
		if (c2900FeatureClass == null)
		{
			c2900FeatureClass = loadClass("com.cisco.cpnm.legacy.c2900.device."+"C2900Feature");
		}
		
		return c2900FeatureClass;
	}
	
	/**
	 * Model codes are matched by substring in the order written, so the first hit wins; for
	 * example "WS-C2916M-XL-8K" already passes the "WS-C2916M-XL" test. Returns null when nothing
	 * matches. Every model except the 2916M and the 2908 gets flagged set to true.
	 */
	public DeviceContext createDevice(AppContext appContext, String deviceType)
	{
        Device device = null;
        
		if (deviceType.indexOf("WS-C2924M-XL") != -1)
		{
			device = new Catalyst2900XlH(appContext);
			device.flagged = true;
		}
		else if ((deviceType.indexOf("WS-C2916M-XL") != -1) || (deviceType.indexOf("WS-C2916M-XL-8K") != -1))
			device = new Catalyst2916MXl(appContext);
		else if (deviceType.indexOf("WS-C2912MF-XL") != -1)
		{
			device = new Catalyst2912MFXLSwitch(appContext);
			device.flagged = true;
		}
		else if (deviceType.indexOf("WS-C2908-XL") != -1)
		{
			device = new Catalyst2908XLSwitch(appContext);
		}
		else if (deviceType.indexOf("WS-C2912-XL") != -1)
		{
			device = new Catalyst2900XlD(appContext);
			device.flagged = true;
		}
		else if (deviceType.indexOf("WS-C2924-XL") != -1)
		{
			device = new Catalyst2924XLSwitch(appContext);
			device.flagged = true;
		}
		else if (deviceType.indexOf("WS-C2924C-XL") != -1)
		{
			device = new Catalyst2924CXLSwitch(appContext);
			device.flagged = true;
		}
		else if (deviceType.indexOf("WS-C2912-LRE") != -1)
		{
			device = new Catalyst2912LREXLSwitch(appContext);
			device.flagged = true;
		}
		else if (deviceType.indexOf("WS-C2924-LRE") != -1)
		{
			device = new Catalyst2924LreXl(appContext);
			device.flagged = true;
		}
		
		return device;
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError that carries
	 * the same message.
	 */
	public static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
