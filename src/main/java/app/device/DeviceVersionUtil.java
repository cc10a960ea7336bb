package app.device;

public class DeviceVersionUtil {
}
