package app.device;

/**
 * The multicast router ports of one VLAN, as "show ip igmp snooping mrouter" lists them:
 * "Fa0/1(static), Fa0/2(dynamic)".
 */
public class MulticastRouterEntry implements ListAccessor, Cloneable
{
    public String vlan;
    public String ports;

    public Object get(int index)
    {
        return index == 0 ? vlan : ports;
    }

    public void set(int index, Object value)
    {
        if (index == 0) {
            vlan = (String)value;
        } else {
            ports = (String)value;
        }
    }

    public boolean isEmpty()
    {
        return ports == null || ports.trim().length() == 0;
    }

    /** The same VLAN and ports: a loaded copy equals its row until the row is edited. */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof MulticastRouterEntry)) {
            return false;
        }
        MulticastRouterEntry entry = (MulticastRouterEntry)obj;
        return String.valueOf(vlan).equals(String.valueOf(entry.vlan)) && String.valueOf(ports).equals(String.valueOf(entry.ports));
    }

    public int hashCode()
    {
        return String.valueOf(vlan).hashCode();
    }

    public Object clone()
    {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
