package app.device;

/**
 * Base of the front panel's container panels.
 */
public class PanelBase {
}
