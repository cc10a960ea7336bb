package app.device;

/**
 * Base of the 2908 and 2924 XL switches (a switch base, not a port).
 */
public abstract class FastPort extends Device {

    /** Number of port units of the model. */
    protected int unitCount;

    public FastPort(AppContext context) {
        super(context);
    }
}
