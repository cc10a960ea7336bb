package app.device;

public interface DeviceBundle {
}
