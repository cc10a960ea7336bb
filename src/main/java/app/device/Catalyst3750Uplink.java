/*
 * CommonSwitch2 model WS-C3750G-12S, its name set after the superclass constructor runs.
 */
package app.device;

/**
 * The Catalyst 3750G-12S (WS-C3750G-12S).
 */
public final class Catalyst3750Uplink extends CommonSwitch2 {
    public Catalyst3750Uplink(AppContext context) {
        super(context);
        modelName = "WS-C3750G-12S";
    }
}
