package app.device;

/**
 * Loads one discovered feature class by name and applies it to the devices its matcher accepts:
 * matches(device) remembers, for the thread that asks, the device that apply() then gives to the
 * feature: a cluster's members are discovered on threads of their own, through the same loaders.
 */
public class FeatureLoader {

    private final String className;
    private DeviceFeature feature;
    private final ThreadLocal matched = new ThreadLocal();

    public FeatureLoader(String className) {
        this.className = className;
    }

    /** Creates the feature; false when the class cannot be loaded or is not a DeviceFeature. */
    public boolean load() {
        try {
            feature = (DeviceFeature) Class.forName(className).newInstance();
            return true;
        } catch (Exception e) {
            Device.log.error("Cannot load device feature " + className + ": " + e);
            return false;
        }
    }

    public FeatureLoader getMatcher() {
        return this;
    }

    public boolean matches(DeviceContext device) {
        matched.set(device);
        return feature.isSupported();
    }

    public boolean apply() {
        return feature.applyTo((DeviceContext) matched.get());
    }
}
