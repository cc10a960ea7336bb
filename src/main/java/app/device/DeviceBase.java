package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The console of a switch: the CLI session with the device operations built on its command
 * paths. Device.getConsole() returns it.
 */
public class DeviceBase extends CliSession implements CliBase, PortConfigEx {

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

    /** The log of this switch's configuration job when thread t holds it (see ConfigJob.lock). */
    public ProgressLog lock(Thread t) throws JobException {
        return device.getConfigJob().lock(t);
    }

    /** Locks this switch's configuration job for the threads, writing to log. */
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

    /** Deletes a VLAN from the VLAN database: /vlan-database/no/vlan/{id}/CR; the switch answers "Deleting VLAN {id}...". */
    public void deleteVlan(String esToken, String vlanId) throws ConfigException3 {
        String reply = executeCommand(esToken, "/vlan-database/no/vlan/" + encode(vlanId) + "/CR")[0];
        if (reply == null || !reply.startsWith("Deleting VLAN")) {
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
        int dash = range == null ? -1 : range.indexOf('-');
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

    // ---- discovery: version record, slots, environment

    /** The lines of a /exec/show/version/CR reply joined into one record. */
    static String joinLines(String[] lines) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            if (lines[i] != null) {
                sb.append(lines[i]);
            }
        }
        return sb.toString();
    }

    /** True when field 7 (data ready) of the version record is "Y". */
    public boolean getPortInfo(String[] version) {
        return new TableRow(joinLines(version)).getField(7).equals("Y");
    }

    /** The lines of the version reply that count the interfaces, e.g. "24 FastEthernet/IEEE 802.3 interface(s)". */
    public String[] loadPortDefinitions(String[] version) {
        List defs = new ArrayList();
        LineFilter lf = new LineFilter(version == null ? null : version[0], "interface(s)", true);
        while (lf.hasNext()) {
            defs.add(lf.nextLine().trim());
        }
        return (String[]) defs.toArray(new String[defs.size()]);
    }

    /** The figure before "bytes of memory" in the version reply, e.g. "20839K/4096K". */
    public String getMemorySize(String[] version) throws CliException {
        LineFilter lf = new LineFilter(version == null ? null : version[0], "bytes of memory", true);
        if (!lf.hasNext()) {
            throw new CliException("No memory size in the version reply");
        }
        String line = lf.nextLine();
        line = line.substring(0, line.indexOf("bytes of memory")).trim();
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** The text of /exec/show/env/all/CR (fans, temperature, power); null without an answer. */
    public String getEnvironment(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/env/all/CR")[0];
        return reply == null ? null : reply.trim();
    }

    public String getEnvironmentInfo(String esToken) {
        return getEnvironment(esToken);
    }

    /** The fan and temperature states of getEnvironment ("FAN is OK", "TEMPERATURE is ..."), as "fan,temperature"; null without an answer. */
    public String fetchFaults(String esToken) {
        String env = getEnvironment(esToken);
        return env == null ? null : extractBetween(env, "FAN is", "\n") + "," + extractBetween(env, "TEMPERATURE is", "\n");
    }

    /** The running configuration last read by refreshConfig. */
    private String runningConfig;

    /** Reads the running configuration again: /exec/show/running-config/CR, kept for queryReserve. */
    public void refreshConfig(String esToken) {
        runningConfig = executeCommand(esToken, "/exec/show/running-config/CR")[0];
    }

    /** The "mls qos min-reserve {level} {packets}" lines of the configuration read by refreshConfig, one per line; "" without one. */
    public String queryReserve(String esToken) {
        StringBuffer levels = new StringBuffer();
        LineFilter lf = new LineFilter(runningConfig, "mls qos min-reserve", true);
        while (lf.hasNext()) {
            levels.append(lf.nextLine().trim()).append('\n');
        }
        return levels.toString();
    }

    /**
     * True when the switch is a member of a cluster that another switch commands: role MC or SC
     * (field 1) in /exec/show/cluster/html/CR (see DeviceCollector).
     */
    public boolean isEnhanced() {
        String row = execute("/exec/show/cluster/html/CR")[0];
        String role = row == null ? "" : new TableRow(row).getField(1);
        return role.equals("MC") || role.equals("SC");
    }

    /**
     * The module in slot n (1 or 2): /exec/show/html/module/{a|b}/CR, whose reply is "0" for an
     * empty slot ("Empty" here) or else the module.
     */
    public String getSlot(String esToken, int n) throws SlotException {
        String reply = executeCommand(esToken, "/exec/show/html/module/" + (n == 1 ? "a" : "b") + "/CR")[0];
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new SlotException("Slot " + n + " could not be read");
        }
        return reply.trim().equals("0") ? "Empty" : reply.trim();
    }

