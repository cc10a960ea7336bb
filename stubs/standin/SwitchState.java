// Stand-in for a network switch (a device that can't be had here): the state of one switch and the
// CLI text computed from it. StandInSwitch serves it over HTTP.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One switch: identity, ports, VLANs and its configuration lines, changed by configuration commands. */
public class SwitchState {
    static final String INVALID = "% Invalid input detected at '^' marker.";

    /** Interface configuration lines: key pattern, value pattern ("" none). */
    static final String[][] PORT_KEYS = {
        {"description", ".+"}, {"switchport trunk encapsulation", "dot1q|isl|negotiate"},
        {"switchport trunk native vlan", "[0-9]+"}, {"switchport trunk allowed vlan", ".+"},
        {"switchport mode", "access|trunk|multi|dynamic auto|dynamic desirable"},
        {"switchport access vlan", "[0-9]+|dynamic"}, {"switchport voice vlan", "[0-9]+|dot1p|none|untagged"},
        {"switchport priority default", "[0-7]"}, {"switchport priority extend", "trust|cos [0-7]"},   // a voice port's appliance priority
        {"switchport protected", ""}, {"switchport block unicast", ""},
        {"switchport block multicast", ""}, {"switchport port-security mac-address \\S+", ""}, {"switchport port-security", ""}, {"port monitor \\S+", ""},
        {"shutdown", ""}, {"speed", "auto|10|100|1000"}, {"duplex", "auto|full|half"},
        {"flowcontrol receive", "on|off|desired"}, {"flowcontrol send", "on|off|desired"},
        {"storm-control (broadcast|multicast|unicast) level", "(100(\\.0+)?|[0-9]{1,2}(\\.[0-9]+)?)( [0-9.]+)?"},   // a level is 0-100 (%)
        {"switchport (broadcast|multicast|unicast)", "100(\\.0+)?|[0-9]{1,2}(\\.[0-9]+)?"},   // the suppression level form
        {"storm-control action", "shutdown|trap"}, {"power inline", "auto|never"},
        {"srr-queue bandwidth limit", "[0-9]+"}, {"srr-queue bandwidth (share|shape)", "[0-9]+( [0-9]+){3}"}, {"queue-set", "[12]"}, {"wrr-queue min-reserve [1-4]", "[1-8]"}, {"dot1x port-control", "auto|force-authorized|force-unauthorized"},
        {"dot1x multiple-hosts", ""}, {"fcs-threshold", "[0-9]+"}, {"alarm profile", "\\S+"},
        {"channel-group", "[0-9]+ mode \\S+"}, {"spanning-tree portfast", "|trunk"}, {"spanning-tree guard", "root"},
        {"spanning-tree stack-port", ""}, {"spantree start-forwarding", ""}, {"(ip|mac) access-group \\S+ (in|out)", ""},
        {"spanning-tree vlan [0-9]+ (port-priority|cost)", "[0-9]+"}, {"(pagp|lacp) port-priority", "[0-9]+"},
        {"service-policy (input|output)", "\\S+"},
    };

    /** Global configuration lines: key pattern, value pattern, "on" for what is on until "no" is given. */
    static final String[][] GLOBAL_KEYS = {
        {"hostname", "\\S+"}, {"snmp-server community \\S+", "(?i)(ro|rw)?"}, {"snmp-server contact", ".+"},
        {"snmp-server location", ".+"}, {"snmp-server enable traps \\S+", ".*"}, {"snmp-server enable traps", ""},
        {"snmp-server host \\S+", "\\S+.*"}, {"snmp-server user \\S+", "\\S+ v3.*"}, {"snmp-server group \\S+", "v3.*"},
        {"snmp-server view \\S+ \\S+", "included|excluded"}, {"spanning-tree mode", "pvst|rapid-pvst|mst"},
        {"spanning-tree uplinkfast max-update-rate", "[0-9]+"}, {"spanning-tree uplinkfast", ""},
        {"spanning-tree backbonefast", ""}, {"spanning-tree portfast bpduguard", ""},
        {"spanning-tree vlan [0-9]+ (priority|max-age|hello-time|forward-time)", "[0-9]+"}, {"spanning-tree vlan [0-9]+", "", "on"},
        {"mac address-table aging-time vlan [0-9]+", "[0-9]+"}, {"mac address-table aging-time", "[0-9]+"},
        {"cdp run", "", "on"}, {"vtp pruning", ""}, {"vtp mode", "server|client|transparent"}, {"cgmp leave-processing", ""},
        {"cgmp holdtime", "[0-9]+"}, {"cgmp", ""}, {"power-supply dual", ""}, {"cluster management-vlan", "[0-9]+"},
        {"cluster discovery hop-count", "[1-7]"}, {"ip igmp snooping vlan [0-9]+ mrouter interface \\S+", ""},
        {"ip igmp snooping vlan [0-9]+ immediate-leave", ""}, {"ip igmp snooping vlan [0-9]+ mrouter learn", "cgmp|pim-dvmrp"},
        {"ip igmp snooping vlan [0-9]+ static \\S+", "interface .+"}, {"ip igmp snooping vlan [0-9]+", "", "on"},
        {"mac address-table static \\S+ vlan [0-9]+", "interface .+"}, {"port-channel load-balance", "src-mac|dst-mac"},
        {"dot1x re-authentication", ""}, {"dot1x max-req", "[0-9]+"}, {"dot1x timeout \\S+", "[0-9]+"},
        {"username \\S+", ".+"}, {"wrr-queue cos-map [1-4]", "[0-7]( [0-7])*"}, {"alarm profile \\S+", ""},
        {"alarm facility (power-supply|temperature primary|temperature secondary) (relay major|relay minor|notifies|syslog)", ""},
        {"alarm facility temperature secondary", "[4-9][0-9]"}, {"line 0 0 speed", "[0-9]+"}, {"clock timezone", "\\S+ -?[0-9]+ [0-9]+"},
        {"ntp server \\S+", ""}, {"mls qos srr-queue input priority-queue", "[12] bandwidth [0-9]+"},
        {"mls qos srr-queue input (bandwidth|buffers)", "[0-9]+ [0-9]+"}, {"mls qos srr-queue input threshold [12]", "[0-9]+ [0-9]+"},
        {"mls qos queue-set output [12] (buffers|threshold [1-4])", "[0-9]+( [0-9]+){3}"},
    };

    static final String[] TRAPS = {"bridge", "cluster", "config", "entity", "envmon", "hsrp", "mac-notification",
        "rtr", "snmp", "stpx", "syslog", "vlan-membership", "vtp"};

