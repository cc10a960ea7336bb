package app.device;

/**
 * Another name of the Catalyst2950Base12 model, tested by the 2950 features.
 */
public interface DeviceModel09 {
}
