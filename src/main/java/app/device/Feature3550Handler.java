/*
 * Feature hook for six Catalyst 3550 device classes. It adds app.device.SnmpMenuEntry to the
 * app.device.dua item collection, then maps the SNMP service and feature tab names to their SNMP
 * classes. Any other device returns false at once and is left untouched.
 */
package app.device;

import com.cisco.cpnm.legacy.c3550.device.C3550Feature;

public class Feature3550Handler implements C3550Feature {
    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext device) {
        boolean applies = false;
        if (
                (device instanceof Catalyst3550Uplink) ||
                (device instanceof Catalyst3550Access) ||
                (device instanceof Catalyst3550FXSwitch) ||
                (device instanceof Catalyst3550Switch) ||
                (device instanceof Catalyst3550Switch2) ||
                (device instanceof Catalyst3550Edge)
                ) {
            applies = true;
        } else {
            return false;
        }

        try {
            SortedItemCollection items = (SortedItemCollection)device.lookupImplementation(classRef == null ? (classRef = loadClass("app.device.dua")) : classRef);
            items.addItem("app.device.SnmpMenuEntry");
        } catch (HelpException e) {
            // A failed lookup is only printed; the two mappings below are still put and true is
            // returned.
            e.printStackTrace();
        }

        device.putMapping("app.device.SnmpService", "app.device.SnmpAgentAwareSettings");
        device.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");

        // Always true at this point, because the false case has already returned above.
        return applies;
    }

    // Class members
    static Class classRef;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
