package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;

public class CiesmModelFeature
implements CIESMFeature {
    static Class classCache;

    public boolean isEnabled() {
        return true;
    }

    /**
     * Only a CiescmSwitch matches. One mapping is registered before the item is added and one
     * after. Both are registered even if adding the item fails.
     */
    public boolean applyRules(DeviceContext device) {
        boolean bl = false;
        if (device instanceof CiescmSwitch) {
            bl = true;
            device.putMapping("x.dxw", "x.dxx");
            try {
                ((dua)device.lookupImplementation(classCache == null ? (classCache = CiesmModelFeature.loadClass("x.dua")) : classCache)).addItem("x.dpo");
            }
            catch (HelpException exception) {
                // The failure is only printed, and true is still returned.
                exception.printStackTrace();
            }
            device.putMapping("x.dpm", "x.dfo");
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
