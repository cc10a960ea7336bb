package app.device;

public class DeviceNode {
}
