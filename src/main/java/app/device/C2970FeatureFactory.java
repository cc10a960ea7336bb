/*
 * Creates the device object for one switch model, matched by a substring of its name, and supplies
 * the feature interface class, which is loaded once and cached statically.
 */
package app.device;

public class C2970FeatureFactory extends ClusterDeviceDiscovery {
	public static Class featureClass;

	public C2970FeatureFactory() {
		loadFeatures();
	}

	public DeviceContext createDevice(AppContext context, String name) {
		Catalyst2970Switch s = null;
		// The substring match is case-sensitive; any non-matching name returns null.
		if(name.indexOf("WS-C2970G-24T") != -1)
			s = new Catalyst2970Switch(context);
		return s;
	}

	protected Class getFeatureClass() {
		if(featureClass == null)
			featureClass = loadClass("com.cisco.cpnm.legacy.c2970.device.C2970Feature");
		return featureClass;
	}

	public static Class loadClass(String s) {
		try {
			return Class.forName(s);
		}catch(ClassNotFoundException classnotfoundexception) { 
			throw new NoClassDefFoundError(classnotfoundexception.getMessage()); 
		}
	}
}
