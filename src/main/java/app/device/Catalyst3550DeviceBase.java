/*
 * Adds nothing to DeviceBase: both constructors hand host, port, file and the optional Device
 * straight to it.
 */
package app.device;

public class Catalyst3550DeviceBase extends DeviceBase {
    public Catalyst3550DeviceBase(String host, int port, String file) {
        super(host, port, file);
    }

    public Catalyst3550DeviceBase(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
