package app.device;

/** The per-interface bandwidth limits of the egress queues. */
public interface BandwidthSource
{
    /** The next {interface name, limit} row; null after the last one (the next call reads anew). */
    public Object[] nextRow();

    /** Sets an interface's bandwidth limit in percent; 100 removes the limit. */
    public void setBandwidthLimit(String interfaceName, String value);
}
