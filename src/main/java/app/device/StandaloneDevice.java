package app.device;

/**
 * Base of switches managed on their own (3508G XL, and unknown 2900 devices).
 */
public abstract class StandaloneDevice extends Device {

    /** Number of fixed ports the model builds. */
    protected int portCount;

    public StandaloneDevice(AppContext context) {
        super(context);
    }
}
