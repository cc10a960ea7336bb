package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The per-DSCP counts of an interface that the QoS graphs plot, from the statistics that
 * PolicerStatsPage reads ("show mls qos interface X statistics"): ingress entries (incoming,
 * policed, dropped, unchanged, classified) and egress entries (outgoing, policed, dropped), one per
 * DSCP value. The switch counts no policed or dropped packets per DSCP and marks none, so those are
 * 0 and every incoming packet counts as unchanged and classified.
 */
public class DscpStatistics extends PolicerStatsPage implements ClusterClient
{
    /** The ingress entries (LongRangeEntry) of the interface. */
    public Vector fetchVector(String portName)
    {
        fetchStatistics(portName);
        Vector v = new Vector();
        List in = inProfileCounter.getFirstList();
        for (int d = 0; d < in.size(); d++) {
            long n = ((Integer) in.get(d)).longValue();
            v.add(new LongRangeEntry("pkts", d, n, n, n, 0, 0));
        }
        return v;
    }

    /** The egress entries (TrafficStats) of the interface. */
    public Vector fetchList(String portName)
    {
        fetchStatistics(portName);
        Vector v = new Vector();
        List out = inProfileCounter.getSecondList();
        for (int d = 0; d < out.size(); d++) {
            v.add(new TrafficStats("pkts", d, ((Integer) out.get(d)).longValue(), 0, 0));
        }
        return v;
    }

    public void storeList(String key, Iterator values, boolean flag)
    {
        throw new UnsupportedOperationException();
    }

    public String fetchValue(String key)
    {
        throw new UnsupportedOperationException();
    }

    public void storeValue(String key, String value)
    {
        throw new UnsupportedOperationException();
    }
}
