/*
 * A CommonSwitch4 that differs only by the model name it sets.
 */
package app.device;

/**
 * The Catalyst 2955C-12 (WS-C2955C-12).
 */
public final class Catalyst2955A extends CommonSwitch4 {
    public Catalyst2955A(AppContext context) {
        super(context);
        // This runs after super(context), so it replaces any name set there.
        modelName = "WS-C2955C-12";
    }
}
