package app.device;

/**
 * A port with an SFP-LX seated, drawn as an SFP port.
 */
public class SfpLxView extends SfpPort {
    public SfpLxView(AbstractPort port, ViewContext view) {
        super(port, view);
    }
}
