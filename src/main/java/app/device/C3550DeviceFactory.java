/*
 * Maps a device identifier string to a concrete device class by substring match, and returns null
 * when no pattern matches. The constructor calls loadFeatures. getFeatureClass loads its feature
 * class by name on first use, caches it in a static field, and relies on loadClass to turn a
 * missing class into an Error.
 */
package app.device;

/**
 * Implementation of class creating devices
 * for known catalyst 3550 series
 */
public class C3550DeviceFactory extends ClusterDeviceDiscovery
{
    public C3550DeviceFactory() {
        loadFeatures();
    }

    public DeviceContext createDevice(AppContext pageConext,
                                String sysObjID) { 
        FixedConfigDevice d = null;

        if (sysObjID.indexOf("WS-C3550-12T") != -1) {
            d = new Catalyst3550Access(pageConext);
        }
        else if (sysObjID.indexOf("WS-C3550-12G") != -1) {
            d = new Catalyst3550Uplink(pageConext);
        }
        else if (sysObjID.indexOf("WS-C3550-24-PWR") != -1) {
            d = new Catalyst3550Switch(pageConext); 
        }
        else if (sysObjID.indexOf("WS-C3550-24-FX") != -1) {
            d = new Catalyst3550FXSwitch(pageConext); 
        }
        else if (sysObjID.indexOf("WS-C3550-24") != -1) {
            d = new Catalyst3550Switch2(pageConext); 
        }
        else if (sysObjID.indexOf("WS-C3550-48") != -1) {
            d = new Catalyst3550Edge(pageConext); 
        }

        return d;
    }
    
    public static Class featureClass;

    protected Class getFeatureClass() {
        // The static cache is shared by every instance; only the first call performs the class
        // lookup.
        if (featureClass == null) {
            featureClass = loadClass("com.cisco.cpnm.legacy.c3550.device.C3550Feature");
        }
        return featureClass;
    }

    public static Class loadClass(String name) {
         try {
            return Class.forName(name);
         }
         catch (ClassNotFoundException ex) {
            // The checked exception is rethrown as an Error that keeps its message, so callers
            // need no throws clause.
            throw new NoClassDefFoundError(ex.getMessage());
         }
     }    

}
