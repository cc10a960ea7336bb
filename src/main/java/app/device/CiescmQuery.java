package app.device;

public class CiescmQuery extends DeviceBase {
    public CiescmQuery(String host, String user, String password, Device device) {
        super(host, user, password, device);
    }
}
