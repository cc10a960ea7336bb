/*
 * The type of CommonSwitch's cliParser; its constructors only pass their arguments to DeviceBase.
 */
package app.device;

public class ConfigParser extends DeviceBase {
    public ConfigParser(String host, int port, String file) {
        super(host, port, file);
    }

    public ConfigParser(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
