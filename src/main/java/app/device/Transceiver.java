package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * A pluggable module (GBIC or SFP) seated in a port. It draws the port while seated; its views are
 * cached per chassis view.
 */
public abstract class Transceiver implements PortModule {
    protected AbstractPort port;
    protected Map componentCache = new HashMap();
    protected Map views = new HashMap();

    /**
     * Builds the transceiver named by a port type as the switch reports it ("GBIC-SX", "SFP-TX",
     * ...; case is ignored). Any other type gives null: the port has no known module.
     */
    public static Transceiver create(String type, AbstractPort port) {
        if (type == null) {
            return null;
        }
        String name = type.trim();
        if (name.equalsIgnoreCase("GBIC-SX")) {
            return new GbicSxModule(port);
        }
        if (name.equalsIgnoreCase("GBIC-LX")) {
            return new GbicLxModule(port);
        }
        if (name.equalsIgnoreCase("GBIC-CX")) {
            return new GbicCxModule(port);
        }
        if (name.equalsIgnoreCase("SFP-TX")) {
            return new SfpTxModule(port);
        }
        if (name.equalsIgnoreCase("SFP-LX")) {
            return new SfpLxTransceiver(port);
        }
        return null;
    }

    public abstract BaseComponent getPortView(ViewContext view);
}
