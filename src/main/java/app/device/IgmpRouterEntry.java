package app.device;

/**
 * One multicast router port of "show ip igmp snooping mrouter": its VLAN, its interface (address)
 * and how it was learned; the buffers are filled by appending, from IgmpMrouterReader.
 */
public class IgmpRouterEntry
{
    StringBuffer vlanId = new StringBuffer();
    StringBuffer address = new StringBuffer();
    StringBuffer learnedVia = new StringBuffer();
    StringBuffer uptime = new StringBuffer();
    StringBuffer expiry = new StringBuffer();

    public String getInterfaceName()
    {
        return address.toString();
    }

    public String getUptime()
    {
        return uptime.toString();
    }

    public String getExpiry()
    {
        return expiry.toString();
    }

    public String toString()
    {
        return "vlan " + vlanId + ", " + address + " (" + learnedVia + ")";
    }
}
