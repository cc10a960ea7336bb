package app.device;

/**
 * The modular Catalyst 2924M XL (WS-C2924M-XL).
 */
public final class Catalyst2900XlH extends AbstractSwitch {
    public Catalyst2900XlH(AppContext context) {
        super(context);
        modelName = "WS-C2924M-XL";
    }
}
