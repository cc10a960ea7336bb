/*
 * Adds a voice VLAN tab and page mapping when the context is a CiescmSwitch, and returns whether
 * it was one. The dua class object is loaded by name once and cached.
 */
package app.device;

import com.cisco.cpnm.legacy.CIESM.device.CIESMFeature;
import app.device.dua;

public class CIESMFeatureChecker implements CIESMFeature {
    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext context) {
        boolean found = false;

        if (context instanceof CiescmSwitch) {
            found = true;
        }
        if (found) {
            try {
                dua sp = (dua) context.lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.dua")) : cachedClass);

                sp.add("app.device.VoiceVlanSetting");
                // The mapping is inside the try, so a HelpException from the lookup or add skips
                // it while applyTo still returns true.
                context.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
            } catch (HelpException e) {
                e.printStackTrace();
            }
        }
        return found;
    }

    static Class cachedClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown as NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
