package app.device;

/**
 * Base of the 2912MF XL switch.
 */
public abstract class XLSwitchBase extends Device {

    public XLSwitchBase(AppContext context) {
        super(context);
    }
}
