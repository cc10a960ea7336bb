package app.device;

public class DeviceEntry {
}
