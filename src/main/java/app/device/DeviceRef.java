package app.device;

public class DeviceRef {
}
