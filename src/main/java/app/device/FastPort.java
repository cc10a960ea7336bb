package app.device;

/**
 * Base of the 2908 and 2924 XL switches (a switch base, not a port).
 */
public abstract class FastPort extends Device {

    /** Number of port units of the model. */
    protected int unitCount;

    public FastPort(AppContext context) {
        super(context);
        // The one-port Port Settings window (the port popup) reads the port as the 3500 XL does.
        putMapping("app.device.PortAccess", "app.device.CliPortAccess");
        putMapping("app.device.PowerDataSource", "app.device.FlowControlAccess");
    }
}
