/*
 * Adds no state or behaviour; the constructor only passes the context on.
 */
package app.device;

/**
 * A Catalyst 2820 switch.
 */
public final class Catalyst2820F extends AbstractSwitchPanel {
    public Catalyst2820F(AppContext context) {
        super(context);
    }
}
