/*
 * Fixed-configuration device whose model name, WS-C3550-12T, is set after the superclass
 * constructor runs.
 */
package app.device;

/**
 * The Catalyst 3550-12T (WS-C3550-12T).
 */
public final class Catalyst3550Access extends FixedConfigDevice {
    public Catalyst3550Access(AppContext context) {
        super(context);
        modelName = "WS-C3550-12T";
    }
}
