package app.device;

/**
 * Loads one discovered feature class by name and applies it to the devices its matcher accepts:
 * matches(device) remembers the device that apply() then gives to the feature.
 */
public class FeatureLoader {

    private final String className;
    private DeviceFeature feature;
    private DeviceContext matched;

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
        matched = device;
        return feature.isSupported();
    }

    public boolean apply() {
        return feature.applyTo(matched);
    }
}
