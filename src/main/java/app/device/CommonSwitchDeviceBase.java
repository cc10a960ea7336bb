/*
 * Adds nothing to DeviceBase: both constructors pass host, port, file and an optional device
 * straight up.
 */
package app.device;

public class CommonSwitchDeviceBase extends DeviceBase {
    public CommonSwitchDeviceBase(String host, int port, String file) {
        super(host, port, file);
    }

    public CommonSwitchDeviceBase(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
