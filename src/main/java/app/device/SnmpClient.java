/*
 * Passes host, port, file and device to ConfigParser unchanged.
 */
package app.device;

public class SnmpClient extends ConfigParser {
    public SnmpClient(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
