/*
 * Fixed-configuration device model WS-C3550-48, its name set after the superclass constructor
 * runs.
 */
package app.device;

/**
 * The Catalyst 3550-48 (WS-C3550-48).
 */
public final class Catalyst3550Edge extends FixedConfigDevice {
    public Catalyst3550Edge(AppContext context) {
        super(context);
        modelName = "WS-C3550-48";
    }
}
