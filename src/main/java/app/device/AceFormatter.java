package app.device;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * Field sets of access list entries and the CLI text pieces of an entry. A field set names the
 * fields an entry matches on and their masks; on a switch with restricted ACL masks all entries
 * of a list must share one, and the switch holds at most MAX_FIELD_SETS of them.
 */
public class AceFormatter
{
    static final int MAX_FIELD_SETS = 4;

    private final Set fieldSets = new HashSet();

    /** Reads the field sets used by the device's access lists. */
    public AceFormatter(Device device)
    {
        try {
            DeviceService service = (DeviceService)device.getService(DeviceService.class, this);
            for (Iterator i = service.getRecords().iterator(); i.hasNext();) {
                String set = format(service.getEntriesFor((AccessList)i.next()), 0);
                if (!set.equals("")) {
                    fieldSets.add(set);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True while no field set is in use, so a new one surely fits. */
    public boolean isSupported()
    {
        return fieldSets.isEmpty();
    }

    /** The number of field sets in use; MAX_FIELD_SETS means none is left. */
    public int getResourceCount()
    {
        return Math.min(fieldSets.size(), MAX_FIELD_SETS);
    }

    /** The field set shared by the entries of a list: that of its first entry, "" for none. */
    public static String format(Vector entries, int type)
    {
        return entries == null || entries.isEmpty() ? "" : format(entries.get(0), type);
    }

    /** The field set of one entry. */
    public static String format(Object entry, int type)
    {
        if (entry instanceof AccessControlEntry) {
            return getFieldSet((AccessControlEntry)entry, type);
        }
        if (entry instanceof StandardAclEntry) {
            return "ip source " + mask(((StandardAclEntry)entry).wildcard);
        }
        if (entry instanceof MacAclEntry) {
            MacAclEntry mac = (MacAclEntry)entry;
            return "mac source " + mask(mac.sourceWildcard) + " destination " + mask(mac.destWildcard)
                + (mac.ethertype == null ? "" : " ethertype");
        }
        return "";
    }

    /** The field set of an extended IP entry: address masks, then the fields it matches. */
    public static String getFieldSet(AccessControlEntry ace, int type)
    {
        StringBuffer b = new StringBuffer("ip source " + mask(ace.sourceWildcard) + " destination "
            + mask(ace.destinationWildcard));
        if (ace.protocol != null && !ace.protocol.equals("ip")) {
            b.append(" protocol");
        }
        if (ace.tcpSourcePorts != null && !ace.tcpSourcePorts.isEmpty()
            || ace.udpSourcePorts != null && !ace.udpSourcePorts.isEmpty()) {
            b.append(" source-port");
        }
        if (ace.tcpDestinationPorts != null && !ace.tcpDestinationPorts.isEmpty()
            || ace.udpDestinationPorts != null && !ace.udpDestinationPorts.isEmpty()) {
            b.append(" destination-port");
        }
        if (ace.tcpFlags != null && !ace.tcpFlags.isEmpty()) {
            b.append(" flags");
        }
        if (isSet(ace.dscp)) {
            b.append(" dscp");
        }
        return b.toString();
    }

    /** Appends " any", " host A" or " A W". */
    static void appendAddress(StringBuffer b, String address, String wildcard)
    {
        if (wildcard == null || wildcard.equals("any")) {
            b.append(" any");
        } else if (wildcard.equals("host")) {
            b.append(" host ").append(address);
        } else {
            b.append(' ').append(address).append(' ').append(wildcard);
        }
    }

    /** Appends the words of a list (ports, flags, message types), if any. */
    static void appendList(StringBuffer b, Vector words)
    {
        for (int i = 0; words != null && i < words.size(); i++) {
            b.append(' ').append(words.get(i));
        }
    }

    /** Appends " keyword value" (or " value" for an empty keyword) when the value is set. */
    static void appendOption(StringBuffer b, String keyword, String value)
    {
        if (isSet(value)) {
            b.append(' ').append(keyword.equals("") ? "" : keyword + " ").append(value);
        }
    }

    private static boolean isSet(String value)
    {
        return value != null && !value.equals("") && !value.equals("none");
    }

    /** The mask of a wildcard: "any" matches nothing of the address, "host" all of it. */
    private static String mask(String wildcard)
    {
        if (wildcard == null || wildcard.equals("any")) {
            return "any";
        }
        return wildcard.equals("host") ? "host" : wildcard;
    }
}
