package app.device;

/**
 * Another name of the Catalyst3750Switch48 model, tested by the 3750 features.
 */
public interface Catalyst3750Variant {
}
