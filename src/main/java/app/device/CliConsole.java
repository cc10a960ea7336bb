package app.device;

public class CliConsole extends DeviceBase {
    public CliConsole(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }

    public CliConsole(String host, String user, String password, Device device) {
        super(host, user, password, device);
    }
}
