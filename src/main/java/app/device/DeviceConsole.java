/*
 * Adds no behaviour of its own: both constructors pass their arguments unchanged to DeviceBase.
 */
package app.device;

public class DeviceConsole extends DeviceBase {
    public DeviceConsole(String host, int port, String file) {
        super(host, port, file);
    }

    /**
     * Also passes the device along to DeviceBase.
     */
    public DeviceConsole(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
