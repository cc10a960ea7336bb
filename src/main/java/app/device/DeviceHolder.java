package app.device;

public class DeviceHolder {
}
