package app.device;

/** QoS statistics of one interface, read from the device: DSCP, CoS, queue and policer counters. */
public interface StatsSource
{
    public void fetchStatistics(String portName);

    public void accept(String portName);

    public void fetchClassStats(String portName);

    public void handle(String portName);

    public void fetchClassMap(String portName);

    /** A counter value by index; null when it was not read. */
    public Object getValue(int i);
}
