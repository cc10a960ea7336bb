package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

/**
 * Feature rules that apply only to the device classes listed in applyTo.
 */
public class C3500ModelFeature
implements C3500Feature {
    static Class classCache;

    public boolean isSupported() {
        return true;
    }

    /**
     * bl turns true only for a matching device. Such a device gets an item added to its "app.device.dua"
     * implementation and two mappings registered.
     */
    public boolean applyTo(DeviceContext device) {
        boolean bl = false;
        if (device instanceof WsC3508GxlSwitch || device instanceof Catalyst2900Device2 || device instanceof Catalyst3500Device || device instanceof Catalyst3500Stack2 || device instanceof Catalyst2900Stack) {
            bl = true;
            try {
                ((dua)device.lookupImplementation(classCache == null ? (classCache = C3500ModelFeature.loadClass("app.device.dua")) : classCache)).addItem("app.device.SnmpMenuEntry");
            }
            catch (HelpException exception) {
                // The failure is only printed. Both mappings are still registered and true is
                // returned.
                exception.printStackTrace();
            }
            device.putMapping("app.device.SnmpService", "app.device.SnmpSettings");
            device.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
        }
        return bl;
    }

    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
