package app.device;

public abstract class CommonSwitch extends Device {
    public CommonSwitch(AppContext context) {
        super(context);
    }
}