    /** One switch port: its kind and link, and its configuration lines. */
    static class Port {
        String name, shortName, type, xcvr = "";
        int maxSpeed;
        boolean linkUp, learned;
        final Map cfg = new HashMap();

        String get(String key, String dflt) { return cfg.containsKey(key) ? (String) cfg.get(key) : dflt; }
        boolean has(String key) { return cfg.containsKey(key); }
        boolean shutdown() { return has("shutdown"); }
        String speed() { return get("speed", "auto"); }
        String duplex() { return get("duplex", "auto"); }
        String mode() { return get("switchport mode", "access"); }
        int vlan() { String v = get("switchport access vlan", "1"); return isNumber(v) ? Integer.parseInt(v) : 1; }
        boolean connected() { return linkUp && !shutdown(); }
        long upMillis, lastSeen = System.currentTimeMillis();
        /** The time this port has carried traffic, counted at each read while it is connected. */
        long upTime() {
            long now = System.currentTimeMillis();
            if (connected()) upMillis += now - lastSeen;
            lastSeen = now;
            return upMillis;
        }
        /**
         * With speed or duplex left at auto, a connected port reports its maximum speed and full
         * duplex. No negotiation with the far end is modelled, unlike a real port, which settles
         * on what both ends support.
         */
        String actualSpeed() { return !connected() ? "NA" : speed().equals("auto") ? String.valueOf(maxSpeed) : speed(); }
        String actualDuplex() { return !connected() ? "NA" : duplex().equals("auto") ? "full" : duplex(); }
        String status() { return shutdown() ? "disabled" : linkUp ? "connected" : "notconnect"; }
        String state() { return shutdown() ? "ADMINDOWN" : linkUp ? "UP" : "DOWN"; }
        String flow() { return "receive " + get("flowcontrol receive", "off") + ", send " + get("flowcontrol send", "off"); }
        String enabled(String key) { return has(key) ? "enabled" : "disabled"; }
        String storm(String type) { return get("storm-control " + type + " level", get("switchport " + type, "100.00 100.00")).split(" ")[0]; }
    }

    final String model, serial, mac;
    final int esn, maxChannel;
    final boolean poe, stack;
    final long bootTime = System.currentTimeMillis();
    /**
     * The software version, management address and netmask start as fixed values here, rather than
     * being read from the running device.
     */
    String version = "12.1(22)EA1", ipAddress = "127.0.0.1", netmask = "255.0.0.0", reload = "", saved = "";
    String clusterName;
    boolean member = true;
    int revision;
    final List ports = new ArrayList();
    final Map vlans = new TreeMap();   // Integer id -> String[] { name, state, said, mtu, ring, bridge }
    final Map cfg = new TreeMap();     // global configuration: key -> value
    final AclState acl = new AclState();
    final VlanMapState vlanMaps = new VlanMapState();
    final QosState qos = new QosState();
    final AdminState admin = new AdminState(this);
    final LreState lre = new LreState();
    final SpanState span = new SpanState();

    /** Ports follow the model name: its port count, "C" for 100BaseFX uplinks, "G" or 2970 gigabit ports. */
    public SwitchState(String model, String hostname, int esn) {
        this.model = model;
        this.esn = esn;
        // The serial number is derived from a hash of the model and esn, so it stays the same for
        // the same pair. A real unit reports the serial stored in its hardware.
        this.serial = "SN" + Integer.toHexString(Math.abs((model + esn).hashCode())).toUpperCase();
        this.mac = "00:0b:be:00:00:" + (esn < 16 ? "0" : "") + Integer.toHexString(esn);
        String[] parts = model.split("-");
        String family = parts.length > 1 ? parts[1] : model;
        int count = 24;
        if (parts.length > 2 && parts[2].replaceAll("[^0-9].*", "").length() > 0)
            count = Integer.parseInt(parts[2].replaceAll("[^0-9].*", ""));
        stack = family.startsWith("C3750");
        poe = model.matches(".*-(24|48)P.*|.*PWR.*");
        maxChannel = stack ? 12 : family.startsWith("C3550") ? 64 : 6;
        String prefix = stack ? "1/0/" : "0/";
        boolean allGig = family.matches("C2970.*|C3750G.*|C3550-12.*") || model.matches(".*3550-12[GT].*");
        for (int i = 1; i <= count; i++)
            addPort(allGig ? "GigabitEthernet" : LreState.lre(this) ? "LongReachEthernet" : "FastEthernet", prefix + i, allGig ? "10/100/1000BaseTX" : "10/100BaseTX", "");
        if (family.endsWith("C")) {
            addPort("FastEthernet", prefix + (count + 1), "100BaseFX", "");
            addPort("FastEthernet", prefix + (count + 2), "100BaseFX", "");
        } else if (!family.equals("C2950") && !family.equals("C2924") && !allGig) {
            boolean copper = family.matches("C2950T.*|C2955T.*|C2940.*");
            for (int i = 1; i <= (stack && count == 48 ? 4 : family.startsWith("C2940") ? 1 : 2); i++)
                addPort("GigabitEthernet", prefix + i, copper ? "10/100/1000BaseTX" : "1000BaseSX",
                    copper ? "" : stack ? "SFP-LX" : "GBIC-SX");
        }
        for (int i = 0; i < ports.size() && i < 4; i++) {
            ((Port) ports.get(i)).linkUp = true;   // a few cables are plugged in
            ((Port) ports.get(i)).learned = true;
        }
        vlans.put(new Integer(1), new String[] { "default", "active", "100001", "1500", "-", "-" });
        cfg.put("hostname", hostname);
        cfg.put("snmp-server community public", "RO");
        cfg.put("spanning-tree mode", "pvst");
        cfg.put("vtp mode", "server");
        cfg.put("mac address-table aging-time", "300");
        cfg.put("cluster discovery hop-count", "3");
    }

    private void addPort(String kind, String number, String type, String xcvr) {
        Port p = new Port();
        p.name = kind + number;
        p.shortName = kind.substring(0, 2) + number;
        p.type = type;
        p.xcvr = xcvr;
        p.maxSpeed = kind.startsWith("Gig") ? 1000 : 100;
        ports.add(p);
    }

    String hostname() { return (String) cfg.get("hostname"); }
    String get(String key, String dflt) { return cfg.containsKey(key) ? (String) cfg.get(key) : dflt; }
    boolean on(String key) { return cfg.containsKey(key); }
    String onOff(String key) { return on(key) ? "enabled" : "disabled"; }
    String vlanName(int id) { String[] v = (String[]) vlans.get(new Integer(id)); return v == null ? "inactive" : v[0]; }

