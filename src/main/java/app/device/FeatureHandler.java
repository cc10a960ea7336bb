/*
 * Feature hook that acts only on one of three device context classes. For those, it registers the
 * class name app.device.QosMapsTab and maps two class names to a page class and a mapper class.
 * For any other context, it changes nothing and returns false.
 */
package app.device;

import com.cisco.cpnm.legacy.c2955.device.C2955Feature;

/**
 * Every context gets isSupported true, so applyTo alone decides which contexts are changed.
 */
public class FeatureHandler
implements C2955Feature {
    static Class duaClass;

    public boolean isSupported() {
        return true;
    }

    public boolean applyTo(DeviceContext deviceContext) {
        boolean supported = deviceContext instanceof Catalyst2955A || deviceContext instanceof Catalyst2955Switch2 || deviceContext instanceof Catalyst2955Switch;
        if (!supported) {
            return false;
        }
        try {
            // The Class is looked up once and cached in duaClass. A HelpException from the lookup
            // is printed, the tab name is not added, and the two mappings below are still made.
            dua sortedItemCollection = (dua)deviceContext.lookupImplementation(duaClass == null ? (duaClass = FeatureHandler.loadClass("app.device.dua")) : duaClass);
            sortedItemCollection.addClassName("app.device.QosMapsTab");
        }
        catch (HelpException helpException) {
            helpException.printStackTrace();
        }
        deviceContext.putMapping("app.device.rz", "app.device.QosMapPage");
        deviceContext.putMapping("app.device.ddp", "app.device.CosQueueMapper");
        return true;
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
