package app.device;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * The console of a switch: the CLI session with the device operations built on its command
 * paths. Device.getConsole() returns it.
 */
public class DeviceBase extends CliSession implements CliBase {

    public DeviceBase(String host, int port, String file) {
        super(host, port, file);
    }

    public DeviceBase(String host, int port, String file, Device device) {
        super(host, port, file, device);
    }

    /** The first reply entry of an interface configuration command: empty on success. */
    String configureInterface(String esToken, String interfaceName, String words) {
        return executeCommand(esToken, "/interface/" + toInterfaceName(interfaceName) + "/" + words + "/CR")[0];
    }

    /** "disable" (any case) shuts the port; any other value brings it up. */
    public String setStatus(String esToken, String interfaceName, String value) {
        return configureInterface(esToken, interfaceName,
                value.equalsIgnoreCase("disable") ? "shutdown" : "no/shutdown");
    }

    public String setDuplex(String esToken, String interfaceName, String duplex) {
        return configureInterface(esToken, interfaceName, "duplex/" + encode(duplex.toLowerCase()));
    }

    public String setSpeed(String esToken, String interfaceName, String speed) {
        return configureInterface(esToken, interfaceName, "speed/" + encode(speed.toLowerCase()));
    }

    /** "Trunk" sets portfast trunk, "enabled" sets portfast, anything else removes it. */
    public String setPortFast(String esToken, String interfaceName, String mode) {
        if (mode.indexOf("Trunk") != -1) {
            return configureInterface(esToken, interfaceName, "spanning-tree/portfast/trunk");
        }
        return setPortFast(esToken, interfaceName, mode.equalsIgnoreCase("enabled"));
    }

    public String setPortFast(String esToken, String interfaceName, boolean enable) {
        return configureInterface(esToken, interfaceName, (enable ? "" : "no/") + "spanning-tree/portfast");
    }

    /** An empty description removes it; words of the text become path words. */
    public String setDescription(String esToken, String interfaceName, String description) {
        if (description == null || description.trim().equals("")) {
            return configureInterface(esToken, interfaceName, "no/description");
        }
        return configureInterface(esToken, interfaceName, "description/" + formatName(description.trim()).replace(' ', '/'));
    }

    public String setDot1p(String esToken, String interfaceName, String priority) {
        return configureInterface(esToken, interfaceName, "switchport/priority/default/" + encode(priority));
    }

    public String setInlinePower(String esToken, String interfaceName, String mode) {
        return configureInterface(esToken, interfaceName, "power/inline/" + encode(mode.toLowerCase()));
    }

    // ---- configuration checks and jobs

    /** Throws the switch's answer to a configuration command unless it is empty (success). */
    String checkConfig(String reply) throws ConfigException3 {
        if (reply == null) {
            throw new ConfigException3("The switch did not answer");
        }
        if (reply.trim().length() > 0) {
            throw new ConfigException3(reply.trim());
        }
        return reply;
    }

    /** Global configuration: /configure/words/CR; the first reply entry, empty on success. */
    String configureGlobal(String esToken, String words) {
        return executeCommand(esToken, "/configure/" + words + "/CR")[0];
    }

    /** Starts a configuration job of this switch owned by thread t (see ConfigJob.lock). */
    public ProgressLog lock(Thread t) throws JobException {
        return device.getConfigJob().lock(t);
    }

    /** Joins the job already running on this switch, writing to log. */
    public void lock(Thread[] threads, ProgressLog log) throws JobException {
        device.getConfigJob().lock(threads, log);
    }

    public void unlock(Thread[] threads) throws JobException {
        device.getConfigJob().unlock(threads);
    }

    public ProgressLog beginJob(Thread t) throws JobException {
        return lock(t);
    }

    public void joinJob(Thread[] threads, ProgressLog log) throws JobException {
        lock(threads, log);
    }

    public void endJob(Thread[] threads) throws JobException {
        unlock(threads);
    }

    /** configure terminal: /exec/configure/terminal/CR. */
    public String enterConfigMode() {
        return execute("/exec/configure/terminal/CR")[0];
    }

    /** end: /exec/end/CR. */
    public String exitConfigMode() {
        return execute("/exec/end/CR")[0];
    }

    // ---- VLANs and switchports

