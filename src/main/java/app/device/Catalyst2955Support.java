/*
 * For three listed switch types only, registers an admin menu entry with the dua implementation
 * found through the context and maps the device task to an ARP table panel.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

public class Catalyst2955Support implements C2955Feature {
    static Class duaClass;

    public boolean isSupported() { return true; }

    public boolean applyTo( DeviceContext context ) {
        boolean bool =
            (context instanceof Catalyst2955A) ||
            (context instanceof Catalyst2955Switch2) ||
            (context instanceof Catalyst2955Switch);

        if (!bool)
            return false;

        try {
            dua coll =
                (dua)context
                .lookupImplementation((duaClass != null ? duaClass :
                                       (duaClass = loadClass("app.device.dua"))));
            // A HelpException is printed and ignored, so the ARP mapping is still added and
            // applyTo still returns true.
            coll.register("app.device.AdminMenu");
        } catch (HelpException x) {
            x.printStackTrace();
        }

        context.putMapping("app.device.AbstractDeviceTask", "app.device.ArpTablePanel");

        return true;
    }

    /**
     * Loads by name; a missing class surfaces as NoClassDefFoundError.
     */
    static Class loadClass(String classname) {
        try {
            return Class.forName(classname);
        } catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
