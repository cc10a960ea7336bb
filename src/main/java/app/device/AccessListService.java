package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The access lists of a device through its CLI: "show access-lists" read by AccessListParser;
 * a list is written in its access-list submode (ipsnacl, ipenacl, mac-enacl, see CliParseUtil),
 * removed with "no ... access-list", and applied to a port with "ip|mac access-group".
 */
public class AccessListService extends DeviceAccessor implements DeviceService
{
    /** By AccessList.type: the heading of a list in "show access-lists", its submode, its command. */
    static final String[] HEADINGS = { "Standard IP access list ", "Extended IP access list ",
        "Extended MAC access list " };
    static final String[] SUBMODES = { "ipsnacl", "ipenacl", "mac-enacl" };
    static final String[] COMMANDS = { "ip/access-list/standard", "ip/access-list/extended",
        "mac/access-list/extended" };

    /** The device's lists by name and type; their entries are read on first display. */
    public Vector getEntries()
    {
        return readLists(null, false);
    }

    /** The device's lists with their entries. */
    public Vector getRecords()
    {
        return readLists(null, true);
    }

    public List getRecordsAt(int offset)
    {
        Vector lists = getRecords();
        return lists.subList(Math.min(offset, lists.size()), lists.size());
    }

    /** The entries of one list as the device has them; none for a list it does not have. */
    public Vector getEntriesFor(AccessList list)
    {
        Vector lists = readLists(list.name, true);
        return lists.isEmpty() ? new Vector() : ((AccessList)lists.get(0)).aces;
    }

    public void refresh(AccessList list)
    {
        list.aces = getEntriesFor(list);
    }

    public String getLabel(AccessList list)
    {
        return IpAclKeywords.typeNames[list.type];
    }

    /**
     * Writes a list and its entries to the device; "" when the device took every line, else its
     * answer to the first one it refused.
     */
    public String getStatus(AccessList list)
    {
        CliSession cli = getDevice().getCli();
        String mode = "/" + SUBMODES[list.type] + "/" + CliSession.encode(list.name) + "/";
        String[] reply = cli.execute(mode + "CR");
        for (int i = 0; i < list.aces.size() && isDone(reply); i++) {
            reply = cli.execute(mode + toPath(list.aces.get(i).toString()) + "/CR");
        }
        return isDone(reply) ? "" : String.valueOf(reply[0]);
    }

    /** Removes a list from the device; "" on success, else the device's answer. */
    public String removeList(AccessList list)
    {
        String[] reply = getDevice().getCli().execute("/configure/no/" + COMMANDS[list.type] + "/"
            + CliSession.encode(list.name) + "/CR");
        return isDone(reply) ? "" : String.valueOf(reply[0]);
    }

    /**
     * The lists applied to the device's Ethernet ports, from the running configuration: one
     * { port, inbound IP list, outbound IP list, MAC list } per port, "none" where there is none.
     */
    public List getPortAcls()
    {
        List ports = new ArrayList();
        String[] reply = getDevice().getCli().execute("/exec/show/running-config/CR");
        if (reply[0] == null) {
            return ports;
        }
        String[] row = null;
        StringTokenizer lines = new StringTokenizer(reply[0], "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            String[] w = line.trim().split(" +");
            if (line.startsWith("interface ")) {
                row = w[1].indexOf("Ethernet") != -1 ? new String[] { w[1], "none", "none", "none" } : null;
                if (row != null) {
                    ports.add(row);
                }
            } else if (!line.startsWith(" ")) {
                row = null;
            } else if (row != null && w.length == 4 && w[1].equals("access-group")) {
                row[w[0].equals("mac") ? 3 : w[3].equals("in") ? 1 : 2] = w[2];
            }
        }
        return ports;
    }

    /**
     * Applies a list to a port, or removes the one applied ("none" for name); kind is "ip" or
     * "mac", direction "in" or "out". "" on success, else the device's answer.
     */
    public String setPortAcl(String port, String kind, String name, String oldName, String direction)
    {
        boolean remove = name.equals("none") || name.equals("");
        String[] reply = getDevice().getCli().execute("/interface/" + CliSession.toInterfaceName(port) + "/"
            + (remove ? "no/" : "") + kind + "/access-group/" + CliSession.encode(remove ? oldName : name) + "/"
            + direction + "/CR");
        return isDone(reply) ? "" : String.valueOf(reply[0]);
    }

    /**
     * Reads "show access-lists" (of one list when name is given): each heading starts a list, the
     * indented lines under it are its entries.
     */
    private Vector readLists(String name, boolean withEntries)
    {
        Vector lists = new Vector();
        String[] reply = getDevice().getCli().execute("/exec/show/access-lists/"
            + (name == null ? "" : CliSession.encode(name) + "/") + "CR");
        if (reply[0] == null) {
            return lists;
        }
        List texts = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply[0], "\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            int type = headingType(line);
            if (type != -1) {
                DeviceRef list = new DeviceRef();
                list.type = type;
                list.name = line.substring(HEADINGS[type].length()).trim();
                lists.add(list);
                texts.add(new StringBuffer());
            } else if (!texts.isEmpty() && line.startsWith(" ")) {
                ((StringBuffer)texts.get(texts.size() - 1)).append(line).append('\n');
            }
        }
        for (int i = 0; withEntries && i < lists.size(); i++) {
            AccessList list = (AccessList)lists.get(i);
            String text = texts.get(i).toString();
            // the parser needs at least one entry
            if (!text.trim().equals("")) {
                list.aces = new AccessListParser(text, list.type).getEntries();
            }
        }
        return lists;
    }

    private static int headingType(String line)
    {
        for (int i = 0; i < HEADINGS.length; i++) {
            if (line.startsWith(HEADINGS[i])) {
                return i;
            }
        }
        return -1;
    }

    /** A configuration command's answer: nothing on success. */
    private static boolean isDone(String[] reply)
    {
        return reply[0] != null && reply[0].trim().equals("");
    }

    /** The words of an entry as path words. */
    private static String toPath(String text)
    {
        StringBuffer b = new StringBuffer();
        StringTokenizer words = new StringTokenizer(text);
        while (words.hasMoreTokens()) {
            b.append(b.length() > 0 ? "/" : "").append(CliSession.encode(words.nextToken()));
        }
        return b.toString();
    }

    // Members of DeviceService that no caller uses and an access list service has no data for.

    public String getName()
    {
        throw new UnsupportedOperationException("getName");
    }

    public String buildKey(String cmd, String routerName, String userName, String purgeTime,
        String routerLogin, String type)
    {
        throw new UnsupportedOperationException("buildKey");
    }

    public void store(String cmd, String routerName, String userName, String purgeTime,
        String routerLogin, String type)
    {
        throw new UnsupportedOperationException("store");
    }

    public void setCount(String name, int count)
    {
        throw new UnsupportedOperationException("setCount");
    }

    public void addCount(String name, int count)
    {
        throw new UnsupportedOperationException("addCount");
    }

    public void removeCount(String name, int count)
    {
        throw new UnsupportedOperationException("removeCount");
    }
}
