package app.device;

/**
 * An LRE port without a transceiver, drawn as a status lamp.
 */
public class LrePortRenderer extends PortStatusLamp {
    public LrePortRenderer(AbstractPort port, ViewContext view) {
        super(port, view);
    }
}