    /**
     * Adds or changes a VLAN in the VLAN database:
     * /vlan-database/vlan/{id}/name/{n}/said/{s}/mtu/{m}[/ring/{r}][/bridge/{b}]/state/{active|suspend}/CR
     * (ring and bridge only when not "0"). The switch answers "VLAN {id} added:" or
     * "VLAN {id} modified:"; any other answer is thrown.
     */
    public void createVlan(String esToken, String vlanId, String name, String said, String mtu,
            String ring, String bridge, String state) throws ConfigException3 {
        StringBuffer path = new StringBuffer("/vlan-database/vlan/").append(encode(vlanId))
                .append("/name/").append(encode(name)).append("/said/").append(encode(said))
                .append("/mtu/").append(encode(mtu));
        if (!"0".equals(ring)) {
            path.append("/ring/").append(encode(ring));
        }
        if (!"0".equals(bridge)) {
            path.append("/bridge/").append(encode(bridge));
        }
        path.append("/state/").append(state.equalsIgnoreCase("Active") ? "active" : "suspend").append("/CR");
        String reply = executeCommand(esToken, path.toString())[0];
        if (reply == null || !reply.startsWith("VLAN")
                || (reply.indexOf("added") == -1 && reply.indexOf("modified") == -1)) {
            throw new ConfigException3(reply == null ? "The switch did not answer" : reply.trim());
        }
    }

    /**
     * Sets the switchport mode of a port: "802.1Q Trunk" and "ISL Trunk" set the trunk
     * encapsulation and switchport/mode/trunk; "Static Access" sets switchport/mode/access and,
     * with a VLAN, switchport/access/vlan/{v}; "Multi-VLAN" sets switchport/mode/multi;
     * "Dynamic Access" sets access mode with switchport/access/vlan/dynamic.
     */
    public void setPortMode(String esToken, String interfaceName, String mode, String vlan) throws ConfigException3 {
        if (mode.indexOf("Trunk") != -1) {
            checkConfig(configureInterface(esToken, interfaceName, "switchport/trunk/encapsulation/"
                    + (mode.indexOf("ISL") != -1 ? "isl" : "dot1q")));
            checkConfig(configureInterface(esToken, interfaceName, "switchport/mode/trunk"));
        } else if (mode.indexOf("Multi") != -1) {
            checkConfig(configureInterface(esToken, interfaceName, "switchport/mode/multi"));
        } else {
            checkConfig(configureInterface(esToken, interfaceName, "switchport/mode/access"));
            if (mode.indexOf("Dynamic") != -1) {
                checkConfig(configureInterface(esToken, interfaceName, "switchport/access/vlan/dynamic"));
            } else if (vlan != null) {
                checkConfig(configureInterface(esToken, interfaceName, "switchport/access/vlan/" + encode(vlan)));
            }
        }
    }

    public void configureSwitchport(String esToken, String interfaceName, String mode, String vlan) throws ConfigException3 {
        setPortMode(esToken, interfaceName, mode, vlan);
    }

    /** /interface/{if}/switchport/trunk/native/vlan/{v}/CR. */
    public void setNativeVlan(String esToken, String interfaceName, String vlan) throws ConfigException3 {
        checkConfig(configureInterface(esToken, interfaceName, "switchport/trunk/native/vlan/" + encode(vlan)));
    }

    /** /interface/{if}/switchport/voice/vlan/{v}/CR. */
    public void setVoiceVlan(String esToken, String interfaceName, String vlan) throws ConfigException3 {
        checkConfig(configureInterface(esToken, interfaceName, "switchport/voice/vlan/" + encode(vlan)));
    }

