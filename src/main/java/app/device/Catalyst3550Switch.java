/*
 * Fixed-configuration device model WS-C3550-24-PWR, its name set after the superclass constructor
 * runs.
 */
package app.device;

/**
 * The Catalyst 3550-24-PWR (WS-C3550-24-PWR).
 */
public final class Catalyst3550Switch extends FixedConfigDevice {
    public Catalyst3550Switch(AppContext context) {
        super(context);
        modelName = "WS-C3550-24-PWR";
    }
}
