/*
 * Fetches one device's LED data on a scheduler thread and reports back to the DeviceLedAdapter
 * that created it. It adds the result to the shared LedResultList and counts down the adapter's
 * pendingJobs so that the waiting fetch can resume.
 */
package app.device;

class LedJob implements Runnable {
    LedResultList results;
    Device device;
    LedData data;
    private final DeviceLedAdapter adapter;

    public LedJob(DeviceLedAdapter adapter, LedResultList rlist, Device dev) {
        this.adapter = adapter;
        results = rlist;
        device = dev;
        DeviceLedAdapter.getLogger().debug("LEDJob: New instance for [" + dev.getName() + "].");
    }

    public void run() {
        //  run device in own thread
        try {
            data = device.getLedStatus(adapter.network);
            if (data != null) {
                data.device = device;
            }

            // On abort the counter is set to 1, so this job's decrement below brings it to 0 and
            // wakes fetch at once.
            if (adapter.network.isAborted()) {
                // ----------------------
                // An abort has occurred
                // ----------------------
                synchronized (adapter) {
                    adapter.pendingJobs = 1;
                }
            } else {
                results.addEntry(data);
            }
        } catch (Exception e) {
            // Failures are only logged, so the countdown below still runs for this job.
            DeviceLedAdapter.getLogger().warn("LEDJob: An exception occurred for switch [" + device.getName()
                    + "] while getting its LED data - " + e);
        }

        // wake the waiting adapter once all jobs are done
        synchronized (adapter) {
            if (adapter.progress != null)
                adapter.progress.increment(null);

            adapter.pendingJobs--;
            if (adapter.pendingJobs <= 0) {
                DeviceLedAdapter.getLogger();
                adapter.notify();
            }
        }
    }
}
