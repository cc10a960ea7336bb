/*
 * A CommonSwitch that differs only in its model name and the interfaces it implements.
 */
package app.device;

/**
 * The Catalyst 2950-12 (WS-C2950-12).
 */
public final class Catalyst2950Base12 extends CommonSwitch implements Catalyst2950Unit, DeviceModel09 {
    public Catalyst2950Base12(AppContext context) {
        super(context);
        // The name is set after super(context) and overrides any earlier value.
        modelName = "WS-C2950-12";
    }
}
