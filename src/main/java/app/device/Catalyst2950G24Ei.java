package app.device;

/**
 * The Catalyst 2950G-24-EI (WS-C2950G-24-EI, also its -DC version).
 */
public final class Catalyst2950G24Ei extends CommonSwitch implements Catalyst2950Chassis, DeviceModel11 {
    public Catalyst2950G24Ei(AppContext context) {
        super(context);
        modelName = "WS-C2950G-24-EI";
    }
}
