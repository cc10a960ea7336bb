/*
 * A CommonSwitch that differs only in its model name and the interfaces it implements.
 */
package app.device;

/**
 * The Catalyst 2950-24 (WS-C2950-24).
 */
public final class Catalyst2950Base24 extends CommonSwitch implements Catalyst2950Model, DeviceModel14 {
    public Catalyst2950Base24(AppContext context) {
        super(context);
        // The name is set after super(context) and overrides any earlier value.
        modelName = "WS-C2950-24";
    }
}
