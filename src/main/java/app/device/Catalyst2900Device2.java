/*
 * A StandaloneDevice that differs only by the model name it sets.
 */
package app.device;

/**
 * The Catalyst 3512 XL (WS-C3512-XL).
 */
public final class Catalyst2900Device2 extends StandaloneDevice {
    public Catalyst2900Device2(AppContext context) {
        super(context);
        // This runs after super(context), so it replaces any name set there.
        modelName = "WS-C3512-XL";
    }
}
