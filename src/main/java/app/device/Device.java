package app.device;

public class Device extends DeviceContext {
    public Device(AppContext context) {
        super();
    }
}
