package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * Reads the IP addresses of a list of devices, one IpAddrJob per device, and waits until the jobs
 * are done (three minutes at most).
 */
public class IpAddrCollector
{
    private static Logger logger = Logger.getLogger(2);

    /** Advanced once per finished job. */
    protected ProgressMonitor listener;
    /** Jobs scheduled and not yet finished. */
    protected int pendingJobs;

    static Logger getLogger()
    {
        return logger;
    }

    protected synchronized IpAddresses collect(List devices, JobScheduler scheduler)
    {
        IpAddresses result = new IpAddresses();
        if (listener != null)
        {
            listener.reset(0, null);
            listener.setTotal(devices.size(), null);
            listener.setMessage("Determining IP addresses for all devices...", null);
        }
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            pendingJobs++;
            scheduler.schedule(new IpAddrJob(this, result, (Device)it.next()));
        }
        if (pendingJobs > 0)
        {
            try
            {
                wait(180000);
            }
            catch (InterruptedException e)
            {
                logger.warn("IP_AddrCollector: Interrupted while waiting for IP address data - " + e);
            }
        }
        if (listener != null)
        {
            listener.setMessage("", null);
            listener.done(null);
        }
        return result;
    }
}
