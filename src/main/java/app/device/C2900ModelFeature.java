package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

/**
 * Feature rules that apply only to the device classes listed in applyTo.
 */
public class C2900ModelFeature
implements C2900Feature {
    static Class classCache;

    public boolean isSupported() {
        return true;
    }

    /**
     * A matching device gets an item added to its "app.device.dua" implementation and one mapping
     * registered, and the method returns true. Any other device is left unchanged and false is
     * returned.
     */
    public boolean applyTo(DeviceContext device) {
        if (device instanceof Catalyst2908XLSwitch || device instanceof Catalyst2912LREXLSwitch || device instanceof Catalyst2912MFXLSwitch || device instanceof Catalyst2900XlD || device instanceof Catalyst2916MXl || device instanceof Catalyst2924CXLSwitch || device instanceof Catalyst2924LreXl || device instanceof Catalyst2900XlH || device instanceof Catalyst2924XLSwitch) {
            try {
                ((dua)device.lookupImplementation(classCache == null ? (classCache = C2900ModelFeature.loadClass("app.device.dua")) : classCache)).addItem("app.device.AdminMenu");
            }
            catch (HelpException exception) {
                // A HelpException is only printed. The mapping below is still registered and true
                // is still returned.
                exception.printStackTrace();
            }
            device.putMapping("app.device.AbstractDeviceTask", "app.device.ArpTablePanel");
            return true;
        }
        return false;
    }

    /**
     * Rethrows the checked exception as an Error, so the lookup can sit inside an expression.
     */
    static Class loadClass(String string) {
        try {
            return Class.forName(string);
        }
        catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