    /** The connector type of each port of the slot: /exec/show/slot/{n}/connector-type/CR. */
    public String[] fetchSlotConnector(String esToken, int slot) {
        return executeCommand(esToken, "/exec/show/slot/" + slot + "/connector-type/CR");
    }

    /**
     * The transceiver type of one interface, as Transceiver.create reads it ("GBIC-SX", "SFP-LX",
     * ...; empty when none is seated): /exec/show/interface/{if}/port-type/CR; null without an answer.
     */
    public String getInterfaceInfo(String esToken, String interfaceName) {
        String reply = executeCommand(esToken, "/exec/show/interface/" + toInterfaceName(interfaceName) + "/port-type/CR")[0];
        return reply == null ? null : reply.trim();
    }

    /**
     * The LED rows of the switch for field ("all": "System: colour", "Speed: colour",
     * "Status: colour colour ..." one per port): /exec/show/html/port-led/{field}/CR, one row per
     * entry. The 1900 series (SwitchCliDevice) reads its own pages by model.
     */
    public String[] getPortStatuses(String esToken, String field, String model) {
        return executeCommand(esToken, "/exec/show/html/port-led/" + field + "/CR");
    }

    /**
     * The administrative state of each port of switch (stack member) n, in port order:
     * /exec/show/html/port-enabled/{n}/CR, one entry per port, "checked" when enabled and
     * "unchecked" when shut down.
     */
    public String[] getPortStates(String esToken, int n) {
        return executeCommand(esToken, "/exec/show/html/port-enabled/" + n + "/CR");
    }

    /** Runs any command path and returns its reply. */
    public String[] runCommand(String path) {
        return execute(path);
    }

    // ---- flash image

    /** Per member: the "System image file is ..." line of show version (see loadImageInfo). */
    private final HashMap imageInfo = new HashMap();

    /** The first entry of "BOOT path-list :" in /exec/show/boot/CR, e.g. "flash:c2950.bin"; "" without one. */
    public String getImagePath(String esToken) {
        String path = extractBetween(executeCommand(esToken, "/exec/show/boot/CR")[0], "BOOT path-list", "\n");
        if (path == null) {
            return "";
        }
        path = path.startsWith(":") ? path.substring(1).trim() : path;
        int semi = path.indexOf(';');
        return semi == -1 ? path : path.substring(0, semi).trim();
    }

    /** Reads the image the switch runs: /exec/show/version/|/i/System/image/file/CR. */
    public void loadImageInfo(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/version/|/i/System/image/file/CR")[0];
        imageInfo.put(esToken, reply == null ? "" : reply);
    }

    /**
     * The running image read by loadImageInfo, from 'System image file is "flash:/dir/x.bin"',
     * without "flash:" and the leading slash ("dir/x.bin"); "" when unknown.
     */
    public String getResolvedImageName(String esToken) {
        String line = (String) imageInfo.get(esToken);
        String name = extractBetween(line == null ? "" : line, "\"", "\"");
        if (name.startsWith("flash:")) {
            name = name.substring(6);
        }
        return name.startsWith("/") ? name.substring(1) : name;
    }

    // ---- addresses, VLANs, VDSL

    /** The IP addresses of /exec/show/ip/CR, read by IpAddressParser.parseShowIp. */
    public List getAddresses(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/ip/CR")[0];
        if (reply == null) {
            throw new CliException("Unable to determine ip addresses.");
        }
        IpAddressParser parser = new IpAddressParser();
        parser.parseShowIp(reply);
        return parser.getAddresses();
    }

