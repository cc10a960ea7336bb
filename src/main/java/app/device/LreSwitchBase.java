package app.device;

/**
 * Base of the 2912 LRE XL switch.
 */
public abstract class LreSwitchBase extends Device {

    public LreSwitchBase(AppContext context) {
        super(context);
    }
}
