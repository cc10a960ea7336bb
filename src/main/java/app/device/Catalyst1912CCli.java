/*
 * A DeviceBase built from a host, port and file, and optionally tied to a Device.
 */
package app.device;

public class Catalyst1912CCli extends DeviceBase {
    public Catalyst1912CCli(String host, int port, String file) {
        super(host, port, file);
    }

    /**
     * Also passes on the Device that this instance belongs to.
     */
    public Catalyst1912CCli(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
