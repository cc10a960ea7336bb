package app.device;

public abstract class FixedConfigDevice extends Device {
    public FixedConfigDevice(AppContext context) {
        super(context);
    }
}
