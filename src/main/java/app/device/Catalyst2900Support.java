/*
 * Adds a voice VLAN setting and its dialog page mapping to a device context, but only for nine
 * listed switch types whose product name passes a substring check. applyTo filters by type first,
 * then by product name, then registers the setting with the dua implementation looked up through
 * the context; loadClass resolves the dua class once and caches it in duaClass.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class Catalyst2900Support implements C2900Feature {
    /**
     * Null until the first applyTo call that reaches the lookup; every later call reuses the
     * loaded class.
     */
    static Class duaClass;

    public boolean isSupported() { return true; }

    public boolean applyTo( DeviceContext context ) {
        boolean supported =
            (context instanceof Catalyst2908XLSwitch) ||
            (context instanceof Catalyst2912LREXLSwitch) ||
            (context instanceof Catalyst2912MFXLSwitch) ||
            (context instanceof Catalyst2900XlD) ||
            (context instanceof Catalyst2916MXl) ||
            (context instanceof Catalyst2924CXLSwitch) ||
            (context instanceof Catalyst2924LreXl) ||
            (context instanceof Catalyst2900XlH) ||
            (context instanceof Catalyst2924XLSwitch);

        if (supported) {
            // the product string must contain XU, XW or WC
            String product = ((Device)context).getProductName();
            supported = (product.indexOf("XU") != -1) ||
                (product.indexOf("XW") != -1) ||
                (product.indexOf("WC") != -1);
        }

        if (supported) {
            try {
                dua coll =
                    (dua)context
                    .lookupImplementation(duaClass != null ? duaClass :
                                          (duaClass = loadClass("app.device.dua")));
                coll.register("app.device.VoiceVlanSetting");

                // The mapping sits inside the try, so a HelpException from register skips it; false
                // is then returned.
                context.putMapping("app.device.AbstractDialogPanel2", "app.device.VoiceVlanPage");
            } catch (HelpException ex) {
                ex.printStackTrace();
                supported = false;
            }
        }

        return supported;
    }

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no
     * catch.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
