package app.device;

import java.util.List;

/**
 * The egress and ingress queue configuration of a device. A list of interfaces names the ports a
 * per-interface setting goes to; null means the device-wide setting.
 */
public abstract class dpu extends AbstractDeviceApi
{
    public abstract BandwidthRange getBandwidth();

    public abstract int getQueueCount();

    public abstract void setMinimumReserves(int[] queueIds, List interfaces) throws Exception;

    public abstract void setBufferReserves(int[] reserves, List interfaces, boolean remove) throws Exception;

    public abstract void setCosMapping(boolean enable, List interfaces) throws Exception;

    public abstract void setQueueLimits(int[] limits, List interfaces, boolean remove) throws Exception;

    public abstract void setCosToQueue(int[] cosToQueue) throws Exception;

    public abstract void setQueueMap(int[] queueMap) throws Exception;

    public abstract void setQueueShaping(int[] shares, int[] shaping, List interfaces) throws Exception;

    public abstract void applyQueueSet(QueueSet queueSet) throws CliException;

    public abstract void applyQsetId(int qsetId, List interfaces) throws Exception;

    public abstract void setQueueThresholds(int queue, int threshold1, int threshold2, boolean enable, List interfaces) throws Exception;

    public abstract void setIngressPriority(int queue, int bandwidth);

    public abstract void setIngressBandwidth(int[] weights);

    public abstract void setIngressLimit(int[] limits);

    public abstract void setIngressThresholds(int[][] thresholds);

    public abstract void setThresholdMap(int[] dscpToThreshold) throws Exception;

    public abstract void setDscpThresholds(int[] dscpToThreshold) throws Exception;

    public abstract void setCosThresholds(int[] cosToThreshold) throws Exception;

    public abstract void setThresholdsByCos(int[] cosToThreshold) throws Exception;

    public abstract void setDscpQueueMap(int[] dscpToQueue) throws Exception;

    public abstract void setDscpDropMap(int[] dscpToThreshold) throws Exception;
}
