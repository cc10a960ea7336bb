/*
 * Turns on QoS map pages for a fixed set of device context classes. When the context is an
 * instance of one of them, applyTo adds a tab name to the context's dua implementation, registers
 * four mappings and returns true. Otherwise it changes nothing and returns false. The dua class
 * object is loaded by name once and cached in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c3750.device.C3750Feature;
import app.device.dua;

public class C3750FeatureChecker implements C3750Feature {
    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext context) {
        boolean found = false;

        if (context instanceof Catalyst3750Switch || context instanceof Catalyst3750Base || context instanceof Catalyst3750Stack || context instanceof Catalyst3750Router || context instanceof Catalyst3750Uplink || context instanceof Catalyst3750Switch2 || context instanceof Catalyst3750Edge ) {
            found = true;
        }
        if (found) {
            try {
                dua sp = (dua) context.lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.dua")) : cachedClass);
                sp.add("app.device.QosMapsTab");
            } catch (HelpException e) {
                // The failure is only printed, and the flow goes on to the mappings below.
                e.printStackTrace();
            }
            // These four mappings sit outside the try, so they are registered even when the dua
            // lookup or add failed.
            context.putMapping("app.device.rz", "app.device.QosMapPage");
            context.putMapping("app.device.ddp", "app.device.QosMapAccessor");
            context.putMapping("app.device.dpu", "app.device.QosQueueAccessor");
            context.putMapping("app.device.StatusProvider", "app.device.QosEnableAccessor");
        }
        return found;
    }

    static Class cachedClass;

    static Class loadClass(String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError, an Error, not a checked
            // exception.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
