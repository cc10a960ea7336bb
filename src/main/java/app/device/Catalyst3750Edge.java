/*
 * CommonSwitch2 model WS-C3750G-24TS, its name set after the superclass constructor runs.
 */
package app.device;

/**
 * The Catalyst 3750G-24TS (WS-C3750G-24TS).
 */
public final class Catalyst3750Edge extends CommonSwitch2 {
    public Catalyst3750Edge(AppContext context) {
        super(context);
        modelName = "WS-C3750G-24TS";
    }
}
