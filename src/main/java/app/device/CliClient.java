/*
 * Passes host, port, file and device unchanged to ConfigParser.
 */
package app.device;

public class CliClient extends ConfigParser {
    public CliClient(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }
}
