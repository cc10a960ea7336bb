package app.device;

/**
 * Abstract device data source. Subclasses supply rows as TrunkModePair values, whole or looked up
 * by name or key, plus the key list. They also supply flow-control getters and setters that take
 * and return strings.
 */
public abstract class PowerDataSource
    extends DeviceBase2
{

    public abstract TrunkModePair[] getRows();

    public abstract TrunkModePair[] getNames();

    public abstract TrunkModePair getRow(String s);

    public abstract TrunkModePair getRowByKey(String s);

    public abstract String[] getKeys();

    public abstract String setFlowControl(String s, String s1);

    public abstract String getFlowControl(String s);

    public abstract String setFlowReceive(String s, String s1);

    public abstract String setFlowSend(String s, String s1);

}
