package app.device;

/**
 * The egress and ingress queue configuration of a device (the settings of AbstractDeviceApi). A
 * list of interfaces names the ports a per-interface setting goes to; null means the device-wide
 * setting.
 */
public abstract class dpu extends AbstractDeviceApi
{
    public abstract BandwidthRange getBandwidth();
}
