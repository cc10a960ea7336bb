package app.device;

public abstract class AbstractSwitch extends Device {
    public AbstractSwitch(AppContext context) {
        super(context);
    }
}
