/*
 * Supplies the IP addresses of the cluster's switches. fetch reads the switch list from the
 * "clusterdata" adapter and passes it to the inherited collect, which schedules one job per switch
 * and blocks until they finish.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * The "ipaddresses" adapter: reads the IP addresses of the switches of the latest cluster data.
 */
public class IpAddressAdapter extends IpAddrCollector implements ClusterSource
{
    private final AppContext context;
    protected UserNotifier notifier;

    public IpAddressAdapter(AppContext context)
    {
        this.context = context;
    }

    public void setListeners(UserNotifier notifier, ProgressMonitor progress)
    {
        this.notifier = notifier;
        // This is stored in the inherited field that collect advances once per finished job.
        // Passing null leaves progress unreported.
        this.listener = progress;
    }

    public ClusterResult fetch()
    {
        List devices = new ArrayList();
        try
        {
            ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
            if (data != null)
                devices = data.getSwitches();
        }
        catch (ClusterException e)
        {
            // Without cluster data the list stays empty, so collect schedules nothing and returns
            // an empty result at once.
            getLogger().warn("IpAddressAdapter: No cluster data - " + e.getMessage());
        }
        return collect(devices, context.getClusterService().getScheduler());
    }
}
