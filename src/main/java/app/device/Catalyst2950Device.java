package app.device;

/**
 * Another name of the Catalyst2950G12Ei model, tested by the 2950 features.
 */
public interface Catalyst2950Device {
}
