package app.device;

/**
 * Base of the 2940 switches; they cache their CLI console in parserCache.
 */
public abstract class SwitchBase extends Device {

    protected DeviceBase parserCache;

    public SwitchBase(AppContext context) {
        super(context);
        addMenu(new MainMenuBuilder(this));
    }
}
