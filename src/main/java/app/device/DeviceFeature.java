package app.device;

public interface DeviceFeature {
}
