/*
 * Creates the device object for one switch model, matched by a substring of its name, and supplies
 * the feature interface class, loaded once and cached in a public static field.
 */
package app.device;

public class CiesmFeatureFactory extends ClusterDeviceDiscovery {
	public static Class featureClass;

	public CiesmFeatureFactory() {
		loadFeatures();
	}

	@Override
	public DeviceContext createDevice(AppContext context, String name) {
		CiescmSwitch s = null;
		// Any other name returns null.
		if(name.indexOf("OS-CIGESM-18") != -1)
			s = new CiescmSwitch(context);
		return s;
	}

	@Override
	protected Class getFeatureClass() {
		if(featureClass == null)
			featureClass = loadClass("com.cisco.cpnm.legacy.CIESM.device.CIESMFeature");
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
