/*
 * Passes host, port and file, and optionally a device, straight to the matching DeviceBase
 * constructors.
 */
package app.device;

public class CliSession2 extends DeviceBase {
    public CliSession2(String host, int port, String file) {
        super(host, port, file);
    }

    public CliSession2(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
