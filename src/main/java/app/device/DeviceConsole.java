package app.device;

public class DeviceConsole extends DeviceBase {
    public DeviceConsole(String host, String user, String password, Device device) {
        super(host, user, password, device);
    }
}
