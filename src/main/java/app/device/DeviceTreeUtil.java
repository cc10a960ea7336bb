package app.device;

public class DeviceTreeUtil {
}
