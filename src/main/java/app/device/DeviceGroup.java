/*
 * A named group that holds a device list and a port list. The constructor and setDevices keep the
 * list references they are given. copyFrom and clone copy both lists into new ArrayLists, so
 * adding to or removing from the copy's lists does not touch the source, although the elements are
 * shared.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroup
    implements Cloneable
{

    public DeviceGroup(String s, List list, List list1)
    {
        name = s;
        devices = list;
        ports = list1;
    }

    public String getName()
    {
        return name;
    }

    public List getDevices()
    {
        return devices;
    }

    public List getPorts()
    {
        return ports;
    }

    public void setDevices(List list)
    {
        devices = list;
    }

    public boolean equals(Object obj)
    {
        if(obj == null || !obj.getClass().equals(getClass()))
        {
            return false;
        } else
        {
            DeviceGroup devicegroup = (DeviceGroup)obj;
            // Both lists are compared with List.equals, so the same devices in a different order
            // make the groups unequal.
            return name.equals(devicegroup.name) && devices.equals(devicegroup.devices) && ports.equals(devicegroup.ports);
        }
    }

    public void copyFrom(Object obj)
    {
        // The argument is cast to DeviceGroup, so an object of any other type throws
        // ClassCastException.
        DeviceGroup devicegroup = (DeviceGroup)obj;
        name = new String(devicegroup.name);
        devices = new ArrayList(devicegroup.devices);
        ports = new ArrayList(devicegroup.ports);
    }

    public Object clone()
    {
        return new DeviceGroup(name, new ArrayList(devices), new ArrayList(ports));
    }

    private String name;
    private List devices;
    private List ports;
}
