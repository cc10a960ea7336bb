package app.device;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The IP addresses of each device, as read by the "ipaddresses" adapter.
 */
public class IpAddresses extends ClusterResult
{
    private final Map addresses = new HashMap();

    public synchronized void record(Device device, List list)
    {
        addresses.put(device, list);
    }

    /** The device's addresses; null when none were read. */
    public synchronized List getAddresses(Device device)
    {
        return (List)addresses.get(device);
    }
}
