package app.device;

public abstract class SwitchBase extends Device {
    public SwitchBase(AppContext context) {
        super(context);
    }
}
