/*
 * Base accessor that binds to the visited device's CLI session and gives each VLAN and port method
 * here a default body that throws UnsupportedOperationException. Subclasses override only the
 * operations their device supports. Any method left as it is compiles and can be called, but it
 * fails when called at run time.
 */
package app.device;

import java.util.List;

public abstract class BaseDeviceAccessor extends DeviceAccessor implements ExtendedAceEditor, ddp
{
    protected CliSession deviceData;

    public void visit(Device device)
    {
        super.visit(device);
        // deviceData is set again on each visit, so an accessor that is reused follows the last
        // device visited. It stays null until visit has run.
        deviceData = getDevice().getCliSession();
    }

    public List getDevices()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * None of these defaults ever throws the declared ConfigException3; only an override can raise
     * it.
     */
    public NamedValues[] getInterfaces() throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getPortVlans(String port)
    {
        throw new UnsupportedOperationException();
    }

    public boolean applyPortConfig(String commands) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public boolean setPortVlans(String port, Integer[] values)
            throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getVlanList()
    {
        throw new UnsupportedOperationException();
    }

    public boolean removeVlans(int[] ports) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getNativeVlans()
    {
        throw new UnsupportedOperationException();
    }

    public boolean addVlans(int[] ports) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getAllowedVlans()
    {
        throw new UnsupportedOperationException();
    }

    public boolean setAllowedVlans(Integer[] ports) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getTrunkVlans()
    {
        throw new UnsupportedOperationException();
    }

    public boolean removeTrunkVlans(Integer[] ports) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public boolean removeTrunkVlansFrom(Integer[] ports, List vlans)
            throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getVlansFor(String device)
    {
        throw new UnsupportedOperationException();
    }

    public boolean setTrunkVlansFrom(Integer[] ports, List vlans)
            throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public boolean removeVlanIds(int[] ints) throws ConfigException3
    {
        throw new UnsupportedOperationException();
    }

    public int[] getVlanIds()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Like the others, this throws the unchecked UnsupportedOperationException, which a caller's
     * catch of Exception also catches.
     */
    public void configurePort(String portNum, String vlanMode,
                              String vlanNumber, Integer[] vlanIds) throws Exception
    {
        throw new UnsupportedOperationException();
    }
}
