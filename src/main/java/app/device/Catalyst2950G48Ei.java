/*
 * A CommonSwitch that differs only in its model name and the interfaces it implements.
 */
package app.device;

/**
 * The Catalyst 2950G-48-EI (WS-C2950G-48-EI).
 */
public final class Catalyst2950G48Ei extends CommonSwitch implements Catalyst2950Platform, DeviceModel13 {
    public Catalyst2950G48Ei(AppContext context) {
        super(context);
        // The name is set after super(context) and overrides any earlier value.
        modelName = "WS-C2950G-48-EI";
    }
}
