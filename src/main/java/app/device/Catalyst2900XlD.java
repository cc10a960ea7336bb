/*
 * A FastPort device that differs only by the model name it sets.
 */
package app.device;

/**
 * The Catalyst 2912 XL (WS-C2912-XL).
 */
public final class Catalyst2900XlD extends FastPort {
    public Catalyst2900XlD(AppContext context) {
        super(context);
        // This runs after super(context), so it replaces any name set there.
        modelName = "WS-C2912-XL";
    }
}
