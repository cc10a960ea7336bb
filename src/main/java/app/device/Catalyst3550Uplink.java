/*
 * Fixed-configuration device model WS-C3550-12G, its name set after the superclass constructor
 * runs.
 */
package app.device;

/**
 * The Catalyst 3550-12G (WS-C3550-12G).
 */
public final class Catalyst3550Uplink extends FixedConfigDevice {
    public Catalyst3550Uplink(AppContext context) {
        super(context);
        modelName = "WS-C3550-12G";
    }
}
