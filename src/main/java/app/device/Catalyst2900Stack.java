/*
 * A StandaloneDevice that differs only by the model name it sets.
 */
package app.device;

/**
 * The Catalyst 3548 XL (WS-C3548-XL).
 */
public final class Catalyst2900Stack extends StandaloneDevice {
    public Catalyst2900Stack(AppContext context) {
        super(context);
        // This runs after super(context), so it replaces any name set there.
        modelName = "WS-C3548-XL";
    }
}
