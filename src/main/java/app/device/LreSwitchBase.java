package app.device;

public abstract class LreSwitchBase extends Device {
    public LreSwitchBase(AppContext context) {
        super(context);
    }
}
