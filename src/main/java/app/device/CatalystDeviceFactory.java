/*
 * Maps a product identifier to a device object by substring match. The branches are tried in order
 * and the first match wins. The feature class is resolved by name on first request and cached in a
 * public static field.
 */
package app.device;

/**
 * The Catalyst device factory.  Used for discovering
 * which Catalyst device types should be instantiated.
 */
public class CatalystDeviceFactory extends ClusterDeviceDiscovery {
    public static Class featureClass;

    public CatalystDeviceFactory() {
        loadFeatures();
    }

    @Override
    public DeviceContext createDevice(AppContext appCtx, String productId) {
        StandaloneDevice device = null;
        // indexOf matches anywhere in the identifier, so any longer id that contains this text
        // also selects this device type.
        if(productId.indexOf("WS-C3512-XL") != -1) {
            device = new Catalyst2900Device2( appCtx);
        }
        else if(productId.indexOf("WS-C3524-XL") != -1) {
            device = new Catalyst3500Stack2(appCtx);
        }
        else if((productId.indexOf("WS-C3524-PWR-XL") != -1)  || (productId.indexOf("C3524T-XL") != -1)) {
            device = new Catalyst3500Device(appCtx);
        }
        else if(productId.indexOf("WS-C3508G-XL") != -1) {
            device = new WsC3508GxlSwitch(appCtx);
        }
        else if(productId.indexOf("WS-C3548-XL") != -1) {
            device = new Catalyst2900Stack( appCtx);
        }
        // Stays null when no pattern matches, so callers must handle a null device.
        return device;
    }

    protected Class getFeatureClass() {
        return featureClass == null ? (featureClass = loadClass("com.cisco.cpnm.legacy.c3500.device.C3500Feature")) : featureClass;
    }
    
    public static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
