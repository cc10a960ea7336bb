package app.device;

public abstract class XLSwitchBase extends Device {
    public XLSwitchBase(AppContext context) {
        super(context);
    }
}
