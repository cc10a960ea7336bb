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

    public Object clone()
    {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }
}
