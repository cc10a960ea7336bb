/*
 * Enables this feature only for Catalyst2970Switch contexts. applyTo first maps one name to a page
 * class, then looks up the implementation registered for a class that is loaded by name once and
 * cached in a static field. It then adds an item to that implementation, cast to
 * SortedItemCollection.
 */
package app.device;

import com.cisco.cpnm.legacy.c2970.device.C2970Feature;

/**
 * Feature for Catalyst2970Switch devices: registers an implementation
 * mapping and adds an item to the device's SortedItemCollection.
 */
public class Cat2970SnmpFeature implements C2970Feature {
    static Class duaClass;

    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext device) {
        boolean applied = false;
        
        if (device instanceof Catalyst2970Switch) {
            applied = true;
            device.putMapping("app.device.ve", "app.device.PortSecurityPage");
        }

        if (applied) {
            try {
                SortedItemCollection tree =
                (SortedItemCollection) device.lookupImplementation(duaClass == null ? (duaClass = loadClass("app.device.dua")) : duaClass);
                tree.addItem("app.device.vc");
            } catch (HelpException he) {
                he.printStackTrace();
            }
        }

        return applied;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            // A missing class is raised as an Error rather than a checked exception.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
