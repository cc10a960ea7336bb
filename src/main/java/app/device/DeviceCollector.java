package app.device;

/**
 * Reads the records from which discovery builds the network layout. Each read is one CLI path
 * sent through the session; an /html/ reply has one entry per line, and each record is a quoted
 * comma separated row as TableRow reads it ("f0,f1,..."). Entry 0 is null on failure and
 * "Operation timed out" on a time-out.
 * <ul>
 * <li>/exec/show/cluster/html/CR (runCommandSingle): one row about the switch asked: 0 member
 * number, 1 role (CC commander, AC active commander, SC standby, MC member, NC not clustered),
 * 2 cluster name, 3 member count, 4 status, 5 time since the last status change, 6 redundancy,
 * 7 standby commander, 8 standby group, 9 heartbeat interval, 10 heartbeat hold-time,
 * 11 discovery hop count.</li>
 * <li>/exec/show/cluster/members/html/CR (getClusterMembers): one row per member, 20 fields:
 * 0 member number, 1 address, 2 status (Up/Down), 3 product id, 4 model, 5 location,
 * 6 port group (FEC) of its upstream link, 7 MAC, 8 its upstream port, 9 link status,
 * 10 hops, 11 uptime, 12 commander MAC, 13 upstream port of the parent, 14 parent role,
 * 15 slot count, 16 slot 1, 17 slot 2, 18 role (CC/AC/SC/MC), 19 HSRP priority.</li>
 * <li>/exec/show/cluster/neighbors/html/CR (getCdpNeighbors): one row per neighbour: 0 kind (CA
 * candidate, NQ not qualified, XC/XM other), 1 name, 2 model, 3 capabilities, 4 port group,
 * 5 id, 6 own port, 7 link status, 8 member number of the parent, 9 parent address, 10 parent
 * port, 11 parent role, 12 port group code, 13 address.</li>
 * <li>/exec/show/cluster/candidates/html/CR (getCandidates): one row per candidate: 0 name,
 * 1 model, 2 capabilities, 3 port group, 4 id, 5 own port, 6 link status, 7 -, 8 "E" for an
 * eligible candidate, 9 parent address, 10 parent port, 11 parent role, 12 alternate address,
 * 13 host address, 14 extra information.</li>
 * <li>/exec/show/cluster/links/html/CR (getDeviceLinks): one row per link between members:
 * 0 member number A, 1 port A, 2 mode A, 3 port group A, 4 member number B, 5 port B,
 * 6 mode B, 7 port group B, 8 forwarding state (FWD), 9 flags ("trunk", "route").</li>
 * <li>/exec/show/version/CR (runCommand, queryFields): the version record of a switch,
 * possibly over several lines that join into one row of 11 fields: 0 model, 1 product id,
 * 2 serial, 3 software version, 4 hardware version, 5 description, 6 managed (Y/N), 7 data
 * ready (Y/N), 8 MAC, 9 release, 10 host name.</li>
 * <li>/exec/show/html/module/a/CR and .../b/CR (refreshModuleStatus): "0" for an empty slot,
 * otherwise the module in it.</li>
 * </ul>
 */
public class DeviceCollector extends CliSession {

    static final String CLUSTER = "/exec/show/cluster/html/CR";
    static final String MEMBERS = "/exec/show/cluster/members/html/CR";
    static final String NEIGHBORS = "/exec/show/cluster/neighbors/html/CR";
    static final String CANDIDATES = "/exec/show/cluster/candidates/html/CR";
    static final String LINKS = "/exec/show/cluster/links/html/CR";
    static final String VERSION = "/exec/show/version/CR";

    public DeviceCollector(String host, int port, String file) {
        super(host, port, file);
    }

    public String[] getClusterMembers() {
        return execute(MEMBERS);
    }

    public String[] getCdpNeighbors() {
        return execute(NEIGHBORS);
    }

    public String[] getCandidates() {
        return execute(CANDIDATES);
    }

    public String[] getDeviceLinks() {
        return execute(LINKS);
    }

    /** Reads the module status of both slots again; a slot that can't be read: ConfigException3. */
    public void refreshModuleStatus() throws ConfigException3 {
        String[] slots = { "a", "b" };
        for (int i = 0; i < slots.length; i++) {
            String[] reply = execute("/exec/show/html/module/" + slots[i] + "/CR");
            if (reply[0] == null || reply[0].indexOf(TIMED_OUT) != -1)
                throw new ConfigException3("Module status of slot " + slots[i] + " could not be read"
                    + (reply[0] == null ? "" : " - " + reply[0]));
        }
    }

    /** The session for the switch at the address; null means this collector's switch. */
    private CliSession sessionFor(String address) {
        return address == null ? this : new CliSession(address, port, file);
    }

    /** The lines of the version record of the switch at the address (null: this switch). */
    public String[] runCommand(String address) {
        return sessionFor(address).execute(VERSION);
    }

    public String[] queryFields(String address) {
        return runCommand(address);
    }

    /** The cluster row of the switch at the address (null: this switch). */
    public String runCommandSingle(String address) {
        return sessionFor(address).execute(CLUSTER)[0];
    }

    /** The lines of a record joined back into one row; a failed read gives "". */
    public String join(String[] lines) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < lines.length; i++)
            if (lines[i] != null)
                sb.append(lines[i]);
        return sb.toString();
    }

    public String fetch(String[] lines) {
        return join(lines);
    }
}
