/*
 * A CommonSwitch that differs only in its model name and the interfaces it implements.
 */
package app.device;

/**
 * The Catalyst 2950T-24 (WS-C2950T-24).
 */
public final class Catalyst2950T24 extends CommonSwitch implements Catalyst2950Switch, DeviceModel06 {
    public Catalyst2950T24(AppContext context) {
        super(context);
        // The name is set after super(context) and overrides any earlier value.
        modelName = "WS-C2950T-24";
    }
}
