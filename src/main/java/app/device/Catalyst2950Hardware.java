package app.device;

/**
 * Another name of the Catalyst2950St24Lre model, tested by the 2950 features.
 */
public interface Catalyst2950Hardware {
}
