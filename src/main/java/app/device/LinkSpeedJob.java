package app.device;

// All the info we need to fill in the link speed data.
class LinkSpeedJob implements Runnable
{
    ActualSpeedData collector;
    Device device;
    DeviceBase cli;
    String deviceName;

    // The link result data
    String[] linkSpeeds;
    String[] linkDuplex;

    // The VDSL type result data
    String vdslSpeeds[];
    String vdslDuplex[];
    String vdslStates[];

    private final ActualSpeedAdapter jobManager;

    /**
     * The device may be null here, which leaves deviceName and cli null.
     */
    public LinkSpeedJob(ActualSpeedAdapter mgr, ActualSpeedData data, Device dev)
    {
        jobManager = mgr;
        collector = data;
        device = dev;
        if (device != null)
        {
            deviceName = device.getDeviceName();
            cli = device.getCli();
        }
    }

    public void run()
    {
        // Nothing is collected for a device that is not available.
        if (device != null && device.isAvailable())
        // Exceptions are logged and not rethrown, so the count update below still runs after a
        // failed query.
        try
        {
            linkSpeeds = cli.getLinkSpeeds(deviceName);
            linkDuplex = cli.getLinkDuplex(deviceName);

            // See if this is a VDSL/ADSL enabled switch.
            if (device.hasFeature("is_vdsl_switch"))
            {
                vdslSpeeds = cli.getVdslSpeeds(deviceName);
                vdslDuplex = cli.getVdslDuplex(deviceName);
                vdslStates = cli.getVdslStates(deviceName);
            }

            // Write out the info
            collector.target.recordSpeeds(device, 0, linkSpeeds);
            collector.target.recordDuplex(device, null, linkDuplex);

            if (device.hasFeature("is_vdsl_switch"))
            {
                collector.target.recordVdslLinkSpeeds(device, 0, linkSpeeds);
                collector.target.recordDuplex(device, null, vdslSpeeds, vdslDuplex, vdslStates);
            }

        }
        catch (Exception e)
        {
            ActualSpeedAdapter.getLogger().warn("SpeedJob: An exception occurred for device [" + device.getDisplayName() + "] while getting its link speed data - " + e.getMessage());
        }

        // Update the progress listener if we have one
        synchronized (jobManager)
        {
            if (jobManager.progressListener != null) jobManager.progressListener.increment(null);

            // When the active count hits zero, we notify the
            // waiting thread.
            jobManager.activeCount--;
            // Wakes the waiting thread once the count reaches zero or below.
            if (jobManager.activeCount <= 0)
            {
                ActualSpeedAdapter.getLogger();
                jobManager.notify();
            }
        }
    }

}
