package app.device;

/**
 * The Catalyst 3524 XL with power (WS-C3524-PWR-XL, C3524T-XL).
 */
public final class Catalyst3500Device extends StandaloneDevice {
    public Catalyst3500Device(AppContext context) {
        super(context);
    }
}
