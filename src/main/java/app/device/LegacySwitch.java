package app.device;

/**
 * Base of the older switches whose ports are set through PortConfigModel.
 */
public abstract class LegacySwitch extends Device {

    public LegacySwitch(AppContext context) {
        super(context);
    }
}
