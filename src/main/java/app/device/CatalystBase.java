package app.device;

/**
 * Base of the 2950SX switch, one of the common switches (C2950DeviceFactory keeps it as one).
 */
public abstract class CatalystBase extends CommonSwitch {

    /** The display label of the model. */
    protected String label;
    protected AppContext resources;

    public CatalystBase(AppContext context) {
        super(context);
        resources = context;
    }

    public String getDisplayName() {
        return label != null ? label : super.getDisplayName();
    }
}
