/*
 * Builds a switch object from a Catalyst 2940 model string and supplies the feature interface
 * class, loaded by name and cached in a static field, for the feature loading started in the
 * constructor.
 */
package app.device;

/**
 * Discovers Catalyst 2940 switches from their model string.
 */
public class Catalyst2940Discovery extends ClusterDeviceDiscovery {


	public Catalyst2940Discovery() {
		super();
		loadFeatures();
	}
	
	public DeviceContext createDevice(AppContext appContext, String aType) {
        CommonSwitch5 device = null;
	  // This is a substring match. A string containing WS-C2940-8TF-S yields a Catalyst2940Switch,
	  // one containing WS-C2940-8TT-S a Catalyst2940, and any other string yields null.
	  if (aType.indexOf("WS-C2940-8TF-S") != -1)
		  device = new Catalyst2940Switch(appContext);
	  else
    if (aType.indexOf("WS-C2940-8TT-S") != -1)
    	device = new Catalyst2940(appContext);
		return device;
	}


    protected Class getFeatureClass() {
    	return featureClass == null ? (featureClass = loadClass("com.cisco.cpnm.legacy.c2940.device.C2940Feature")) : featureClass;
    }
    
    public static Class featureClass;

    public static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
