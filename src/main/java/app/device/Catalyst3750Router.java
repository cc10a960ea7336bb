/*
 * CommonSwitch2 model WS-C3750G-24T, its name set after the superclass constructor runs.
 */
package app.device;

/**
 * The Catalyst 3750G-24T (WS-C3750G-24T).
 */
public final class Catalyst3750Router extends CommonSwitch2 {
    public Catalyst3750Router(AppContext context) {
        super(context);
        modelName = "WS-C3750G-24T";
    }
}
