package app.device;

/**
 * Base of the 2950SX switch.
 */
public abstract class CatalystBase extends Device {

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
