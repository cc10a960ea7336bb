/*
 * Gathers LED status from every device with the "FPV Device" capability in one blocking call.
 * setDevices flattens the given device tree into a list. fetch schedules one LedJob per matching
 * device on the context's scheduler and counts them in pendingJobs. It then waits on this object
 * until the jobs count down to zero and notify it, or until three minutes pass. The jobs share the
 * adapter's pendingJobs, progress and network fields and add into one LedResultList, which fetch
 * returns.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * Collects LED state for a list of devices.
 */
public final class DeviceLedAdapter implements ClusterSource {
    protected int pendingJobs = 0;
    protected UserNotifier listener = null;
    protected ProgressMonitor progress = null;
    protected AppContext network;

    // Devices to communicate with - can be null
    protected List devices = null;

    /**
     * Static, so every adapter and every LedJob logs through the same instance; resetLogger and
     * refreshLogger both reassign it.
     */
    private static Logger logger = Logger.getInstance(2);

    public void resetLogger() {
        logger = Logger.getInstance(2);
    }

    public void refreshLogger() {
        logger = Logger.getInstance(2);
    }

    public DeviceLedAdapter(AppContext version) {
        network = version;
    }

    public void setListeners(UserNotifier userNotes, ProgressMonitor status) {
        listener = userNotes;
        progress = status;
    }

    public synchronized void setDevices(List devList) {
        devices = DeviceTreeUtil.flatten(devList);
    }

    /**
     * Run a device by device LED collection session against the FPV devices in the device list
     * and return the collected data in the form of a LedResultList.
     */
    public synchronized ClusterResult fetch() {
        LedResultList rlist = new LedResultList();
        JobScheduler runner = network.getServices().getScheduler();
        if (devices == null)
            return rlist;
        List list = devices;
        Iterator iter = list.iterator();

        // The range runs from 0 to size minus one, and each LedJob increments it once when it
        // finishes.
        if (progress != null) {
            progress.setMinimum(0, null);
            progress.setMaximum(list.size() - 1, null);
            progress.setValue(0, null);
            progress.start(null);
            progress.setMessage("Determining LED status for all devices...", null);
        }

        while (iter.hasNext()) {
            Device dev = (Device) iter.next();

            if (dev.hasCapability("FPV Device")) {
                LedJob job = new LedJob(this, rlist, dev);

                // ----------------------------
                // Keep track of running jobs
                // ----------------------------
                synchronized (this) {
                    pendingJobs++;
                }

                runner.schedule(job);
            }
        }

        // fetch holds this monitor from the start, so no job can decrement pendingJobs before this
        // check. wait releases the monitor so jobs can finish, and returns on their notify or
        // after 180000 ms.
        synchronized (this) {
            if (pendingJobs > 0) {
                try {
                    wait(180000);
                } catch (InterruptedException e) {
                    logger.warn("DeviceLEDAdapter: Interrupted while waiting for LED data - " + e);
                    Thread.currentThread().interrupt();
                }
            }
        }

        // The results are returned either way; only the mismatch warnings are skipped after an
        // abort.
        if (!network.isAborted()) {
            Iterator iterator = rlist.getEntries().iterator();

            while (iterator.hasNext()) {
                LedData ledData = (LedData) iterator.next();

                if (ledData.mismatch)
                    logger.warn("DeviceLEDAdapter: Some LED data did not correspond to the cached network data - " + ledData.mismatchNote);
            }
        }

        // Resets and finishes the progress display even when the wait timed out.
        if (progress != null) {
            progress.setValue(0, null);
            progress.setMessage("", null);
            progress.finish(null);
        }

        return rlist;
    }

    static Logger getLogger() {
        return logger;
    }
}
