package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The actual speed and duplex of the layer-2 ports of each device, one entry per port in the
 * device's port order, as read by the "ActualSpeedAdapter" adapter.
 */
public class ActualSpeedData extends ClusterResult
{
    /** The data the speed jobs record into: this data itself. */
    public final ActualSpeedData target = this;
    /** The switches whose speeds were read. */
    List switches = new ArrayList();

    private final Map speeds = new HashMap();
    private final Map duplex = new HashMap();
    private final Map vdslLinkSpeeds = new HashMap();
    private final Map vdslStates = new HashMap();

    /** Records speeds from the port at offset on. */
    public synchronized void recordSpeeds(Device device, int offset, String[] values)
    {
        put(speeds, device, offset, values);
    }

    public synchronized void recordVdslLinkSpeeds(Device device, int offset, String[] values)
    {
        put(vdslLinkSpeeds, device, offset, values);
    }

    /** Records duplex values for the named ports; null names mean the ports in order. */
    public synchronized void recordDuplex(Device device, String[] portNames, String[] values)
    {
        put(duplex, device, portNames, values);
    }

    /** Records speed, duplex and state of the VDSL ports. */
    public synchronized void recordDuplex(Device device, String[] portNames, String[] speedValues,
        String[] duplexValues, String[] states)
    {
        put(vdslLinkSpeeds, device, portNames, speedValues);
        put(duplex, device, portNames, duplexValues);
        put(vdslStates, device, portNames, states);
    }

    /** "speed/duplex" of the named port of the device, or null when nothing was read. */
    public synchronized String getLinkSpeed(Device device, String portName)
    {
        int index = device.getPortNames().indexOf(portName);
        if (index < 0)
            return null;
        String speed = value(vdslLinkSpeeds, device, index);
        if (speed == null)
            speed = value(speeds, device, index);
        if (speed == null)
            return null;
        String dup = value(duplex, device, index);
        return dup == null ? speed : speed + "/" + dup;
    }

    private static String value(Map map, Device device, int index)
    {
        String[] values = (String[])map.get(device);
        if (values == null || index >= values.length || values[index] == null)
            return null;
        return values[index].trim();
    }

    private static void put(Map map, Device device, int offset, String[] values)
    {
        if (values == null)
            return;
        String[] old = (String[])map.get(device);
        String[] all = new String[Math.max(offset + values.length, old == null ? 0 : old.length)];
        if (old != null)
            System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(values, 0, all, offset, values.length);
        map.put(device, all);
    }

    private static void put(Map map, Device device, String[] portNames, String[] values)
    {
        if (portNames == null)
        {
            put(map, device, 0, values);
            return;
        }
        if (values == null)
            return;
        List names = device.getPortNames();
        for (int i = 0; i < portNames.length && i < values.length; i++)
        {
            int index = names.indexOf(portNames[i]);
            if (index >= 0)
                put(map, device, index, new String[] { values[i] });
        }
    }
}
