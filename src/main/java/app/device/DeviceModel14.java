package app.device;

/**
 * Another name of the Catalyst2950Base24 model, tested by the 2950 features.
 */
public interface DeviceModel14 {
}