    /** The VLANs of /exec/show/vlan/CR (read by Vlan.parseVlanTable) in VLAN number order. */
    public List getVlanList(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/vlan/CR")[0];
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new ConfigException3("show vlan failed");
        }
        List vlans = new ArrayList(Vlan.parseVlanTable(reply).values());
        Collections.sort(vlans, new Comparator() {
            public int compare(Object a, Object b) {
                return ((Vlan) a).vlanNumber - ((Vlan) b).vlanNumber;
            }
        });
        return vlans;
    }

    /** The VTP mode after "VTP Operating Mode" in /exec/show/vtp/status/CR (e.g. "Transparent"). */
    public VlanInfo getVlanInfo(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/vtp/status/CR")[0];
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new ConfigException3("show vtp status failed");
        }
        String mode = extractBetween(reply, "VTP Operating Mode", "\n");
        return new VlanInfo(mode.startsWith(":") ? mode.substring(1).trim() : mode);
    }

    /**
     * The CPE links of an LRE switch: /exec/show/html/lre/cpe/CR, one row per link,
     * "index,name,status,model"; null without an answer or without a link (an empty answer).
     */
    public String[] getVdslLinks(String esToken) {
        String[] rows = executeCommand(esToken, "/exec/show/html/lre/cpe/CR");
        return rows[0] == null || rows[0].length() == 0 ? null : rows;
    }

    /** The LRE link rate of each layer-2 port, one per entry. */
    public String[] getVdslSpeeds(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/controller/lre/$port/speed/CR");
    }

    /** The LRE link duplex of each layer-2 port, one per entry. */
    public String[] getVdslDuplex(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/controller/lre/$port/duplex/CR");
    }

    /** The LRE link state of each layer-2 port, one per entry. */
    public String[] getVdslStates(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/controller/lre/$port/state/CR");
    }

    // ---- MAC addresses and multicast

    /**
     * The MAC entries of the given type ("dynamic") from /exec/show/mac-address-table/{type}/CR,
     * rows "address type vlan port". With a map, only ports that are keys of it.
     */
    public List getMacEntries(String esToken, String type, HashMap ports) throws ConfigException3 {
        return readMacTable(executeCommand(esToken, "/exec/show/mac-address-table/" + encode(type) + "/CR")[0], 0, 2, 3, ports);
    }

    /** As getMacEntries, from /exec/show/mac/address-table/{type}/CR, rows "vlan address type port". */
    public List getMacEntriesInPort(String esToken, String type, HashMap ports) throws ConfigException3 {
        return readMacTable(executeCommand(esToken, "/exec/show/mac/address-table/" + encode(type) + "/CR")[0], 1, 0, 3, ports);
    }

    /** The rows of a MAC table whose column at is a MAC address (xxxx.xxxx.xxxx). */
    private List readMacTable(String reply, int at, int vlan, int port, HashMap ports) throws ConfigException3 {
        if (reply == null || reply.equals(TIMED_OUT)) {
            throw new ConfigException3("show mac address-table failed");
        }
        List rows = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer st = new StringTokenizer(lines.nextToken());
            String[] t = new String[st.countTokens()];
            for (int i = 0; i < t.length; i++) {
                t[i] = st.nextToken();
            }
            if (t.length > port && t[at].matches("[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}")
                    && (ports == null || ports.containsKey(t[port]))) {
                rows.add(new MacTableEntry(t[at], t[vlan], t[port]));
            }
        }
        return rows;
    }

    /** The ports in the multicast groups of /exec/show/mac/address-table/multicast/CR, each once. */
    public String[] getGroupPorts(String esToken) {
        List ports = new ArrayList();
        LineFilter lf = new LineFilter(executeCommand(esToken, "/exec/show/mac/address-table/multicast/CR")[0], ".", true);
        while (lf.hasNext()) {
            StringTokenizer st = new StringTokenizer(lf.nextLine(), " ,");
            if (st.countTokens() > 3) {
                st.nextToken();
                st.nextToken();
                st.nextToken();
                while (st.hasMoreTokens()) {
                    String p = st.nextToken();
                    if (!ports.contains(p)) {
                        ports.add(p);
                    }
                }
            }
        }
        return (String[]) ports.toArray(new String[ports.size()]);
    }

    /**
     * The multicast router ports of /exec/show/ip/igmp/snooping/mrouter/CR, one row
     * { vlan, ports } per VLAN line ("1    Fa0/1(static), Fa0/2(dynamic)" gives "Fa0/1(static),Fa0/2(dynamic)",
     * as Modify Multicast Router Ports reads and writes them); null without an answer.
     */
    public String[][] getRouterTable(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/ip/igmp/snooping/mrouter/CR")[0];
        if (reply == null) {
            return null;
        }
        List rows = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            int gap = line.indexOf(' ');
            if (gap > 0 && line.substring(0, gap).matches("[0-9]+")) {
                rows.add(new String[] { line.substring(0, gap), line.substring(gap).trim().replaceAll(",\\s+", ",") });
            }
        }
        return (String[][]) rows.toArray(new String[rows.size()][]);
    }

    /** /configure/ip/igmp/snooping/vlan/{v}/mrouter/interface/{if}/CR; true on an empty reply. */
    public boolean addRouterPort(String esToken, String interfaceName, String vlan) {
        String reply = configureGlobal(esToken, "ip/igmp/snooping/vlan/" + encode(vlan) + "/mrouter/interface/" + toInterfaceName(interfaceName));
        return reply != null && reply.trim().length() == 0;
    }

    /** The no form of addRouterPort. */
    public boolean removeRouterPort(String esToken, String interfaceName, String vlan) {
        String reply = configureGlobal(esToken, "no/ip/igmp/snooping/vlan/" + encode(vlan) + "/mrouter/interface/" + toInterfaceName(interfaceName));
        return reply != null && reply.trim().length() == 0;
    }

    /** The description of a port: /exec/show/interface/{if}/description/CR; null without an answer. */
    public String getPortName(String esToken, String interfaceName) {
        String reply = executeCommand(esToken, "/exec/show/interface/" + toInterfaceName(interfaceName) + "/description/CR")[0];
        return reply == null ? null : reply.trim();
    }

    // ---- EtherChannel checks: switchports, port security, SPAN

    /** The highest EtherChannel group: the range "<1-N>" of the help /configure/interface/port-channel/?/; 0 without one. */
    public int getMaxGroupId() {
        String range = extractBetween(executeCommand(device.getCliPrefix(), "/configure/interface/port-channel/?/")[0], "<", ">");
        int dash = range == null ? -1 : range.indexOf('-');
        return dash == -1 ? 0 : Integer.parseInt(range.substring(dash + 1).trim());
    }

    /** The switchports of /exec/show/interfaces/switchport/CR, read by SwitchportEntry.parse. */
    public List getSwitchports(String esToken) throws ConfigException3 {
        String reply = executeCommand(esToken, "/exec/show/interfaces/switchport/CR")[0];
        if (reply == null) {
            throw new ConfigException3("show interfaces switchport");
        }
        return SwitchportEntry.parse(reply);
    }

    /** The layer-2 ports, in the order of getPortSecurityStates. */
    public String[] getPortSecurityNames(String esToken) {
        return getPortList(esToken);
    }

    /** "enabled" or "disabled" for each layer-2 port. */
    public String[] getPortSecurityStates(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port/l2/command/show/interface/$port/port-security/CR");
    }

    /** The layer-2 ports, in the order of the rows of getSpanVlanMasks. */
    public String[] getSpanSourcePorts(String esToken) {
        return getPortList(esToken);
    }

    /**
     * The port monitor table: /exec/show/html/port-monitor/CR, entry 0 a header, entry i+1 for
     * port i a string of 0/1 where character z (from 1) is 1 when port i monitors port z-1.
     */
    public String[] getSpanVlanMasks(String esToken) {
        return executeCommand(esToken, "/exec/show/html/port-monitor/CR");
    }

    // ---- spanning tree: mode, VLANs, PortFast, root guard; protected ports

    /** The mode in "Switch is in {mode} mode" of /exec/show/spanning-tree/summary/CR ("pvst", "rapid-pvst"). */
    public String getStpMode(String esToken) {
        return extractBetween(executeCommand(esToken, "/exec/show/spanning-tree/summary/CR")[0], "Switch is in", " mode");
    }

    /**
     * The VLANs that run spanning tree: the rows "VLAN0001 ..." of
     * /exec/show/spanning-tree/summary/CR as numbers ("1"); only "Not Supported" when refused.
     */
    public List getVlanStpList(String esToken) {
        List vlans = new ArrayList();
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/summary/CR")[0];
        if (reply == null || reply.indexOf("Invalid input") != -1) {
            vlans.add("Not Supported");
            return vlans;
        }
        LineFilter lf = new LineFilter(reply, "VLAN", true);
        while (lf.hasNext()) {
            String word = new StringTokenizer(lf.nextLine()).nextToken();
            if (word.length() > 4 && word.startsWith("VLAN") && word.substring(4).matches("[0-9]+")) {
                vlans.add(String.valueOf(Integer.parseInt(word.substring(4))));
            }
        }
        return vlans;
    }

    /** /configure/[no/]spanning-tree/vlan/{v}/CR. */
    public String setVlanStp(String esToken, String vlan, boolean enable) {
        return configureGlobal(esToken, (enable ? "" : "no/") + "spanning-tree/vlan/" + encode(vlan));
    }

    /** The VLAN ids (getVlanIds), or the reply alone when it holds "Invalid input". */
    public String[] readPorts(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/vlan/vlanids/CR")[0];
        if (reply != null && reply.indexOf("Invalid input") != -1) {
            return new String[] { reply };
        }
        return getVlanIds(esToken);
    }

    /** Replies kept between beginEdit and endEdit, by path; null outside. */
    private HashMap editReplies;

    /** Until endEdit, each path is sent once and its reply reused (the bulk reads of getPortFast). */
    public void beginEdit() {
        editReplies = new HashMap();
    }

    public void endEdit() {
        editReplies = null;
    }

    /** A cluster member's console addresses the member: a path without an "es" token gets its own. */
    public String[] execute(String path) {
        if (device != null && device.esn > 0 && !path.matches("/es[0-9]+/.*")) {
            path = "/" + device.getCliPrefix() + path;
        }
        HashMap replies = editReplies;
        if (replies == null) {
            return super.execute(path);
        }
        String[] reply = (String[]) replies.get(path);
        if (reply == null) {
            reply = super.execute(path);
            replies.put(path, reply);
        }
        return reply;
    }

    /**
     * The PortFast state of a port ("checked", "unchecked"), from the layer-2 bulk read
     * /exec/show/html/port/l2/command/show/interface/$port/portfast/CR; null for a port not listed.
     */
    public String getPortFast(String esToken, String interfaceName) {
        String[] names = getPortList(esToken);
        String[] states = executeCommand(esToken, "/exec/show/html/port/l2/command/show/interface/$port/portfast/CR");
        String name = InterfaceNames.expandName(interfaceName);
        for (int i = 0; i < names.length && i < states.length; i++) {
            if (names[i] != null && InterfaceNames.expandName(names[i]).equalsIgnoreCase(name)) {
                return states[i];
            }
        }
        return null;
    }

    /** The layer-2 ports (getPortList). */
    public String[] readInterfaces(String esToken) {
        return getPortList(esToken);
    }

    /**
     * The root guard of each port: "Enabled" when /exec/show/running-config/interface/{if}/CR
     * has "spanning-tree guard root", "Disabled" when not, "NA" without an answer.
     */
    public String[] readStates(String esToken, String[] interfaces) {
        String[] states = new String[interfaces.length];
        for (int i = 0; i < interfaces.length; i++) {
            String reply = executeCommand(esToken, "/exec/show/running-config/interface/" + toInterfaceName(interfaces[i]) + "/CR")[0];
            states[i] = reply == null ? "NA" : reply.indexOf("spanning-tree guard root") != -1 ? "Enabled" : "Disabled";
        }
        return states;
    }

    /** /interface/{if}/[no/]spanning-tree/guard/root/CR: on for "Enabled"; empty reply on success. */
    public String applyRootGuard(String esToken, String interfaceName, String state) {
        return configureInterface(esToken, interfaceName, ("Enabled".equals(state) ? "" : "no/") + "spanning-tree/guard/root");
    }

    /**
     * The protected flag of each port from /exec/show/interfaces/switchport/CR ("Name: Fa0/1"
     * and "Protected: true" lines): rows { name, Boolean }. A reply with no port is one row
     * { reply, reply }; no answer gives no rows.
     */
    public List getRawRows(String esToken) {
        List rows = new ArrayList();
        String reply = executeCommand(esToken, "/exec/show/interfaces/switchport/CR")[0];
        if (reply == null) {
            return rows;
        }
        String name = null;
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            if (line.startsWith("Name:")) {
                name = line.substring(5).trim();
            } else if (line.startsWith("Protected:") && name != null) {
                rows.add(new Object[] { name, Boolean.valueOf(line.substring(10).trim().equals("true")) });
                name = null;
            }
        }
        if (rows.isEmpty()) {
            rows.add(new Object[] { reply, reply });
        }
        return rows;
    }

    /** /interface/{if}/[no/]switchport/protected/CR; empty reply on success. */
    public String applySetting(String esToken, String interfaceName, boolean protect) {
        return configureInterface(esToken, interfaceName, (protect ? "" : "no/") + "switchport/protected");
    }

    // ---- spanning tree of a VLAN: bridge and ports

    /**
     * The spanning tree of a VLAN from /exec/show/spanning-tree/vlan/{v}/CR: the bridge's
     * "Priority", "Max Age", "Hello Time" and "Forward Delay" (Bridge ID block) and one PortEntry
     * per row of the interface table ("Fa0/1 Desg FWD 19 128.1 P2p [Edge]"; Edge means PortFast).
     * "does not exist" gives a row not enabled; a refused read gives the value "Not Supported".
     */
    public StpConfigRow getPortConfig(String esToken, String vlan) {
        String reply = executeCommand(esToken, "/exec/show/spanning-tree/vlan/" + encode(vlan) + "/CR")[0];
        if (reply == null || reply.indexOf("Invalid input") != -1) {
            return new StpConfigRow("Not Supported", false, null);
        }
        StpConfigRow row = new StpConfigRow(vlan, false, null);
        if (reply.indexOf("does not exist") != -1) {
            return row;
        }
        row.enabled = true;
        row.entries = new ArrayList();
        String bridge = extractBetween(reply, "Bridge ID", "Interface");
        row.bridge = new String[] { firstWord(extractBetween(bridge, "Priority", "\n")),
            firstWord(extractBetween(bridge, "Max Age", "sec")), firstWord(extractBetween(bridge, "Hello Time", "sec")),
            firstWord(extractBetween(bridge, "Forward Delay", "sec")) };
        int table = reply.indexOf("\n----");
        StringTokenizer lines = new StringTokenizer(table == -1 ? "" : reply.substring(reply.indexOf('\n', table + 1) + 1), "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            if (w.countTokens() < 6) {
                continue;
            }
            PortEntry port = new PortEntry(w.nextToken(), row.entries.size());
            w.nextToken();
            port.state = stpState(w.nextToken());
            port.pathCost = w.nextToken();
            String prio = w.nextToken();
            port.priority = prio.indexOf('.') == -1 ? prio : prio.substring(0, prio.indexOf('.'));
            String type = "";
            while (w.hasMoreTokens()) {
                type += " " + w.nextToken();
            }
            port.portFast = type.indexOf("Edge") != -1 ? "enabled" : "disabled";
            row.entries.add(port);
        }
        return row;
    }

    private static String firstWord(String s) {
        StringTokenizer st = new StringTokenizer(s == null ? "" : s);
        return st.hasMoreTokens() ? st.nextToken() : "";
    }

    /** The port state word of the STP table ("FWD") as the STP page shows it ("forwarding"). */
    private static String stpState(String sts) {
        String[][] names = { { "FWD", "forwarding" }, { "BLK", "blocking" }, { "LIS", "listening" },
            { "LRN", "learning" }, { "DIS", "disabled" }, { "BKN", "broken" } };
        for (int i = 0; i < names.length; i++) {
            if (names[i][0].equals(sts)) {
                return names[i][1];
            }
        }
        return sts;
    }

    /** /interface/{if}/spanning-tree/vlan/{v}/port-priority/{p}/CR. */
    public String setPriority(String esToken, String interfaceName, String vlan, String priority) {
        return configureInterface(esToken, interfaceName, "spanning-tree/vlan/" + encode(vlan) + "/port-priority/" + encode(priority));
    }

    /** /interface/{if}/spanning-tree/vlan/{v}/cost/{c}/CR. */
    public String setPathCost(String esToken, String interfaceName, String vlan, String cost) {
        return configureInterface(esToken, interfaceName, "spanning-tree/vlan/" + encode(vlan) + "/cost/" + encode(cost));
    }

    /**
     * /configure/spanning-tree/vlan/{v}/{word}/{value}/CR, word one of priority, max-age,
     * hello-time, forward-time.
     */
    public String setBridgeParameter(String esToken, String vlan, String word, String value) {
        return configureGlobal(esToken, "spanning-tree/vlan/" + encode(vlan) + "/" + word + "/" + encode(value));
    }

    // ---- PortConfigEx: port reads, per-direction flow control and SPAN sessions

    /** The reads of one port's settings share their bulk replies (see beginEdit). */
    public void enterPortMode() {
        beginEdit();
    }

    public void exitPortMode() {
        endEdit();
    }

    /** /interface/{if}/flowcontrol/receive/{v}/CR, value lower-cased ("desired", "on", "off"). */
    public String setFlowReceive(String esToken, String interfaceName, String value) {
        return configureInterface(esToken, interfaceName, "flowcontrol/receive/" + encode(value.toLowerCase()));
    }

    /** /interface/{if}/flowcontrol/send/{v}/CR. */
    public String setFlowSend(String esToken, String interfaceName, String value) {
        return configureInterface(esToken, interfaceName, "flowcontrol/send/" + encode(value.toLowerCase()));
    }

    /** The layer-2 port names (getPortList). */
    public String[] getPortNames(String esToken) {
        return getPortList(esToken);
    }

    /** The SpanSession of each session in /exec/show/monitor/CR; none when there is no readable answer. */
    public List getSpanSessions(String esToken) {
        String reply = executeCommand(esToken, "/exec/show/monitor/CR")[0];
        try {
            return reply == null ? new ArrayList() : SpanSession.parseSpanSessions(reply);
        } catch (ConfigException3 e) {
            log.warn("show monitor: " + e.getMessage());
            return new ArrayList();
        }
    }

    /** /configure/no/monitor/session/{n}/CR. */
    public String removeSpanSession(String esToken, int session) {
        return configureGlobal(esToken, "no/monitor/session/" + session);
    }

    /** /configure/monitor/session/{n}/source/interface/{if}/{both|rx|tx}/CR. */
    public String setSourceDirection(String esToken, int session, String port, boolean egress, boolean ingress) {
        return configureGlobal(esToken, "monitor/session/" + session + "/source/interface/" + toInterfaceName(port)
                + (egress && ingress ? "/both" : ingress ? "/rx" : "/tx"));
    }

    /** /configure/monitor/session/{n}/destination/interface/{if}[/encapsulation/{e}]/CR. */
    public String setDestination(String esToken, int session, String port, String encapsulation) {
        return configureGlobal(esToken, "monitor/session/" + session + "/destination/interface/" + toInterfaceName(port)
                + (encapsulation == null ? "" : "/encapsulation/" + encode(encapsulation.toLowerCase())));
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
