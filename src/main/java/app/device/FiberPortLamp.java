package app.device;

/**
 * A fibre port with a GBIC-SX, drawn as a fibre indicator.
 */
public class FiberPortLamp extends FbrIndicator {
    public FiberPortLamp(AbstractPort port, ViewContext view) {
        super(port, view);
    }
}
