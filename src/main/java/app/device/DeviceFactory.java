/*
 * Builds the switch object for a model string and supplies the feature class used by feature
 * loading. createDevice matches model names by substring, and getFeatureClass loads its class once
 * into a public static field.
 */
package app.device;

public class DeviceFactory extends ClusterDeviceDiscovery {
	
	public static Class deviceFeatureClass = null;
	
	public DeviceFactory() {
		
		// Loads features while constructing, so getFeatureClass may already be called during
		// construction.
		loadFeatures();
		
	}
	
	/**
	 * 
	 * Creates the device matching the model name found in the given
	 * string, or returns null if no model matches.
	 * 
	 */
	public DeviceContext createDevice(AppContext context, String systemOid) {
		CommonSwitch2 device = null;
        // Order matters because indexOf matches substrings: "WS-C3750G-24TS" is tested before
        // "WS-C3750G-24T", and the "24P" and "48P" models before "WS-C3750-24" and "WS-C3750-48".
        // For "WS-C3750-24PS" the 24P branch wins. A null systemOid throws NullPointerException.
        if (systemOid.indexOf("WS-C3750G-24TS") != -1) {
        	device = new Catalyst3750Edge(context);    	    
        } else if (systemOid.indexOf("WS-C3750G-12S") != -1) {
        	device = new Catalyst3750Uplink(context);    	    
        } else if (systemOid.indexOf("WS-C3750G-24T") != -1) {
        	device = new Catalyst3750Router(context);    	    
        } else if (systemOid.indexOf("WS-C3750-48P") != -1) {
        	device = new Catalyst3750Switch48P(context);    	    
		} else if (systemOid.indexOf("WS-C3750-24P") != -1) {
        	device = new Catalyst3750Switch2(context);    	    
		} else if (systemOid.indexOf("WS-C3750-24") != -1) {
        	device = new Catalyst3750Switch(context);    	    
		} else if (systemOid.indexOf("WS-C3750-48") != -1) {
        	device = new Catalyst3750Switch48(context);    	    
		}
		// Null when no model string matches.
		return device;
    }

	protected Class getFeatureClass() {
		// Loaded on first call and kept in the shared static field.
		if (deviceFeatureClass == null) {
			deviceFeatureClass = loadClass("com.cisco.cpnm.legacy.c3750.device.C3750Feature");						
		}
		return deviceFeatureClass;
	}

	public static Class loadClass (String className)
	{
		Class whichClass = null;
		try {
			whichClass = Class.forName(className);
		} 
		catch (ClassNotFoundException ex)	{
			// Turns the checked exception into an Error so callers declare nothing.
			throw new NoClassDefFoundError(ex.getMessage());
		}
		return whichClass;
	}


}
