package app.device;

public abstract class LegacySwitch extends Device {
    public LegacySwitch(AppContext context) {
        super(context);
    }
}
