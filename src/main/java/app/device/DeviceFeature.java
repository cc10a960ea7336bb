package app.device;

/**
 * A feature of a device family, found through dynamic discovery and applied to each device that
 * is created: it adds the device's mappings and items when the device is one it serves.
 */
public interface DeviceFeature {

    /** Whether this feature is in use at all. */
    boolean isSupported();

    /** Applies this feature to the device; false when the device is not one it serves. */
    boolean applyTo(DeviceContext device);
}
