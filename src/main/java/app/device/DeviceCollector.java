package app.device;

public class DeviceCollector {
}
