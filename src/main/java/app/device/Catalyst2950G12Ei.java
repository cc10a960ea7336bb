/*
 * A CommonSwitch that differs only in its model name and the interfaces it implements.
 */
package app.device;

/**
 * The Catalyst 2950G-12-EI (WS-C2950G-12-EI).
 */
public final class Catalyst2950G12Ei extends CommonSwitch implements Catalyst2950Device, DeviceModel08 {
    public Catalyst2950G12Ei(AppContext context) {
        super(context);
        // The name is set after super(context) and overrides any earlier value.
        modelName = "WS-C2950G-12-EI";
    }
}
