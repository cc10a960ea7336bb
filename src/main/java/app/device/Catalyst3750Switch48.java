/*
 * CommonSwitch2 model WS-C3750-48 that also implements four empty marker interfaces, so instanceof
 * tests on any of them match it.
 */
package app.device;

/**
 * The Catalyst 3750-48 (WS-C3750-48).
 */
public final class Catalyst3750Switch48 extends CommonSwitch2 implements Catalyst3750Stack, Catalyst3750Variant, Catalyst3750Switch4, Catalyst3750Device {
    public Catalyst3750Switch48(AppContext context) {
        super(context);
        modelName = "WS-C3750-48";
    }
}
