/*
 * Adds no state or behaviour; the constructor only passes the context on.
 */
package app.device;

/**
 * A Catalyst 2820 switch.
 */
public final class Catalyst2820E extends AbstractSwitchPanel {
    public Catalyst2820E(AppContext context) {
        super(context);
    }
}
