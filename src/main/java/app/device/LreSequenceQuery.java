package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The LRE rate selection of a switch as a CommandQuery: its entries are the rate sequences (a
 * NamedGroup of profile names each; index 1 for the user's own, 0 for the switch's), its names the
 * ports' rate selection state (a Tasklet each), its status the global sequence. Fields are ports:
 * setField gives a port (or "global", the switch) a sequence, setFlag locks a port's profile,
 * getField runs rate selection on the given ports (all when blank). The replies are the switch's.
 */
public class LreSequenceQuery extends DeviceAccessor implements CommandQuery
{
    private String[] run(String path)
    {
        String[] reply = getDevice().getCliSession().execute(path);
        return reply == null ? new String[] { "" } : reply;
    }

    private static String first(String[] reply)
    {
        return reply[0] == null ? "" : reply[0];
    }

    /** Lines "NAME system|user PROFILE..." of show lre sequence. */
    public List getAllEntries() throws ConfigException
    {
        List sequences = new ArrayList();
        StringTokenizer lines = new StringTokenizer(first(run("/exec/show/lre/sequence/CR")), "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            if (w.countTokens() < 3) {
                continue;
            }
            String name = w.nextToken();
            String type = w.nextToken();
            if (!type.equals("system") && !type.equals("user")) {
                continue;
            }
            NamedGroup sequence = new NamedGroup(type.equals("user") ? 1 : 0, name);
            while (w.hasMoreTokens()) {
                sequence.getMembers().add(w.nextToken());
            }
            sequences.add(sequence);
        }
        return sequences;
    }

    /** Configures the sequence with its profiles. */
    public String addItem(NamedGroup item) throws ConfigException
    {
        StringBuffer path = new StringBuffer("/configure/lre/sequence/").append(item.getName());
        for (int i = 0; i < item.getMembers().size(); i++) {
            path.append('/').append(item.getMembers().get(i));
        }
        return first(run(path.append("/CR").toString()));
    }

    /** Removes the sequence. */
    public String removeItem(NamedGroup item) throws ConfigException
    {
        return first(run("/configure/no/lre/sequence/" + item.getName() + "/CR"));
    }

    /** The global sequence, "None" when the switch has none. */
    public String getStatus() throws ConfigException
    {
        StringTokenizer lines = new StringTokenizer(first(run("/exec/show/lre/rate/selection/CR")), "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.startsWith("Global sequence:")) {
                return line.substring(16).trim();
            }
        }
        return "None";
    }

    /** Lines "PORT SEQUENCE STATUS PROFILE locked|unlocked" of show lre rate selection. */
    public List getAllNames() throws ConfigException
    {
        List ports = new ArrayList();
        StringTokenizer lines = new StringTokenizer(first(run("/exec/show/lre/rate/selection/CR")), "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            if (w.countTokens() != 5) {
                continue;
            }
            String port = w.nextToken();
            String sequence = w.nextToken();
            String status = w.nextToken();
            String profile = w.nextToken();
            String lock = w.nextToken();
            if (!lock.equals("locked") && !lock.equals("unlocked")) {
                continue;
            }
            ports.add(new Tasklet(port, profile.equals("-") ? "" : profile, !sequence.equals("None"), sequence, status,
                lock.equals("locked"), "", ""));
        }
        return ports;
    }

    /** Runs rate selection on the ports named (blank: every port). */
    public String getField(String param) throws ConfigException
    {
        String ports = param == null ? "" : param.trim();
        return first(run("/exec/lre/rate/selection/" + (ports.length() == 0 ? "" : "interface/" + CliSession.quote(ports) + "/") + "CR"));
    }

    /** Gives the port, or the switch when param is "global", the sequence; "None" takes it away. */
    public String setField(String param, String value) throws ConfigException
    {
        boolean none = value == null || value.equals("None");
        if (param.equals("global")) {
            return first(run("/configure/" + (none ? "no/lre/global/sequence" : "lre/global/sequence/" + value) + "/CR"));
        }
        return first(run("/interface/" + CliSession.quote(param) + (none ? "/no/rate/selection/sequence" : "/rate/selection/sequence/" + value) + "/CR"));
    }

    /** Locks or unlocks the profile the port runs with. */
    public String setFlag(String param, boolean on) throws ConfigException
    {
        return first(run("/interface/" + CliSession.quote(param) + (on ? "" : "/no") + "/rate/selection/profile/lock/CR"));
    }

    // Not used for rate sequences.
    public String getFieldValue(String param, String value) throws ConfigException { return null; }
    public String deleteField(String param, String value) throws ConfigException { return null; }
    public String getFieldDetail(String param) throws ConfigException { return null; }
    public String clearField(String param) throws ConfigException { return null; }
    public String setGlobalFlag(boolean enable) throws ConfigException { return null; }
}