    /** /configure/[no/]spanning-tree/backbonefast/CR. */
    public String setSpanningTree(String esToken, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "spanning-tree/backbonefast");
    }

    /** /configure/[no/]cdp/run/CR. */
    public String setCdp(String esToken, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "cdp/run");
    }

    /** /configure/[no/]vtp/pruning/CR: trunks carry only the VLANs in use. */
    public String setTrunking(String esToken, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "vtp/pruning");
    }

    /**
     * The VLAN ids, one per entry, read from /exec/show/vlan/vlanids/CR (a reply of ids separated
     * by white space or commas).
     */
    public String[] getVlanIds(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/vlan/vlanids/CR")[0];
        if (reply == null) {
            return new String[0];
        }
        StringTokenizer st = new StringTokenizer(reply, " ,\t\r\n");
        String[] ids = new String[st.countTokens()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = st.nextToken();
        }
        return ids;
    }

    /**
     * The highest VLAN id that may be created: 4094 when /exec/show/vtp/status/CR reports
     * "VTP Operating Mode : Transparent", otherwise 1001.
     */
    public String getMaxVlan(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/vtp/status/CR")[0];
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new ConfigException3("show vtp status failed");
        }
        String mode = extractBetween(reply, "VTP Operating Mode", "\n");
        return mode.indexOf("Transparent") != -1 ? "4094" : "1001";
    }

    /** The layer-2 port names, one per entry: /exec/show/html/port/l2/names/CR. */
    public String[] getPortList(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/names/CR");
    }

    /** The management VLAN: the number of the first "interface VlanN" that is up, from /exec/show/ip/interface/brief/CR. */
    public String getManagementVlan(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/ip/interface/brief/CR")[0];
        LineFilter lf = new LineFilter(reply, "Vlan", true);
        while (lf.hasNext()) {
            StringTokenizer st = new StringTokenizer(lf.nextLine());
            String name = st.nextToken();
            if (name.startsWith("Vlan") && lf.nextLine().indexOf("up") != -1) {
                return name.substring(4);
            }
        }
        return "1";
    }

    /** Moves the management interface: /configure/cluster/management-vlan/{v}/CR. */
    public String setManagementVlan(String esToken, String vlan) {
        return configureGlobal(esToken, "cluster/management-vlan/" + encode(vlan));
    }

    public String setManagementVlan(String vlan) {
        return setManagementVlan(null, vlan);
    }

    // ---- port settings

    /** /interface/{if}/flowcontrol/{v}/CR; "none" or "off" sends no/flowcontrol. */
    public String setFlowControl(String esToken, String interfaceName, String value) {
        if (value == null || value.equalsIgnoreCase("none") || value.equalsIgnoreCase("off")) {
            return configureInterface(esToken, interfaceName, "no/flowcontrol");
        }
        return configureInterface(esToken, interfaceName, "flowcontrol/" + encode(value.toLowerCase()));
    }

    /** The state word of a port ("up", "down", ...): /exec/show/interface/{if}/state/CR. */
    public String getStatus(String esToken, String interfaceName) {
        String reply = executeCommand(esToken, "/exec/show/interface/" + toInterfaceName(interfaceName) + "/state/CR")[0];
        return reply == null ? "" : reply.trim();
    }

    /** The actual speed of each layer-2 port, one per entry. */
    public String[] getLinkSpeeds(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/interface/$port/speed/actual/CR");
    }

    /** The actual duplex of each layer-2 port, one per entry. */
    public String[] getLinkDuplex(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/interface/$port/duplex/actual/CR");
    }

    // ---- spanning tree, UplinkFast and address aging

    /** /configure/[no/]spanning-tree/portfast/bpduguard/CR. */
    public String setBpduGuard(String esToken, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "spanning-tree/portfast/bpduguard");
    }

    /** True when /exec/show/spanning-tree/summary/CR reports "BPDU Guard is enabled". */
    public boolean isBpduGuardEnabled(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/summary/CR")[0];
        return reply != null && reply.indexOf("BPDU Guard is enabled") != -1;
    }

    /** /configure/spanning-tree/mode/{mode}/CR with the mode lower-cased ("pvst", "rapid-pvst"). */
    public String setStpMode(String esToken, String mode) {
        return configureGlobal(esToken, "spanning-tree/mode/" + encode(mode.toLowerCase()));
    }

    /** True when /exec/show/spanning-tree/summary/CR is refused ("Invalid input"). */
    public boolean isStpUnsupported(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/summary/CR")[0];
        return reply == null || reply.indexOf("Invalid input") != -1;
    }

    /**
     * /exec/show/spanning-tree/uplinkfast/CR: "Not Supported" when refused, "ENABLED" when the
     * reply says "UplinkFast is enabled", "DISABLED" otherwise.
     */
    public String getUplinkFastState(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/uplinkfast/CR")[0];
        if (reply == null || reply.indexOf("Invalid input") != -1) {
            return "Not Supported";
        }
        return reply.indexOf("UplinkFast is enabled") != -1 ? "ENABLED" : "DISABLED";
    }

    /** The number in "update rate set to N packets/sec" of /exec/show/spanning-tree/uplinkfast/CR. */
    public String getUplinkFastRate(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/uplinkfast/CR")[0];
        return new StringTokenizer(extractBetween(reply == null ? "" : reply, "rate set to", "packets") + " 0").nextToken();
    }

    /**
     * The allowed rates, from the help of /configure/spanning-tree/uplinkfast/max-update-rate/?/,
     * whose reply holds a range like "<0-32000>".
     */
    public ValueRange getUplinkFastRateRange(String esToken) {
        String reply = executeCommand(esToken, "/configure/spanning-tree/uplinkfast/max-update-rate/?/")[0];
        String range = extractBetween(reply, "<", ">");
        int dash = range.indexOf('-');
        if (dash == -1) {
            return new ValueRange(0, 32000);
        }
        return new ValueRange(Long.parseLong(range.substring(0, dash).trim()),
                Long.parseLong(range.substring(dash + 1).trim()));
    }

    /** The port after "Cross-stack port:" in /exec/show/spanning-tree/uplinkfast/CR, or null. */
    public String getUplinkFastStackPort(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/uplinkfast/CR")[0];
        String port = extractBetween(reply, "Cross-stack port:", "\n");
        return port == null || port.length() == 0 ? null : port;
    }

    /** /configure/[no/]spanning-tree/uplinkfast/CR. */
    public String setUplinkFastEnabled(String esToken, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "spanning-tree/uplinkfast");
    }

    /** /configure/spanning-tree/uplinkfast/max-update-rate/{rate}/CR. */
    public String setUplinkFastRate(String esToken, Long rate) {
        return configureGlobal(esToken, "spanning-tree/uplinkfast/max-update-rate/" + rate);
    }

    /** /interface/{if}/[no/]spanning-tree/stack-port/CR. */
    public String setUplinkFastStackPort(String esToken, String interfaceName, boolean stackPort) {
        return configureInterface(esToken, interfaceName, (stackPort ? "" : "no/") + "spanning-tree/stack-port");
    }

    /**
     * The aging time of each VLAN, VLAN id to seconds, from /exec/show/mac/address-table/aging-time/CR
     * (rows "{vlan} {seconds}").
     */
    public HashMap getAgingByVlan(String esToken) {
        HashMap aging = new HashMap();
        String reply = executeCommand(esToken, "/exec/show/mac/address-table/aging-time/CR")[0];
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer st = new StringTokenizer(lines.nextToken());
            if (st.countTokens() == 2) {
                String vlan = st.nextToken();
                String time = st.nextToken();
                if (Character.isDigit(vlan.charAt(0)) && Character.isDigit(time.charAt(0))) {
                    aging.put(vlan, time);
                }
            }
        }
        return aging;
    }

    /** The seconds after "Aging Time:" in /exec/show/mac/address-table/aging-time/CR. */
    public String getGlobalAgingTime(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/mac/address-table/aging-time/CR")[0];
        return extractBetween(reply, "Aging Time:", "\n");
    }

    /** /configure/mac/address-table/aging-time/{seconds}[/vlan/{v}]/CR; vlan "NULL" sets it for all. */
    public String setAgingTime(String esToken, String seconds, String vlan) {
        return configureGlobal(esToken, "mac/address-table/aging-time/" + encode(seconds)
                + ("NULL".equals(vlan) ? "" : "/vlan/" + encode(vlan)));
    }

    /** /exec/clear/mac/address-table/{type}/CR, e.g. type "dynamic". */
    public String clearDynamicMacs(String esToken, String type) {
        return executeCommand(esToken, "/exec/clear/mac/address-table/" + encode(type) + "/CR")[0];
    }

    /** The port channels of /exec/show/etherchannel/summary/CR, read by EtherChannelParser. */
    public EtherChannelParser getEtherChannels(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/etherchannel/summary/CR")[0];
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new ConfigException3("show etherchannel summary failed");
        }
        EtherChannelParser parser = new EtherChannelParser();
        parser.parseSummary(reply);
        return parser;
    }

    /** The LED rows of switch n (see CliSession.getLedStates). */
    public String[] getLedStrings(String esToken, int n) {
        return getLedStates(esToken, n);
    }

    // ---- reload

    /** Saves the configuration before a reload: /exec/write/memory/CR. */
    public String prepareReload(String esToken) {
        return executeCommand(esToken, "/exec/write/memory/CR")[0];
    }

    /** /exec/reload/in/{seconds}/CR, as SwitchCliDevice.scheduleReload sends it. */
    public String reload(String esToken, int minutes) {
        return executeCommand(esToken, "/exec/reload/in/" + (minutes * 60) + "/CR")[0];
    }

    /** The trimmed text between start and end (or to the end of the text); "" without start. */
    protected String extractBetween(String text, String start, String end) {
        if (text == null) {
            return null;
        }
        int from = text.indexOf(start);
        if (from == -1) {
            return "";
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return (to == -1 ? text.substring(from) : text.substring(from, to)).trim();
    }
}
