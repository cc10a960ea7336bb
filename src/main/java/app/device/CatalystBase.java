package app.device;

public abstract class CatalystBase extends Device {
    public CatalystBase(AppContext context) {
        super(context);
    }
}
