/*
 * For a CiescmSwitch device only, registers two class-name mappings, adds a menu item to the
 * device's implementation of the class loaded by name, and returns true. Any other device is left
 * unchanged and gets false.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmModelFeature
implements CIESMFeature {
    static Class classCache;

    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext device) {
        boolean bl = false;
        if (device instanceof CiescmSwitch) {
            bl = true;
            device.putMapping("app.device.AbstractConfigPanel", "app.device.HostnameDialog");
            // A HelpException from the lookup is only printed, so the mapping after this block is
            // still registered.
            try {
                ((dua)device.lookupImplementation(classCache == null ? (classCache = CiesmModelFeature.loadClass("app.device.dua")) : classCache)).addItem("app.device.DevicePanel");
            }
            catch (HelpException exception) {
                exception.printStackTrace();
            }
            device.putMapping("app.device.PortStatusLookup", "app.device.C2950HostnameQuery");
        }
        return bl;
    }

    /**
     * Resolves a class by name once per class through classCache. A missing class becomes a
     * NoClassDefFoundError instead of a checked exception.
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
