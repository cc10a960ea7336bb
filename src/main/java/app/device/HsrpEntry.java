package app.device;

/**
 * One HSRP group of an interface, as read from show standby brief and show standby.
 */
public class HsrpEntry
{
    public String interfaceName = "";
    public String group = "";
    public String priority = "";
    public String preempt = "";
    public String state = "";
    public String activeAddress = "";
    public String standbyAddress = "";
    public String virtualAddress = "";
    public String name = "";

    public String toString()
    {
        return interfaceName + " " + group + " " + priority + " " + preempt + " " + state + " "
            + activeAddress + " " + standbyAddress + " " + virtualAddress + " " + name;
    }
}
