package app.device;

public abstract class StandaloneDevice extends Device {
    public StandaloneDevice(AppContext context) {
        super(context);
    }
}
