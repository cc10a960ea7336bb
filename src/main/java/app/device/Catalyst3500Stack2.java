package app.device;

/**
 * The Catalyst 3524 XL (WS-C3524-XL).
 */
public final class Catalyst3500Stack2 extends StandaloneDevice {
    public Catalyst3500Stack2(AppContext context) {
        super(context);
        modelName = "WS-C3524-XL";
    }
}
