package app.device;

/**
 * What a port may hold in its module slot; a Transceiver is one.
 */
public interface PortModule {
}
