/*
 * fetch is the only path through this class. It reads the switch list from the cluster service's
 * "clusterdata" adapter and schedules one LinkSpeedJob per switch on the cluster scheduler, all
 * sharing one ActualSpeedData. It then blocks on this object's monitor, passes the data to a
 * snapshot of the listeners and returns it. activeCount, the progress monitor and the listener
 * list are touched under this object's lock.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The "ActualSpeedAdapter" adapter: reads the actual link speed and duplex of the switches of
 * the latest cluster data, one LinkSpeedJob per switch, and tells its speed listeners.
 */
public class ActualSpeedAdapter implements ClusterSource
{
    private static Logger logger = Logger.getLogger(2);

    private final AppContext context;
    private final List listeners = new ArrayList();
    protected UserNotifier notifier;
    /** Advanced once per finished job. */
    protected ProgressMonitor progressListener;
    /** Jobs scheduled and not yet finished. */
    protected int activeCount;

    public ActualSpeedAdapter(AppContext context)
    {
        this.context = context;
    }

    static Logger getLogger()
    {
        return logger;
    }

    public void setProgressListeners(UserNotifier notifier, ProgressMonitor progress)
    {
        this.notifier = notifier;
        this.progressListener = progress;
    }

    public synchronized void addListener(SpeedListener listener)
    {
        listeners.add(listener);
    }

    public ClusterResult fetch()
    {
        ActualSpeedData data = new ActualSpeedData();
        List devices = new ArrayList();
        try
        {
            ClusterData cluster = (ClusterData)context.getClusterService().getAdapter("clusterdata");
            // When the adapter is null or throws ClusterException, devices stays empty, so no job
            // is scheduled, no wait happens, and listeners still get the empty data.
            if (cluster != null)
                devices = cluster.getSwitches();
        }
        catch (ClusterException e)
        {
            logger.warn("ActualSpeedAdapter: No cluster data - " + e.getMessage());
        }
        data.switches = devices;

        synchronized (this)
        {
            if (progressListener != null)
            {
                progressListener.reset(0, null);
                progressListener.setTotal(devices.size(), null);
                progressListener.setMessage("Determining link speeds for all devices...", null);
            }
            JobScheduler scheduler = context.getClusterService().getScheduler();
            for (Iterator it = devices.iterator(); it.hasNext();)
            {
                // The count is raised under the lock held across all scheduling.
                activeCount++;
                scheduler.schedule(new LinkSpeedJob(this, data, (Device)it.next()));
            }
            if (activeCount > 0)
            {
                try
                {
                    // wait releases the lock while it blocks, and returns on a notify, after
                    // 180000 ms (three minutes), or on interrupt. There is no loop re-checking
                    // activeCount, so one notify ends the wait.
                    wait(180000);
                }
                catch (InterruptedException e)
                {
                    logger.warn("ActualSpeedAdapter: Interrupted while waiting for link speed data - " + e);
                }
            }
            if (progressListener != null)
            {
                progressListener.setMessage("", null);
                progressListener.done(null);
            }
        }

        List copy;
        // The listeners are copied under the lock and then updated outside it, so adding a
        // listener during the update loop cannot disturb the iteration.
        synchronized (this)
        {
            copy = new ArrayList(listeners);
        }
        for (Iterator it = copy.iterator(); it.hasNext();)
            ((SpeedListener)it.next()).update(data);
        return data;
    }
}
