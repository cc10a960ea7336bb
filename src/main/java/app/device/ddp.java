package app.device;

import java.util.List;

/**
 * The QoS map accessor of a device, as the cluster configuration steps use it; every
 * BaseDeviceAccessor is one.
 */
public interface ddp
{
    public boolean removeVlans(int[] ports) throws ConfigException3;

    public boolean removeVlanIds(int[] ints) throws ConfigException3;

    public boolean removeTrunkVlans(Integer[] ports) throws ConfigException3;

    public boolean setTrunkVlansFrom(Integer[] ports, List vlans) throws ConfigException3;
}
