package app.device;

/**
 * Base of the device factories of one model family: discovery creates a family's devices through
 * it and applies the family's features to them.
 */
public abstract class DeviceFactoryBase extends ClusterDeviceDiscovery {
}