    /** Finds a port by full or short name, ignoring case, spaces and the underscore before the number. */
    Port findPort(String word) {
        String w = word.replaceAll("[_ ]", "").toLowerCase();
        int d = 0;
        while (d < w.length() && !Character.isDigit(w.charAt(d)))
            d++;
        if (d < 2 || d == w.length())
            return null;
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            if (p.name.toLowerCase().startsWith(w.substring(0, d)) && p.shortName.substring(2).equals(w.substring(d)))
                return p;
        }
        return null;
    }

    String description() { return "Catalyst " + model.substring(model.indexOf("-C") + 2) + " switch Version " + version + " written from " + hostname(); }

    String image() { return "c" + model.replaceAll("WS-C([0-9]+).*", "$1") + "-i6q4l2-mz." + version.replaceAll("[^0-9A-Z]", "").toLowerCase() + ".bin"; }

    /** The version record read by discovery: 11 fields, then the memory (read by getMemorySize). */
    String versionRecord() {
        return "\"" + model + "," + model + "," + serial + "," + version + ",1," + description()
            + ",Y,Y," + mac + "," + version + "," + hostname() + ", " + (stack ? 65526 : 20839) + "K/4096K bytes of memory\"";
    }

    /** The CLI text of "show version", which a filtered read ("| i ...") looks through. */
    String versionText() {
        // The memory size in this text is one of two fixed figures chosen only by whether the
        // model stacks. It is not read from hardware.
        return "Cisco Internetwork Operating System Software\n" + description() + "\n" + hostname() + " uptime is " + uptime()
            + "\nSystem image file is \"flash:" + image() + "\"\n\ncisco " + model + " processor with " + (stack ? 65526 : 20839)
            + "K/4096K bytes of memory.\n" + count("Fa") + " FastEthernet/IEEE 802.3 interface(s)\n" + count("Gi")
            + " Gigabit Ethernet/IEEE 802.3 interface(s)\nBase ethernet MAC Address: " + mac + "\nSystem serial number: " + serial;
    }

    private int count(String kind) {
        int n = 0;
        for (Iterator it = ports.iterator(); it.hasNext();)
            n += ((Port) it.next()).shortName.startsWith(kind) ? 1 : 0;
        return n;
    }

    String uptime() {
        long s = (System.currentTimeMillis() - bootTime) / 1000;
        return (s / 86400) + "d" + pad2(s / 3600 % 24) + "h" + pad2(s / 60 % 60) + "m" + pad2(s % 60) + "s";
    }

    private static String pad2(long v) { return v < 10 ? "0" + v : String.valueOf(v); }

    static String pad(String s, int width) {
        StringBuffer b = new StringBuffer(s.length() > width - 1 ? s.substring(0, width - 1) : s);
        while (b.length() < width)
            b.append(' ');
        return b.toString();
    }

    /** "show interfaces status": a fixed-column table, one row per port. */
    String interfacesStatus(List list) {
        StringBuffer b = new StringBuffer();
        b.append(pad("Port", 10)).append(pad("Name", 19)).append(pad("Status", 13)).append(pad("Vlan", 11))
            .append(pad("Duplex", 8)).append(pad("Speed", 7)).append("Type");
        for (Iterator it = list.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            String dup = p.duplex().equals("auto") ? (p.connected() ? "a-" + p.actualDuplex() : "auto") : p.duplex();
            String spd = p.speed().equals("auto") ? (p.connected() ? "a-" + p.actualSpeed() : "auto") : p.speed();
            b.append('\n').append(pad(p.shortName, 10)).append(pad(p.get("description", ""), 19)).append(pad(p.status(), 13))
                .append(pad(p.mode().equals("trunk") ? "trunk" : String.valueOf(p.vlan()), 11)).append(pad(dup, 8))
                .append(pad(spd, 7)).append(p.type);
        }
        return b.toString();
    }

    /** "show interfaces X": the header lines of one interface. */
    String interfaceText(Port p) {
        String macs = mac.replaceAll(":", "");
        int n = ports.indexOf(p) + 1;
        // Each port's hardware address is built from the base address, with its last byte replaced
        // by the port's position. For example, base 00:0b:be:00:00:05 and the third port give
        // 000b.be00.0003. Real ports carry their own burned-in addresses.
        String hw = macs.substring(0, 4) + "." + macs.substring(4, 8) + "." + macs.substring(8, 10) + (n < 16 ? "0" : "") + Integer.toHexString(n);
        String is = p.shutdown() ? "administratively down" : p.linkUp ? "up" : "down";
        return p.name + " is " + is + ", line protocol is " + (p.connected() ? "up" : "down") + " (" + p.status() + ")\n"
            + "  Hardware is " + (p.maxSpeed == 1000 ? "Gigabit" : "Fast") + " Ethernet, address is " + hw + " (bia " + hw + ")\n"
            + (p.has("description") ? "  Description: " + p.get("description", "") + "\n" : "")
            + "  MTU 1500 bytes, BW " + (p.connected() ? Integer.parseInt(p.actualSpeed()) * 1000 : p.maxSpeed * 1000) + " Kbit\n"
            + "  " + cap(p.duplex()) + "-duplex, " + p.speed() + " speed, media type is " + p.type + "\n"
            + "  input flow-control is " + p.get("flowcontrol receive", "off") + ", output flow-control is " + p.get("flowcontrol send", "off")
            + counters(p, n);
    }

    /** The traffic counters of the n-th port: they grow with the time the port has been connected. */
    String counters(Port p, int n) {
        // These counters are not real traffic. They are computed from the time the port has been
        // connected. For example, port 1 connected for 10,000 ms gives 10000*27/1000 = 270 packets
        // input, 135 output and 138240 input bytes. Errors stay 0 until input passes 100000.
        long ms = p.upTime(), in = ms * (20 + 7 * n) / 1000, out = in / 2;
        return "\n     " + in + " packets input, " + in * 512 + " bytes, 0 no buffer\n     Received " + in / 20 + " broadcasts ("
            + in / 50 + " multicast)\n     0 runts, 0 giants, 0 throttles\n     " + in / 100000 + " input errors, 0 CRC, 0 frame, 0 overrun, 0 ignored\n     "
            + out + " packets output, " + out * 512 + " bytes, 0 underruns\n     0 output errors, 0 collisions, 1 interface resets\n     "
            + out / 200000 + " output buffer failures, 0 output buffers swapped out";
    }

    /** "show mls qos interface X statistics": all the port's traffic is DSCP 0 / CoS 0 in queue 1, within profile. */
    String qosStatistics(Port p) {
        String[] in = counters(p, ports.indexOf(p) + 1).split("\n");
        long rx = Long.parseLong(in[1].trim().split(" ")[0]), tx = Long.parseLong(in[5].trim().split(" ")[0]);
        StringBuffer b = new StringBuffer(p.name);
        String[] heads = {"dscp: incoming", "dscp: outgoing", "cos: incoming", "cos: outgoing"};
        for (int h = 0; h < heads.length; h++) {
            b.append("\n  ").append(heads[h]).append("\n-------------------------------\n");
            // All received and sent packets are placed in DSCP 0 and CoS 0, and every other row is
            // 0. A real switch classifies each frame by its marking.
            for (int i = 0; i < (h < 2 ? 64 : 8); i += 5)
                b.append("\n  ").append(i).append(" - ").append(Math.min(i + 4, h < 2 ? 63 : 7)).append(" :    ")
                    .append(i == 0 ? (h % 2 == 0 ? rx : tx) : 0).append(" 0 0 0 0".substring(0, 2 * (Math.min(i + 4, h < 2 ? 63 : 7) - i)));
        }
        b.append("\n  output queues enqueued:\n  queue: 0 - 3 : ").append(tx).append(" 0 0 0\n  output queues dropped:\n  queue: 0 - 3 : 0 0 0 0");
        return b.append("\nPolicer: Inprofile: ").append(rx).append(" OutofProfile: 0").toString();
    }

    /** "show wrr-queue cos-map": the egress queue of each CoS; a CoS no cos-map line names keeps its default queue. */
    String wrrCosMap() {
        StringBuffer b = new StringBuffer("CoS Value      :  0  1  2  3  4  5  6  7\nPriority Queue :");
        for (int cos = 0; cos < 8; cos++) {
            int q = cos / 2 + 1;
            for (int i = 1; i <= 4; i++)
                if ((" " + cfg.get("wrr-queue cos-map " + i) + " ").indexOf(" " + cos + " ") != -1) q = i;
            b.append("  ").append(q);
        }
        return b.toString();
    }

    /** "wrr-queue cos-map Q C...": the CoS values move to queue Q (from whichever queue had them). */
    String setWrrCosMap(List w) {
        List moved = w.subList(3, w.size());
        for (int i = 1; i <= 4; i++) {
            String key = "wrr-queue cos-map " + i;
            List cos = new ArrayList(cfg.containsKey(key) ? java.util.Arrays.asList(((String) cfg.get(key)).split(" ")) : new ArrayList());
            cos.removeAll(moved);
            if (String.valueOf(i).equals(w.get(2)))
                cos.addAll(moved);
            if (cos.isEmpty()) cfg.remove(key); else cfg.put(key, join(cos, 0));
        }
        return "";
    }

    /**
     * "show mls qos interface queueing": each port's egress bandwidth limit (100 when it has none), and on a
     * 3550 the minimum reserve level of each queue of the port (queue N's is N when it has none).
     */
    String queueing() {
        StringBuffer b = new StringBuffer();
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            b.append(p.name).append("\nEgress expedite queue: dis\nThe port bandwidth limit : ").append(p.get("srr-queue bandwidth limit", "100"))
                .append("\nThe port is mapped to qset : ").append(p.get("queue-set", "1")).append("\n");
            for (int q = 1; q <= 4 && model.indexOf("C3550") != -1; q++)
                b.append(q == 1 ? "The port min-reserve levels :" : "").append(' ').append(p.get("wrr-queue min-reserve " + q, "" + q)).append(q == 4 ? "\n" : "");
        }
        return b.toString();
    }

    static String cap(String s) { return s.substring(0, 1).toUpperCase() + s.substring(1); }

    /** "show interfaces X switchport", the lines SwitchportEntry.parse and the port pages read. */
    String switchportText(Port p) {
        String mode = p.mode(), adm = mode.equals("access") ? "static access" : mode;
        String enc = p.get("switchport trunk encapsulation", "negotiate");
        String oper = !p.connected() ? "down" : mode.startsWith("dynamic") ? "static access" : adm;
        int nat = Integer.parseInt(p.get("switchport trunk native vlan", "1"));
        return "Name: " + p.shortName + "\nSwitchport: Enabled\nAdministrative Mode: " + adm + "\nOperational Mode: " + oper
            + "\nAdministrative Trunking Encapsulation: " + enc + "\nOperational Trunking Encapsulation: "
            + (oper.equals("trunk") ? (enc.equals("negotiate") ? "dot1q" : enc) : "native") + "\nNegotiation of Trunking: "
            + (mode.equals("access") ? "Off" : "On") + "\nAccess Mode VLAN: " + p.get("switchport access vlan", "1") + " ("
            + vlanName(p.vlan()) + ")\nTrunking Native Mode VLAN: " + nat + " (" + vlanName(nat) + ")\nVoice VLAN: "
            + p.get("switchport voice vlan", "none") + "\nTrunking VLANs Enabled: " + p.get("switchport trunk allowed vlan", "ALL")
            + "\nPruning VLANs Enabled: 2-1001\nProtected: " + p.has("switchport protected") + "\nUnknown unicast blocked: "
            + p.enabled("switchport block unicast") + "\nUnknown multicast blocked: " + p.enabled("switchport block multicast")
            + "\nBroadcast Suppression Level: " + p.storm("broadcast") + "\nMulticast Suppression Level: " + p.storm("multicast")
            + "\nUnicast Suppression Level: " + p.storm("unicast") + "\nAppliance trust: "
            + p.get("switchport priority extend", "none").replaceAll("trust", "trusted").replaceAll("cos ", "") + "\n";
    }

    /** The configuration lines of one interface, in the order of PORT_KEYS. */
    String portConfig(Port p) {
        StringBuffer b = new StringBuffer("interface ").append(p.name).append('\n');
        List keys = new ArrayList(p.cfg.keySet());
        for (int i = 0; i < PORT_KEYS.length; i++)
            for (Iterator it = keys.iterator(); it.hasNext();) {
                String k = (String) it.next();
                if (k.matches(PORT_KEYS[i][0])) {
                    String v = (String) p.cfg.get(k);
                    b.append(' ').append(k).append(v.length() > 0 ? " " + v : "").append('\n');
                }
            }
        return b.append("end").toString();
    }

    String runningConfig() {
        StringBuffer b = new StringBuffer("Building configuration...\n\n!\nversion ");
        b.append(version.substring(0, version.indexOf('('))).append("\n!\n");
        for (Iterator it = cfg.keySet().iterator(); it.hasNext();) {
            String k = (String) it.next(), v = (String) cfg.get(k);
            b.append(k).append(v.length() > 0 ? " " + v : "").append('\n');
        }
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            Integer id = (Integer) it.next();
            if (id.intValue() != 1 && get("vtp mode", "").equals("transparent"))
                b.append("!\nvlan ").append(id).append("\n name ").append(vlanName(id.intValue())).append('\n');
        }
        b.append(qos.config()).append(admin.config());
        for (Iterator it = ports.iterator(); it.hasNext();) {
            String c = portConfig((Port) it.next());
            b.append("!\n").append(c.substring(0, c.length() - 3));
        }
        b.append("!\ninterface Vlan").append(get("cluster management-vlan", "1")).append("\n ip address ").append(ipAddress)
            .append(' ').append(netmask).append('\n');
        return b.append(admin.lineConfig()).append("!\nend").toString();
    }

    /** "show alarm settings": the power supply and the two temperature alarms, from the "alarm facility" lines. */
    String alarmSettings() {
        String[][] f = { {"Power Supply", "power-supply"}, {"Temperature-Primary", "temperature primary"},
            {"Temperature-Secondary", "temperature secondary"} };
        StringBuffer b = new StringBuffer("Alarm relay mode: Positive\n");
        for (int i = 0; i < f.length; i++) {
            String k = "alarm facility " + f[i][1];
            boolean on = i == 0 ? cfg.containsKey("power-supply dual") : i == 1 || cfg.containsKey(k);
            b.append(f[i][0]).append("\n  Alarm              ").append(on ? "Enabled" : "Disabled").append('\n');
            if (i > 0)
                b.append("  Threshold          ").append(i == 2 ? get(k, "") : "").append('\n');
            b.append("  Relay              ").append(cfg.containsKey(k + " relay major") ? "MAJ " : "").append(cfg.containsKey(k + " relay minor") ? "MIN" : "").append('\n')
                .append("  Notifies           ").append(cfg.containsKey(k + " notifies") ? "Enabled" : "Disabled").append('\n')
                .append("  Syslog             ").append(cfg.containsKey(k + " syslog") ? "Enabled" : "Disabled").append('\n');
        }
        return b.toString();
    }

    /** "show line 0": the console line and its speed. */
    String consoleLine() {
        String speed = get("line 0 0 speed", "9600");
        return "   Tty Typ     Tx/Rx    A Modem  Roty AccO AccI   Uses   Noise  Overruns   Int\n*    0 CTY  " + speed + "/" + speed
            + "  -    -      -    -    -      0       0     0/0       -\n\nLine 0, Location: \"\", Type: \"\"\nBaud rate (TX/RX) is "
            + speed + "/" + speed + ", no parity, 1 stopbits, 8 databits";
    }

    /** "show snmp": contact, location, counters and the global trap state. */
    String snmpText() {
        return "Chassis: " + serial + "\nContact: " + get("snmp-server contact", "") + "\nLocation: " + get("snmp-server location", "")
            + "\n0 SNMP packets input\n0 SNMP packets output\nSNMP global trap: " + (anyKey("snmp-server enable traps") ? "enabled" : "disabled")
            + "\nSNMP logging: " + (anyKey("snmp-server host ") ? "enabled" : "disabled");
    }

    /** The keys starting with a prefix (and its value pattern's words), in order. */
    List keys(String prefix) {
        List out = new ArrayList();
        for (Iterator it = cfg.keySet().iterator(); it.hasNext();) {
            String k = (String) it.next();
            if (k.startsWith(prefix))
                out.add(k);
        }
        return out;
    }

    boolean anyKey(String prefix) { return !keys(prefix).isEmpty(); }

    /** "show html snmp-community": four read-only then four read-write slots, blank when unused. */
    List snmpCommunitySlots() {
        List ro = new ArrayList(), rw = new ArrayList(), out = new ArrayList();
        for (Iterator it = keys("snmp-server community ").iterator(); it.hasNext();) {
            String k = (String) it.next();
            (get(k, "").equalsIgnoreCase("RW") ? rw : ro).add(k.substring(22));
        }
        for (int i = 0; i < 8; i++) {
            List from = i < 4 ? ro : rw;
            out.add(i % 4 < from.size() ? from.get(i % 4) : "");
        }
        return out;
    }

    /** Applies one global configuration command (the words after "configure"); "" or an error text. */
    String configure(List w) {
        boolean no = w.size() > 0 && w.get(0).equals("no");
        if (no)
            w = w.subList(1, w.size());
        if (w.isEmpty())
            return INVALID;
        if (w.get(0).equals("snmp"))
            w.set(0, "snmp-server");
        String cmd = join(w, 0);
        String aclAnswer = acl.configure(no, w);
        if (aclAnswer != null)
            return aclAnswer;
        String qosAnswer = qos.configure(no, w);
        if (qosAnswer != null)
            return qosAnswer;
        String adminAnswer = admin.configure(no, w);
        if (adminAnswer != null)
            return adminAnswer;
        String lreAnswer = lre.configure(this, no, cmd);
        if (lreAnswer != null)
            return lreAnswer;
        String spanAnswer = span.configure(this, no, w);
        if (spanAnswer != null)
            return spanAnswer;
        String mapAnswer = vlanMaps.configure(no, w);
        if (mapAnswer != null)
            return mapAnswer;
        if (w.get(0).equals("interface") && w.size() >= 2) {
            int[] next = new int[1];
            Port p = portAt(w, 1, next);
            return p == null ? INVALID : configurePort(p, no, w.subList(next[0], w.size()));
        }
        if (w.get(0).equals("vlan") && w.size() >= 2 && isNumber((String) w.get(1)))
            return no ? deleteVlan((String) w.get(1)) : vlan((String) w.get(1), w.subList(2, w.size()), false);
        if (cmd.matches("mac address-table aging-time [0-9]+ vlan [0-9]+"))
            cmd = "mac address-table aging-time vlan " + w.get(5) + " " + w.get(3);
        if (cmd.matches("wrr-queue cos-map [1-4]( [0-7])+") && !no)
            return setWrrCosMap(w);
        if (cmd.equals("dot1x default")) {
            for (Iterator it = keys("dot1x").iterator(); it.hasNext();)
                cfg.remove(it.next());
            return "";
        }
        String err = apply(cfg, GLOBAL_KEYS, no, cmd);
        if (err.length() == 0 && cmd.startsWith("vtp mode"))
            revision++;
        return err;
    }

    /** Sets or removes the line a command names: key = first matching row, rest = value; "no" removes it ("no key" for an "on" row). */
    static String apply(Map lines, String[][] table, boolean no, String cmd) {
        for (int i = 0; i < table.length; i++) {
            Matcher m = Pattern.compile("(" + table[i][0] + ")(?: (.*))?").matcher(cmd);
            if (!m.matches())
                continue;
            String key = m.group(1), value = m.group(m.groupCount()) == null ? "" : m.group(m.groupCount());
            boolean dfltOn = table[i].length > 2;
            if (no) {
                lines.remove(key);
                if (dfltOn)
                    lines.put("no " + key, "");
                return "";
            }
            if (!value.matches(table[i][1]))
                return INVALID;
            lines.remove("no " + key);
            if (!dfltOn)
                lines.put(key, value);
            return "";
        }
        boolean known = false;
        for (Iterator it = new ArrayList(lines.keySet()).iterator(); no && it.hasNext();) {
            String k = (String) it.next();
            if (k.startsWith(cmd + " ")) {
                lines.remove(k);
                known = true;
            }
        }
        for (int i = 0; no && i < table.length; i++)
            known |= table[i][0].startsWith(cmd + " ");
        return known ? "" : INVALID;
    }

    private String configurePort(Port p, boolean no, List w) {
        if (!w.isEmpty() && w.get(0).equals("no")) {   // the submode form: /interface/<if>/no/...
            no = true;
            w = w.subList(1, w.size());
        }
        String cmd = join(w, 0);
        if (w.isEmpty())
            return no ? INVALID : "";   // entering the interface submode
        if (cmd.matches("flowcontrol( symmetric| asymmetric)?") && !no) {
            p.cfg.put("flowcontrol receive", cmd.endsWith("flowcontrol") ? "desired" : "on");
            p.cfg.put("flowcontrol send", cmd.endsWith("asymmetric") ? "off" : cmd.endsWith("flowcontrol") ? "desired" : "on");
            return "";
        }
        String value = w.size() > 1 ? (String) w.get(w.size() - 1) : "";
        if (!no && (cmd.startsWith("speed ") && isNumber(value) && Integer.parseInt(value) > p.maxSpeed
                || cmd.matches("switchport (access|trunk native) vlan [0-9]+") && !vlans.containsKey(Integer.valueOf(value))
                || cmd.startsWith("power inline") && !poe || cmd.startsWith("spanning-tree stack-port") && !stack
                || cmd.startsWith("channel-group ") && Integer.parseInt(((String) w.get(1)).replaceAll("[^0-9]", "0")) > maxChannel))
            return INVALID;
        if (cmd.startsWith("rate selection "))
            return lre.configurePort(this, p, no, cmd);
        if (cmd.startsWith("description "))
            cmd = "description " + unquote(join(w, 1));
        if (!no && cmd.matches("service-policy (input|output) \\S+") && !qos.policyMaps.containsKey(value))
            return "% policy map " + value + " not configured";
        if (!no && cmd.matches("(ip|mac) access-group \\S+ (in|out)"))   // one list per kind and direction
            for (Iterator it = new ArrayList(p.cfg.keySet()).iterator(); it.hasNext();) {
                String k = (String) it.next();
                if (k.startsWith(w.get(0) + " access-group ") && k.endsWith(" " + value))
                    p.cfg.remove(k);
            }
        return apply(p.cfg, PORT_KEYS, no, cmd);
    }

    /** vlan-database / config "vlan N [name X] [said S] [mtu M] [ring R] [bridge B] [state active|suspend]". */
    String vlan(String id, List w, boolean database) {
        int n = Integer.parseInt(id);
        if (n < 1 || n > (get("vtp mode", "").equals("transparent") ? 4094 : 1001) || get("vtp mode", "").equals("client"))
            return database ? "% VLAN " + id + " not allowed" : INVALID;
        Integer key = new Integer(n);
        boolean added = !vlans.containsKey(key);
        String[] v = added ? new String[] { "VLAN" + (n < 1000 ? "0" : "") + (n < 100 ? "0" : "") + (n < 10 ? "0" : "") + n,
            "active", String.valueOf(100000 + n), "1500", "-", "-" } : (String[]) vlans.get(key);
        String[] fields = { "name", "state", "said", "mtu", "ring", "bridge" };
        for (int i = 0; i + 1 < w.size(); i += 2)
            for (int f = 0; f < fields.length; f++)
                if (w.get(i).equals(fields[f]))
                    v[f] = (String) w.get(i + 1);
        vlans.put(key, v);
        revision++;
        return database ? "VLAN " + id + (added ? " added:\n" : " modified:\n") + "    Name: " + v[0] : "";
    }

    String deleteVlan(String id) {
        Integer key = Integer.valueOf(id);
        if (key.intValue() == 1 || vlans.remove(key) == null)
            return INVALID;
        revision++;
        return "";
    }

    /** "show vlan": the VLAN block and the media block, as Vlan.parseVlanTable reads them. */
    String vlanTable() {
        StringBuffer b = new StringBuffer("VLAN Name                             Status    Ports\n"
            + "---- -------------------------------- --------- -------------------------------\n");
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            Integer id = (Integer) it.next();
            String[] v = (String[]) vlans.get(id);
            List members = new ArrayList();
            for (Iterator pi = ports.iterator(); pi.hasNext();) {
                Port p = (Port) pi.next();
                if (!p.mode().equals("trunk") && p.vlan() == id.intValue())
                    members.add(p.shortName);
            }
            b.append(pad(id.toString(), 5)).append(pad(v[0], 33)).append(pad(v[1], 10));
            for (int i = 0; i < members.size() || i == 0; i += 4)
                b.append(i > 0 ? ",\n" + pad("", 48) : "").append(join(members.subList(i, Math.min(i + 4, members.size())), 0).replaceAll(" ", ", "));
            b.append('\n');
        }
        b.append("\nVLAN Type  MTU   Parent RingNo BridgeNo Stp  BrdgMode Trans1 Trans2 RingEnd\n"
            + "---- ----- ----- ------ ------ -------- ---- -------- ------ ------ -------\n");
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            Integer id = (Integer) it.next();
            String[] v = (String[]) vlans.get(id);
            b.append(pad(id.toString(), 5)).append("enet  ").append(pad(v[3], 6)).append("-      ").append(pad(v[4], 7))
                .append(pad(v[5], 9)).append("-    -        -      -      -\n");
        }
        return b.toString();
    }

    String vtpStatus() {
        return "VTP Version                     : 2\nConfiguration Revision          : " + revision
            + "\nMaximum VLANs supported locally : 250\nNumber of existing VLANs        : " + vlans.size()
            + "\nVTP Operating Mode              : " + cap(get("vtp mode", "server"))
            + "\nVTP Domain Name                 : \nVTP Pruning Mode                : " + cap(onOff("vtp pruning"))
            + "\nVTP V2 Mode                     : Disabled\nVTP Traps Generation            : " + cap(onOff("snmp-server enable traps vtp"));
    }

    /** "show spanning-tree vlan N": the VLAN's bridge (this switch is its root) and the ports in it. */
    String stpVlan(int id) {
        if (!vlans.containsKey(new Integer(id)) || on("no spanning-tree vlan " + id))
            return "Spanning tree instance(s) for vlan " + id + " does not exist.";
        String v = "spanning-tree vlan " + id + " ", prio = get(v + "priority", "32768");
        String times = "Hello Time   " + get(v + "hello-time", "2") + " sec  Max Age " + get(v + "max-age", "20")
            + " sec  Forward Delay " + get(v + "forward-time", "15") + " sec\n";
        StringBuffer b = new StringBuffer("VLAN" + (id < 1000 ? "0" : "") + (id < 100 ? "0" : "") + (id < 10 ? "0" : "") + id
            + "\n  Spanning tree enabled protocol ieee\n  Root ID    Priority    " + prio + "\n             Address     " + mac
            + "\n             This bridge is the root\n             " + times + "\n  Bridge ID  Priority    " + prio
            + "\n             Address     " + mac + "\n             " + times + "             Aging Time "
            + get("mac address-table aging-time", "300") + "\n\nInterface        Role Sts Cost      Prio.Nbr Type\n"
            + "---------------- ---- --- --------- -------- --------------------------------\n");
        for (int i = 0; i < ports.size(); i++) {
            Port p = (Port) ports.get(i);
            if (!p.connected() || p.vlan() != id && !p.mode().equals("trunk"))
                continue;
            String cost = p.get(v + "cost", p.maxSpeed == 1000 ? "4" : "19");
            b.append(pad(p.shortName, 17)).append("Desg FWD ").append(pad(cost, 10))
                .append(pad(p.get(v + "port-priority", "128") + "." + (i + 1), 9)).append("P2p")
                .append(p.has("spanning-tree portfast") ? " Edge" : "").append('\n');
        }
        return b.toString();
    }

    String stpSummary() {
        StringBuffer b = new StringBuffer("Switch is in " + get("spanning-tree mode", "pvst") + " mode\nRoot bridge for: none\n"
            + "Portfast BPDU Guard is " + onOff("spanning-tree portfast bpduguard") + "\nUplinkFast is " + onOff("spanning-tree uplinkfast")
            + "\nBackboneFast is " + onOff("spanning-tree backbonefast") + "\n\nName                   Blocking Listening Learning Forwarding STP Active\n"
            + "---------------------- -------- --------- -------- ---------- ----------\n");
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            int id = ((Integer) it.next()).intValue();
            if (on("no spanning-tree vlan " + id))
                continue;
            int fwd = 0;
            for (Iterator pi = ports.iterator(); pi.hasNext();) {
                Port p = (Port) pi.next();
                fwd += p.connected() && (p.vlan() == id || p.mode().equals("trunk")) ? 1 : 0;
            }
            String name = "VLAN" + (id < 1000 ? "0" : "") + (id < 100 ? "0" : "") + (id < 10 ? "0" : "") + id;
            b.append(pad(name, 23)).append("       0         0        0 ").append(pad("", 10 - String.valueOf(fwd).length()))
                .append(fwd).append(pad("", 11 - String.valueOf(fwd).length())).append(fwd).append('\n');
        }
        return b.toString();
    }

    String uplinkFast() {
        String stackPort = "";
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            if (p.has("spanning-tree stack-port"))
                stackPort = "Cross-stack port: " + p.shortName + "\n";
        }
        return "UplinkFast is " + onOff("spanning-tree uplinkfast") + "\n\nStation update rate set to "
            + get("spanning-tree uplinkfast max-update-rate", "150") + " packets/sec.\n" + stackPort;
    }

    /** "show mac address-table aging-time": the global time, then one row per VLAN with its own. */
    String agingTime() {
        StringBuffer b = new StringBuffer("Global Aging Time: " + get("mac address-table aging-time", "300") + "\nVlan    Aging\n----    -----\n");
        for (Iterator it = keys("mac address-table aging-time vlan ").iterator(); it.hasNext();) {
            String k = (String) it.next();
            b.append(pad(k.substring(34), 8)).append(cfg.get(k)).append('\n');
        }
        return b.toString();
    }

    /** The learned addresses: one station behind each linked port; new format "vlan mac type port". */
    String macTable(boolean newFormat) {
        StringBuffer b = new StringBuffer(newFormat ? "Vlan    Mac Address       Type        Ports\n" : "Destination Address  Address Type  VLAN  Destination Port\n");
        for (int i = 0; i < ports.size(); i++) {
            Port p = (Port) ports.get(i);
            if (!p.connected() || !p.learned)
                continue;
            // One made-up station address is listed per connected port marked learned. It is built
            // from the port index and esn: index 2 with esn 5 gives 0010.7b00.0205. A real switch
            // learns addresses from the frames it sees.
            String m = "0010.7b00." + (i < 16 ? "0" : "") + Integer.toHexString(i) + (esn < 16 ? "0" : "") + Integer.toHexString(esn);
            b.append(newFormat ? pad(" " + p.vlan(), 8) + pad(m, 18) + "DYNAMIC     " + p.shortName
                : pad(m, 21) + pad("Dynamic", 14) + pad(String.valueOf(p.vlan()), 6) + p.name).append('\n');
        }
        return b.toString();
    }

    String mrouters() {
        Map byVlan = new TreeMap();
        for (Iterator it = keys("ip igmp snooping vlan ").iterator(); it.hasNext();) {
            String[] k = ((String) it.next()).split(" ");
            if (k.length < 8 || !k[5].equals("mrouter") || !k[6].equals("interface"))
                continue;
            Integer v = Integer.valueOf(k[4]);
            byVlan.put(v, (byVlan.containsKey(v) ? byVlan.get(v) + ", " : "") + k[7] + "(static)");
        }
        StringBuffer b = new StringBuffer("Vlan    ports\n----    -----\n");
        for (Iterator it = byVlan.keySet().iterator(); it.hasNext();) {
            Object v = it.next();
            b.append(pad("   " + v, 8)).append(byVlan.get(v)).append('\n');
        }
        return b.toString();
    }

    /** "show ip igmp snooping": each VLAN's snooping state, immediate-leave and router learning method. */
    String igmpSnooping() {
        StringBuffer b = new StringBuffer("Global IGMP Snooping configuration:\n-----------------------------------\n"
            + "IGMP snooping              : Enabled\n\n");
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            String v = "ip igmp snooping vlan " + it.next();
            b.append(v.substring(17, 18).toUpperCase()).append(v.substring(18)).append(":\n--------\n")
                .append("IGMP snooping                       : ").append(on("no " + v) ? "Disabled" : "Enabled")
                .append("\nImmediate leave                     : ").append(on(v + " immediate-leave") ? "Enabled" : "Disabled")
                .append("\nMulticast router learning mode      : ").append(get(v + " mrouter learn", "pim-dvmrp")).append("\n\n");
        }
        return b.toString();
    }

    /**
     * "show mac address-table static|multicast": the static entries ("mac address-table static M vlan V
     * interface P..."), for multicast those with a group address and the IGMP static groups.
     */
    String staticMacs(boolean multicast) {
        StringBuffer b = new StringBuffer("Vlan    Mac Address       Type        Ports\n----    -----------       --------    -----\n");
        for (Iterator it = keys("mac address-table static ").iterator(); it.hasNext();) {
            String k = (String) it.next();
            String[] w = k.split(" ");
            String ports = get(k, "").substring(10).trim().replace(' ', ',');
            if (multicast == w[3].startsWith("01"))
                b.append(pad("   " + w[5], 8)).append(pad(w[3], 18)).append(pad(multicast ? "USER" : "STATIC", 12)).append(ports).append('\n');
        }
        for (Iterator it = keys("ip igmp snooping vlan ").iterator(); multicast && it.hasNext();) {
            String k = (String) it.next();
            String[] w = k.split(" ");
            if (w.length == 7 && w[5].equals("static"))
                b.append(pad("   " + w[4], 8)).append(pad(w[6], 18)).append(pad("USER", 12))
                    .append(get(k, "").substring(10).trim().replace(' ', ',')).append('\n');
        }
        return b.toString();
    }

    /** "show port-security address": the secure addresses set on the ports. */
    String secureMacs() {
        StringBuffer b = new StringBuffer("          Secure Mac Address Table\n------------------------------------------------------------\n"
            + "Vlan    Mac Address       Type                Ports   Remaining Age\n----    -----------       ----                -----   -------------\n");
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            for (Iterator k = new ArrayList(p.cfg.keySet()).iterator(); k.hasNext();) {
                String key = (String) k.next();
                if (key.startsWith("switchport port-security mac-address "))
                    b.append(pad("   " + p.vlan(), 8)).append(pad(key.substring(37), 18)).append(pad("SecureConfigured", 20))
                        .append(pad(p.shortName, 8)).append("-\n");
            }
        }
        return b.toString();
    }

    /** "show etherchannel summary" from the ports' channel-group lines. */
    String etherChannels() {
        Map groups = new TreeMap();
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            if (p.has("channel-group")) {
                Integer g = Integer.valueOf(p.get("channel-group", "").split(" ")[0]);
                groups.put(g, (groups.containsKey(g) ? groups.get(g) + " " : "") + pad(p.shortName + (p.connected() ? "(P)" : "(D)"), 11));
            }
        }
        StringBuffer b = new StringBuffer("Flags:  D - down        P - in port-channel\n        I - stand-alone s - suspended\n"
            + "        R - Layer3      S - Layer2\n        U - port-channel in use\nNumber of channel-groups in use: " + groups.size()
            + "\n\nGroup  Port-channel  Protocol    Ports\n------+-------------+-----------+----------------------------------\n");
        for (Iterator it = groups.keySet().iterator(); it.hasNext();) {
            Object g = it.next();
            String m = (String) groups.get(g);
            b.append(pad(g.toString(), 7)).append(pad("Po" + g + (m.indexOf("(P)") != -1 ? "(SU)" : "(SD)"), 17)).append(pad("-", 9))
                .append(m.trim()).append('\n');
        }
        return b.toString();
    }

    /**
     * "show storm-control [type] [port]", one row per port, no header: without a type "port
     * broadcast multicast unicast" (levels), with one "port state level% current%".
     */
    String stormRows(String type, Port only) {
        StringBuffer b = new StringBuffer();
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            if (only != null && p != only)
                continue;
            if (type == null)
                b.append(pad(p.shortName, 10)).append(pad(p.storm("broadcast"), 8)).append(pad(p.storm("multicast"), 8))
                    .append(p.storm("unicast")).append('\n');
            else
                b.append(pad(p.shortName, 10)).append(p.has("storm-control " + type + " level") ? "Forwarding " : "Disabled   ")
                    .append(p.storm(type)).append("% 0.00%\n");
        }
        return b.toString();
    }

    /** "show power inline [port]": Interface Admin Oper Power Device Class. */
    String powerInline(Port only) {
        StringBuffer b = new StringBuffer();
        if (only == null && model.startsWith("WS-C3750")) {   // a 3750 gives its power budget first
            double used = 0;
            for (Iterator it = ports.iterator(); it.hasNext();)
                used += powerOper((Port) it.next()).equals("on") ? 6.3 : 0;
            // Each port whose power is on counts a fixed 6.3 W against a fixed 370.0 W budget. For
            // example, four powered ports give 25.2 W used and 344.8 W remaining. A real switch
            // reports the draw each device negotiates or is measured at.
            b.append("Module   Available     Used     Remaining\n          (Watts)     (Watts)    (Watts)\n"
                + "------   ---------   --------   ---------\n" + pad("1", 12) + pad("370.0", 12)
                + pad(String.valueOf(Math.round(used * 10) / 10.0), 11) + Math.round((370 - used) * 10) / 10.0 + "\n");
        }
        b.append("Interface Admin  Oper       Power(Watts) Device     Class\n"
            + "--------- ------ ---------- ------------ ---------- -----\n");
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            if ((only == null || p == only) && p.maxSpeed == 100)
                b.append(pad(p.shortName, 10)).append(pad(p.get("power inline", "auto"), 7)).append(pad(powerOper(p), 11))
                    .append(pad(powerOper(p).equals("on") ? "6.3" : "0.0", 13)).append(powerOper(p).equals("on") ? "IP Phone   2" : "n/a        n/a").append('\n');
        }
        return b.toString();
    }

    String powerOper(Port p) { return p.get("power inline", "auto").equals("never") ? "off" : p.connected() ? "on" : "off"; }

    /** Reads an interface name at index i, joining a number split off by an unescaped slash. */
    Port portAt(List w, int i, int[] next) {
        String name = (String) w.get(i);
        int j = i + 1;
        while (findPort(name) == null && j < w.size() && isNumber((String) w.get(j)))
            name += "/" + w.get(j++);
        next[0] = j;
        return findPort(name);
    }

    static boolean isNumber(String s) { return s.matches("[0-9]+"); }

    static String unquote(String s) {
        return s.length() > 1 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    static String join(List w, int from) {
        StringBuffer b = new StringBuffer();
        for (int i = from; i < w.size(); i++)
            b.append(i > from ? " " : "").append(w.get(i));
        return b.toString();
    }
}
