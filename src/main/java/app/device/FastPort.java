package app.device;

public abstract class FastPort extends Device {
    public FastPort(AppContext context) {
        super(context);
    }
}
