package app.device;

/**
 * A port view that shows two extra LED values of its module besides its link state.
 */
public interface PairedPort {
}
