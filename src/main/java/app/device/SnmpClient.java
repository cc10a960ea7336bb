package app.device;

public class SnmpClient extends ConfigParser {
    public SnmpClient(String host, String user, String password, Device device) {
        super(host, user, password, device);
    }
}
