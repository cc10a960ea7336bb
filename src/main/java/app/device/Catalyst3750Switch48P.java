package app.device;

/**
 * The Catalyst 3750-48P (WS-C3750-48P), with power over its ports.
 */
public final class Catalyst3750Switch48P extends CommonSwitch2 implements Catalyst3750Base, Catalyst3750Led, CatalystLedSwitch, Catalyst3750Switch3, Catalyst3750Switch1 {
    public Catalyst3750Switch48P(AppContext context) {
        super(context);
        modelName = "WS-C3750-48P";
    }
}
