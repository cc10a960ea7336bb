package app.device;

/**
 * A port with a copper GBIC (GBIC-CX) seated, drawn as a full GBIC slot. Panels give views of this
 * kind the two extra LED values of the copper link.
 */
public class ClickablePort extends GbicPort implements PairedPort {
    public ClickablePort(AbstractPort port, ViewContext view) {
        super(port, view);
    }
}
