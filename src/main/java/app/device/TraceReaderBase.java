package app.device;

import java.io.Reader;

/** A reader of the switch's trace output; read(host) traces from the switch to the host. */
public abstract class TraceReaderBase extends ReaderSource {
    public abstract Reader openTraceReader(TraceRouteRequest request) throws ConfigException;

    /** The layer 2 trace from this switch's address to the host (traceroute mac ip). */
    public Reader read(String host) throws ConfigException {
        TraceRouteRequest request = new TraceRouteRequest();
        request.setDevice(getDevice());
        request.setSourceMac(getDevice().getAddress());
        request.setDestMac(CliSession.encode(host.trim()));
        return openTraceReader(request);
    }
}
