/*
 * A DeviceBase built from host, port and file, optionally tied to a device.
 */
package app.device;

public class CommonSwitch4Cli extends DeviceBase {
    public CommonSwitch4Cli(String host, int port, String file) {
        super(host, port, file);
    }

    public CommonSwitch4Cli(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
