package app.device;

/**
 * Base of the 2916M and 2924 LRE XL switches.
 */
public abstract class AbstractSwitch extends Device {

    /** Number of uplink slots of the model. */
    protected int uplinkCount;

    public AbstractSwitch(AppContext context) {
        super(context);
    }
}
