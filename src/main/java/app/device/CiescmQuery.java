/*
 * Adds nothing to DeviceBase: both constructors pass host, port, file and the optional Device
 * straight through.
 */
package app.device;

public class CiescmQuery extends DeviceBase {
    public CiescmQuery(String host, int port, String file) {
        super(host, port, file);
    }

    public CiescmQuery(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
