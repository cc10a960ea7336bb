package app.device;

/**
 * The console of a switch: the CLI session with the device operations built on its command
 * paths. Device.getConsole() returns it.
 */
public class DeviceBase extends CliSession implements CliBase {

    public DeviceBase(String host, int port, String file) {
        super(host, port, file);
    }

    public DeviceBase(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
