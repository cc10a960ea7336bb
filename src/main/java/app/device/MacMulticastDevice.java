package app.device;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.List;
import java.util.Vector;

/**
 * The multicast MAC addresses of a switch (show mac address-table multicast, only the ones IGMP
 * snooping learned when selected), read by a MacMulticastReader through the static accessors
 * below and handed out one by one: isSelected while one is left, getValue takes it.
 */
public class MacMulticastDevice extends AbstractPortSetting
{
    static Logger log = Logger.getLogger(2);

    private BufferedReader reader;
    private final List macEntries = new Vector();

    public void setSelected(boolean snoopingOnly) throws ConfigException3
    {
        String[] reply = getDevice().getCliSession().execute("/exec/show/mac/address-table/multicast/"
            + (snoopingOnly ? "igmp-snooping/" : "") + "CR");
        if (reply == null || reply[0] == null) {
            throw new ConfigException3("no reply to show mac address-table multicast");
        }
        macEntries.clear();
        reader = new BufferedReader(new StringReader(reply[0]));
        new MacMulticastReader(this).run();
    }

    public boolean isSelected()
    {
        return !macEntries.isEmpty();
    }

    public MulticastMacEntry getValue()
    {
        return (MulticastMacEntry) macEntries.remove(0);
    }

    static BufferedReader getReader(MacMulticastDevice d)
    {
        return d.reader;
    }

    static List getMacEntries(MacMulticastDevice d)
    {
        return d.macEntries;
    }

    /** The reader is through: waiters on the device wake up and find the list complete. */
    static void finishRead(MacMulticastDevice d)
    {
        synchronized (d) {
            d.reader = null;
            d.notifyAll();
        }
    }
}
