// Stand-in for a network switch (a device that can't be had here): one small HTTP server on
// 127.0.0.1 that plays one switch (and, if asked, the members of its cluster). It answers the CLI
// paths the program sends (GET /exec/show/..., /configure/..., /interface/<if>/..., /vlan-database/...)
// from the switch's state and applies configuration paths to that state; nothing is canned.
//
// Settings (system properties): standin.port (8080; 0 = a free port), standin.model (WS-C2950C-24;
// any model a device factory of the program knows, e.g. WS-C2950G-24-EI, WS-C3750-24P, WS-C3550-24),
// standin.members (0 = standalone; N > 0 = cluster commander with members es1..esN, member N also
// answering at its own address 127.0.0.<N+1>).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The HTTP side: turns a path into CLI words, runs them against a SwitchState, sends the answer. */
public class StandInSwitch implements HttpHandler {
    private final SwitchState[] switches;   // [0] is the switch itself, [N] is cluster member es<N>
    private HttpServer server;
    private final List memberServers = new ArrayList();   // member es<N> also answers at its own address

    public StandInSwitch(String model, int members) {
        switches = new SwitchState[members + 1];
        switches[0] = new SwitchState(model, "sw1", 0);
        switches[0].clusterName = members > 0 ? "cluster1" : null;
        for (int i = 1; i <= members; i++) {
            switches[i] = new SwitchState(model, "sw1-m" + i, i);
            switches[i].ipAddress = "127.0.0." + (i + 1);
            // member i is cabled from its last port to port i of the commander
            ((SwitchState.Port) switches[i].ports.get(switches[i].ports.size() - 1)).linkUp = true;
            ((SwitchState.Port) switches[0].ports.get(i - 1)).linkUp = true;
        }
        // an LRE commander has a CPE cabled to each of the two LRE ports after its members' ports
        for (int i = members; members > 0 && LreState.lre(switches[0]) && i < members + 2; i++) {
            SwitchState.Port p = (SwitchState.Port) switches[0].ports.get(i);
            p.linkUp = true;
            switches[0].lre.cpes.put(p.name, new String[] { "cpe" + (i + 1), i == members ? "CISCO585-LRE" : "CISCO575-LRE" });
        }
    }

    public static void main(String[] args) throws IOException {
        StandInSwitch s = start(Integer.getInteger("standin.port", 8080).intValue(),
            System.getProperty("standin.model", "WS-C2950C-24"));
        System.out.println("Stand-in switch " + s.switches[0].model + " at http://127.0.0.1:" + s.getPort() + "/");
    }

    /** Starts a stand-in on 127.0.0.1; port 0 picks a free port. Members come from standin.members. */
    public static StandInSwitch start(int port, String model) throws IOException {
        StandInSwitch s = new StandInSwitch(model, Integer.getInteger("standin.members", 0).intValue());
        System.setProperty("sun.net.httpserver.nodelay", "true");   // each answer goes out at once, not after the client's delayed ack
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s);
        s.server.start();
        for (int i = 1; i < s.switches.length; i++) {
            HttpServer m = HttpServer.create(new InetSocketAddress(InetAddress.getByName(s.switches[i].ipAddress), s.getPort()), 0);
            m.createContext("/", s);
            m.start();
            s.memberServers.add(m);
        }
        return s;
    }

    public void stop() {
        server.stop(0);
        for (Iterator it = memberServers.iterator(); it.hasNext();)
            ((HttpServer) it.next()).stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (ex.getRequestURI().getRawQuery() != null)
            path += "?" + ex.getRequestURI().getRawQuery();
        for (int i = 1; i < switches.length; i++)
            if (switches[i].ipAddress.equals(ex.getLocalAddress().getAddress().getHostAddress()))
                path = "/es" + i + path.replaceFirst("^/level/[0-9]+", "");
        String type = path.matches(".*\\.html?") ? "text/html" : "text/plain";
        String body;
        synchronized (this) {
            body = answer(path.replaceFirst("^/level/[0-9]+", ""));
        }
        byte[] bytes = (body == null ? "Not found" : body).getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The reply body for a path, or null when there is nothing at that path. */
    String answer(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (last.indexOf('.') != -1 && !path.endsWith("/CR") && path.indexOf("/exec/") == -1 && path.indexOf("/configure/") == -1)
            return file(switches[0], last);
        if (path.indexOf("/*/") != -1) {   // several commands of one mode: /mode/cmd1/CR/*/cmd2/CR
            String[] parts = path.split("/\\*/");
            String mode = parts[0].substring(0, parts[0].indexOf('/', parts[0].startsWith("/es") ? parts[0].indexOf('/', 1) + 1 : 1));
            StringBuffer out = new StringBuffer(answer(parts[0]));
            for (int i = 1; i < parts.length; i++)
                out.append(answer(mode + "/" + parts[i]));
            return out.toString();
        }
        List w = words(path);
        if (w.isEmpty())
            return file(switches[0], "homepage.htm");
        SwitchState sw = switches[0];
        String first = (String) w.get(0);
        if (first.matches("es[0-9]+")) {
            int esn = Integer.parseInt(first.substring(2));
            if (esn >= switches.length || !switches[esn].member)
                return SwitchState.INVALID;
            sw = switches[esn];
            w = w.subList(1, w.size());
        }
        if (!w.isEmpty() && w.get(w.size() - 1).equals("CR"))
            w = w.subList(0, w.size() - 1);
        if (w.isEmpty())
            return SwitchState.INVALID;
        if (w.contains("?"))
            return help(sw, SwitchState.join(w.subList(0, w.indexOf("?")), 0));
        String mode = (String) w.get(0);
        w = new ArrayList(w.subList(1, w.size()));
        if (mode.equals("exec"))
            return exec(sw, w);
        if (mode.equals("vlan-database")) {
            boolean no = !w.isEmpty() && w.get(0).equals("no");
            if (w.size() < (no ? 3 : 2) || !w.get(no ? 1 : 0).equals("vlan") || !SwitchState.isNumber((String) w.get(no ? 2 : 1)))
                return SwitchState.INVALID;
            if (no)
                return sw.deleteVlan((String) w.get(2)).length() > 0 ? SwitchState.INVALID : "Deleting VLAN " + w.get(2) + "...";
            return sw.vlan((String) w.get(1), w.subList(2, w.size()), true);
        }
        if (mode.matches("ipsnacl|ipenacl|mac-enacl|trange"))   // access-list and time-range submodes
            return sw.acl.submode(mode, w);
        if (mode.equals("vlanmap"))   // vlan access-map submode
            return sw.vlanMaps.submode(w);
        if (mode.matches("qosclassmap|qospolicymap"))   // class-map and policy-map submodes
            return sw.qos.submode(mode, w);
        if (mode.equals("alarm-profile"))   // alarm profile submode
            return sw.admin.alarmProfile(w);
        if (mode.equals("interface") || mode.equals("line"))
            w.add(0, mode);
        else if (!mode.equals("configure"))
            return SwitchState.INVALID;
        if (!w.isEmpty() && w.get(0).equals("line"))
            return w.size() < 3 || !SwitchState.isNumber((String) w.get(1)) ? SwitchState.INVALID
                : SwitchState.join(w, 0).startsWith("line 0 0 speed") ? sw.configure(w) : sw.admin.line(w);
        return cluster(sw, w);
    }

    /** Splits a raw path into CLI words: "/" separates words, "%5c/" is a slash inside a word. */
    static List words(String raw) {
        List out = new ArrayList();
        StringBuffer cur = new StringBuffer();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (raw.regionMatches(true, i, "%5c/", 0, 4)) {
                cur.append('/');
                i += 3;
            } else if (c == '/') {
                if (cur.length() > 0)
                    out.add(cur.toString());
                cur.setLength(0);
            } else if (c == '%' && i + 2 < raw.length() && raw.substring(i + 1, i + 3).matches("[0-9a-fA-F]{2}")) {
                cur.append((char) Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                cur.append(c);
            }
        }
        if (cur.length() > 0)
            out.add(cur.toString());
        return out;
    }

    /** Cluster commands change which switches are members; the rest is the switch's own configuration. */
    private String cluster(SwitchState sw, List w) {
        String s = SwitchState.join(w, 0);
        if (s.matches("cluster enable \\S+( [0-9]+)?") && sw.esn == 0) {
            sw.clusterName = (String) w.get(2);
            return "";
        }
        if (s.startsWith("no cluster enable") && sw.esn == 0) {
            sw.clusterName = null;
            for (int i = 1; i < switches.length; i++)
                switches[i].member = false;
            return "";
        }
        if (s.matches("no cluster member [0-9]+") || s.matches("cluster member mac \\S+( password \\S+)?")) {
            boolean add = !s.startsWith("no");
            for (int i = 1; i < switches.length && sw.clusterName != null; i++)
                if (add ? !switches[i].member && switches[i].mac.equalsIgnoreCase((String) w.get(3))
                        : switches[i].member && w.get(3).equals(String.valueOf(i))) {
                    switches[i].member = add;
                    return "";
                }
            return "%ERROR: " + w.get(3) + (add ? " is not a cluster candidate" : " is not a cluster member");
        }
        return sw.configure(w);
    }

    /** An EXEC command, with an optional output filter "| i|inc|include|exclude|begin <pattern>". */
    private String exec(SwitchState sw, List w) {
        int bar = w.indexOf("|");
        if (bar != -1) {
            List cmd = w.subList(0, bar);
            String text = SwitchState.join(cmd, 0).matches("sh(ow)? version") ? sw.versionText() : exec(sw, cmd);
            String mode = bar + 1 < w.size() ? (String) w.get(bar + 1) : "";
            String pattern = SwitchState.join(w, bar + 2);
            StringBuffer b = new StringBuffer();
            boolean begun = false;
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                boolean has = lines[i].indexOf(pattern) != -1;
                begun |= has;
                if (mode.startsWith("e") ? !has : mode.startsWith("b") ? begun : has)
                    b.append(b.length() > 0 ? "\n" : "").append(lines[i]);
            }
            return b.toString();
        }
        String s = SwitchState.join(w, 0);
        if (!w.isEmpty() && (w.get(0).equals("show") || w.get(0).equals("sh")))
            return show(sw, w.subList(1, w.size()));
        if (s.equals("configure terminal") || s.equals("end"))
            return "";
        if (s.equals("write memory")) {
            sw.saved = sw.runningConfig();
            return "Building configuration...\n[OK]";
        }
        if (s.matches("reload in [0-9]+")) {
            sw.reload = String.valueOf(Integer.parseInt((String) w.get(2)) / 60);
            return "Reload scheduled in " + sw.reload + " minutes\nProceed with reload? [confirm]";
        }
        if (s.startsWith("clear mac address-table dynamic") || s.startsWith("clear mac-address-table dynamic")) {
            for (Iterator it = sw.ports.iterator(); it.hasNext();)
                ((SwitchState.Port) it.next()).learned = false;
            return "";
        }
        if (!w.isEmpty() && w.get(0).equals("clock"))
            return sw.admin.clockSet(w);
        if (s.startsWith("dot1x re-authenticate interface ") && w.size() >= 4)
            return Dot1xState.reauthenticate(sw.portAt(w, 3, new int[1]));
        if (s.matches("lre rate selection( interface .+)?"))
            return w.size() > 4 && sw.portAt(w, 4, new int[1]) == null ? SwitchState.INVALID : sw.lre.run(sw, w.size() > 4 ? sw.portAt(w, 4, new int[1]) : null);
        if (s.startsWith("clear cgmp "))
            return CgmpState.clear(s);
        if (s.startsWith("copy tftp:"))
            return AdminState.copyFromTftp(sw, (String) w.get(1));
        if (w.size() == 2 && (w.get(0).equals("ping") || w.get(0).equals("traceroute")))
            return tool(sw, (String) w.get(0), (String) w.get(1));
        if (s.startsWith("traceroute mac ip ") && w.size() >= 5)
            return macTrace((String) w.get(3), (String) w.get(4));
        return SwitchState.INVALID;
    }

    /** The switch with that address or host name, or null: only the switches played here answer. */
    private SwitchState host(String name) {
        for (int i = 0; i < switches.length; i++)
            if (switches[i].ipAddress.equals(name) || name.equalsIgnoreCase(switches[i].hostname()))
                return switches[i];
        return null;
    }

    /** ping or traceroute from sw: a played switch answers at once, any other host times out. */
    private String tool(SwitchState sw, String cmd, String name) {
        SwitchState to = host(name);
        String ip = to == null ? name : to.ipAddress;
        // No ICMP is sent. The answer comes only from whether host() finds a played switch: all
        // five echoes succeed with fixed round-trip figures of 1/1/4 ms, or all five time out. A
        // real switch reports what the network actually returned.
        if (cmd.equals("ping"))
            return "Type escape sequence to abort.\nSending 5, 100-byte ICMP Echos to " + ip + ", timeout is 2 seconds:\n"
                + (to == null ? ".....\nSuccess rate is 0 percent (0/5)" : "!!!!!\nSuccess rate is 100 percent (5/5), round-trip min/avg/max = 1/1/4 ms");
        // The single hop and its 0/4/0 msec times are fixed text, whereas a real traceroute lists
        // each router on the way with measured times.
        return "Type escape sequence to abort.\nTracing the route to " + ip + "\n\n"
            + (to == null ? "  1  *  *  *" : "  1 " + ip + " 0 msec 4 msec 0 msec");
    }

    /** traceroute mac ip: the layer 2 path between two played switches (each one hop of the cluster). */
    private String macTrace(String from, String dest) {
        SwitchState a = host(from), b = host(dest);
        if (a == null || b == null)
            return "Error: Could not find the " + (a == null ? "source" : "destination") + " IP address " + (a == null ? from : dest) + ".\nLayer 2 trace aborted.";
        // The hop and destination lines always name Gi0/1 and Fa0/1, whatever ports actually cable
        // the two switches here, whereas a real layer 2 trace reports the ingress and egress ports
        // it found.
        String hop = a == b ? "" : a.hostname() + " (" + a.ipAddress + ") : Gi0/1 => Gi0/1\n";
        return "Translating IP to mac .....\n" + a.ipAddress + " => " + a.mac + "\n" + b.ipAddress + " => " + b.mac + "\n\nSource " + a.mac
            + " found on " + a.hostname() + "\n" + hop + b.hostname() + " (" + b.ipAddress + ") : Fa0/1 => Fa0/1\nDestination " + b.mac
            + " found on " + b.hostname() + "\nLayer 2 trace completed";
    }

    private String show(SwitchState sw, List w) {
        String s = SwitchState.join(w, 0);
        if (s.equals("version")) return sw.versionRecord();
        if (s.equals("cluster html")) return clusterRow(sw);
        if (s.equals("cluster members html")) return sw.esn == 0 && sw.clusterName != null ? members() : SwitchState.INVALID;
        if (s.equals("cluster neighbors html") || s.equals("cluster candidates html"))
            return sw.esn == 0 ? candidates(s.startsWith("cluster n")) : SwitchState.INVALID;
        if (s.equals("cluster links html")) return sw.esn == 0 ? links() : SwitchState.INVALID;
        if (s.equals("running-config")) return sw.runningConfig();
        if (sw.admin.show(s) != null) return sw.admin.show(s);
        if (s.equals("arp") || s.equals("ip arp")) return sw.admin.arp(switches);
        if (s.equals("startup-config")) return sw.saved.length() == 0 ? "%% Non-volatile configuration memory is not present" : sw.saved;
        if (s.equals("reload")) return sw.reload.length() == 0 ? "No reload is scheduled." : "Reload scheduled in " + sw.reload + " minutes";
        // Only one row is produced, the management VLAN interface, always marked NVRAM and up/up.
        // A real switch lists every interface, physical ports included, with its actual status.
        if (s.equals("ip interface brief"))
            return "Interface              IP-Address      OK? Method Status                Protocol\nVlan"
                + SwitchState.pad(sw.get("cluster management-vlan", "1"), 19) + SwitchState.pad(sw.ipAddress, 16) + "YES NVRAM  up                    up";
        // Fan, temperature and power are always OK and RPS never present, for every model. A real
        // switch reads these from its sensors.
        if (s.equals("env all")) return "FAN is OK\nTEMPERATURE is OK\nPOWER is OK\nRPS is NOT PRESENT";
        if (s.equals("boot"))
            return "BOOT path-list:      flash:" + sw.image() + "\nConfig file:         flash:/config.text\nEnable Break:        no\nManual Boot:         no";
        if (s.equals("alarm settings")) return sw.alarmSettings();
        if (s.equals("facility-alarm status")) return AdminState.facilityAlarmStatus(sw);
        if (s.equals("logging")) return AdminState.logging(sw);
        if (s.equals("fcs-threshold")) return AdminState.fcsThreshold(sw);
        if (s.equals("alarm profile")) return AdminState.alarmProfiles(sw);
        if (s.equals("alarm description port")) return AdminState.alarmDescriptions();
        if (s.startsWith("controllers ethernet-controller ")) {
            SwitchState.Port p = sw.portAt(w, 2, new int[1]);
            return p == null ? SwitchState.INVALID : AdminState.controllerCounters(sw, p);
        }
        if (s.equals("line 0")) return sw.consoleLine();
        if (s.equals("wrr-queue cos-map")) return sw.wrrCosMap();
        if (sw.qos.show(s) != null) return sw.qos.show(s);
        if (s.equals("mls masks")) return sw.qos.masks(sw.ports);
        if (s.equals("mls qos interface queueing")) return sw.queueing();
        if (s.matches("mls qos interface \\S+ statistics")) {
            SwitchState.Port p = sw.portAt(w, 3, new int[1]);
            return p == null ? SwitchState.INVALID : sw.qosStatistics(p);
        }
        if (s.equals("interfaces status")) return sw.interfacesStatus(sw.ports);
        if (s.equals("interfaces switchport") || s.equals("interface switchport") || s.equals("interface") || s.equals("interfaces")) {
            StringBuffer b = new StringBuffer();
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                b.append(s.endsWith("switchport") ? sw.switchportText(p) + "\n" : sw.interfaceText(p) + "\n");
            }
            return b.toString();
        }
        if (s.equals("interface flow")) return flowTable(sw.ports);
        if (s.equals("snmp")) return sw.snmpText();
        if (s.startsWith("access-lists") || s.startsWith("time-range")) return sw.acl.show(s);
        if (s.equals("snmp contact")) return sw.get("snmp-server contact", "");
        if (s.equals("snmp location")) return sw.get("snmp-server location", "");
        if (s.equals("snmp run")) return sw.anyKey("snmp-server community ") ? "checked" : "";
        if (s.startsWith("snmp ")) return snmp(sw, s.substring(5));
        if (s.startsWith("vlan access-map") || s.startsWith("vlan filter")) return sw.vlanMaps.show(s);
        if (s.equals("vlan")) return sw.vlanTable();
        if (s.equals("vlan vlanids")) return SwitchState.join(new ArrayList(sw.vlans.keySet()), 0).replace(' ', '\n');
        if (s.equals("vtp status")) return sw.vtpStatus();
        if (s.equals("spanning-tree summary")) return sw.stpSummary();
        if (s.equals("spanning-tree uplinkfast")) return sw.uplinkFast();
        if (s.matches("spanning-tree vlan [0-9]+")) return sw.stpVlan(Integer.parseInt((String) w.get(2)));
        // The MST reply is fixed text: an empty name, revision 0, and every VLAN in instance 0. No
        // state of sw is consulted, so MST configuration applied through /configure/ never shows
        // here, unlike on a real switch.
        if (s.equals("spanning-tree mst configuration"))
            return "Name      []\nRevision  0\nInstance  Vlans mapped\n--------  ---------------------------------------------------------------------\n"
                + "0         1-4094\n-------------------------------------------------------------------------------\n";
        if (s.equals("spanning-tree backbonefast"))   // no BPDUs pass the stand-in: its counters stay 0
            return "BackboneFast is " + sw.onOff("spanning-tree backbonefast") + "\n\nBackboneFast statistics\n-----------------------\n"
                + "Number of transition via backboneFast (all VLANs)           : 0\nNumber of inferior BPDUs received (all VLANs)               : 0\n";
        if (s.equals("mac address-table aging-time")) return sw.agingTime();
        if (s.equals("mac address-table dynamic") || s.equals("mac-address-table dynamic")) return sw.macTable(s.startsWith("mac "));
        if (s.equals("mac address-table multicast") || s.equals("mac address-table static")) return sw.staticMacs(s.endsWith("multicast"));
        if (s.equals("mac address-table multicast igmp-snooping"))   // only groups IGMP snooping learned: none are set by hand
            return sw.staticMacs(true).replaceAll("(?m)^.* USER .*\n", "");
        if (s.equals("ip igmp snooping")) return sw.igmpSnooping();
        if (s.equals("dot1x")) return Dot1xState.show(sw);
        if (s.startsWith("cgmp ")) return CgmpState.show(sw, s);
        if (sw.lre.show(sw, s) != null) return sw.lre.show(sw, s);
        if (s.equals("port-security address")) return sw.secureMacs();
        if (s.equals("ip igmp snooping mrouter")) return sw.mrouters();
        if (s.equals("etherchannel summary")) return sw.etherChannels();
        if (s.equals("monitor")) return sw.span.show(sw);
        if (s.startsWith("storm-control") || s.startsWith("power inline")) {
            int[] next = new int[1];
            String type = w.size() > 1 && w.get(1).toString().matches("broadcast|multicast|unicast") ? (String) w.get(1) : null;
            int at = s.startsWith("power") ? 2 : w.size() > 1 && w.get(1).equals(type) ? 2 : 1;
            SwitchState.Port p = w.size() > at ? sw.portAt(w, at, next) : null;
            if (w.size() > at && p == null)
                return SwitchState.INVALID;
            if (p != null && sw.poe && SwitchState.join(w, next[0]).equals("configured"))   // the port's admin mode alone
                return p.get("power inline", "auto");
            return s.startsWith("storm") ? sw.stormRows(type, p) : sw.poe ? sw.powerInline(p) : SwitchState.INVALID;
        }
        if (s.startsWith("running-config interface ") && w.size() >= 3) {
            SwitchState.Port p = sw.portAt(w, 2, new int[1]);
            // "Current configuration" always says 100 bytes, however long the port's text is,
            // whereas IOS gives the actual size.
            return p == null ? SwitchState.INVALID : "Building configuration...\n\nCurrent configuration : 100 bytes\n!\n" + sw.portConfig(p);
        }
        if (s.startsWith("html ")) return html(sw, w.subList(1, w.size()));
        if (s.startsWith("slot ") && s.endsWith(" connector-type")) {
            StringBuffer b = new StringBuffer();
            for (Iterator it = sw.ports.iterator(); it.hasNext();)
                b.append(((SwitchState.Port) it.next()).type).append('\n');
            return b.toString();
        }
        if ((s.startsWith("interface ") || s.startsWith("interfaces ")) && w.size() >= 2) {
            int[] next = new int[1];
            SwitchState.Port p = sw.portAt(w, 1, next);
            if (p != null)
                return showPort(sw, p, SwitchState.join(w, next[0]));
        }
        return SwitchState.INVALID;
    }

    /** "show interface X [attribute]": single values as the port pages read them. */
    private String showPort(SwitchState sw, SwitchState.Port p, String attr) {
        List one = new ArrayList();
        one.add(p);
        if (attr.equals("")) return sw.interfaceText(p);
        if (attr.equals("status")) return sw.interfacesStatus(one);
        if (attr.equals("switchport")) return sw.switchportText(p);
        if (attr.equals("flow")) return flowTable(one);
        if (attr.equals("flow-control")) return p.flow();
        if (attr.equals("description")) return p.get("description", "");
        if (attr.equals("enabled")) return p.shutdown() ? "unchecked" : "checked";
        if (attr.equals("portfast")) return p.has("spanning-tree portfast") ? "checked" : "unchecked";
        if (attr.equals("port-security")) return p.enabled("switchport port-security");
        if (attr.equals("switchport priority default")) return p.get("switchport priority default", "0");
        if (attr.equals("state")) return p.state();
        if (attr.equals("speed")) return p.speed();
        if (attr.equals("speed actual")) return p.actualSpeed();
        if (attr.equals("duplex")) return p.duplex();
        if (attr.equals("duplex actual")) return p.actualDuplex();
        return SwitchState.INVALID;
    }

    /** "show interface flow": send and receive flow control, admin and oper, per port. */
    private static String flowTable(List list) {
        StringBuffer b = new StringBuffer("Port     Send FlowControl  Receive FlowControl  RxPause TxPause\n"
            + "         admin    oper     admin    oper\n-----    -------- -------- -------- -------- ------- -------\n");
        for (Iterator it = list.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            String snd = p.get("flowcontrol send", "off"), rcv = p.get("flowcontrol receive", "off");
            b.append(SwitchState.pad(p.shortName, 9)).append(SwitchState.pad(snd, 9)).append(SwitchState.pad(p.connected() ? snd : "off", 9))
                .append(SwitchState.pad(rcv, 9)).append(SwitchState.pad(p.connected() ? rcv : "off", 9)).append("0       0\n");
        }
        return b.toString();
    }

    /** "show snmp community|host|user|group|view" (host also as "sh snmp host"). */
    private String snmp(SwitchState sw, String what) {
        StringBuffer b = new StringBuffer();
        String prefix = what.equals("community") ? "snmp-server community " : "snmp-server " + what + " ";
        for (Iterator it = sw.keys(prefix).iterator(); it.hasNext();) {
            String k = (String) it.next(), name = k.substring(prefix.length());
            String[] v = sw.get(k, "").split(" ");
            if (what.equals("community"))
                b.append("<option>").append(name).append(" 1 ").append(v[0].equalsIgnoreCase("RW") ? "w" : "r").append('\n');
            else if (what.equals("host") && !sw.model.matches("WS-C(2955|2940|3750).*") && !LreState.lre(sw))   // host and community only
                b.append("<option>").append(name).append(' ').append(v[0]).append('\n');
            else if (what.equals("host"))   // the models whose device class reads the manager's user, port and type
                b.append("<Host: ").append(name).append(" user: ").append(v[0]).append(" udp-port: ")
                    .append(v.length > 2 && v[1].equals("udp-port") ? v[2] : "162").append(" type: trap\n<security model: v1\n");
            else if (what.equals("user"))
                b.append("User name: ").append(name).append("\nEngine ID: 800000090300").append(sw.mac.replaceAll(":", ""))
                    .append("\nstorage-type: nonvolatile        active access-list: ").append(word(v, "access", "none"))
                    .append("\nAuthentication Protocol: ").append(word(v, "auth", "None").toUpperCase())
                    .append("\nPrivacy Protocol: ").append(word(v, "priv", "None").toUpperCase()).append("\nGroup-name: ").append(v[0]).append("\n\n");
            else if (what.equals("group"))
                b.append("groupname: ").append(name).append("                security model:v3 ").append(v.length > 1 ? v[1] : "noauth")
                    .append("\nreadview : ").append(word(v, "read", "v1default")).append("        writeview: ")
                    .append(word(v, "write", "<no writeview specified>")).append("\nnotifyview: ").append(word(v, "notify", "<no notifyview specified>"))
                    .append("\nrow status: active        access-list: ").append(word(v, "access", "none")).append("\n\n");
            else if (what.equals("view"))
                b.append(name).append(" - ").append(v[0]).append(" nonvolatile active\n");
            else
                return SwitchState.INVALID;
        }
        return what.matches("community|host|user|group|view") ? b.toString() : SwitchState.INVALID;
    }

    private static String word(String[] v, String key, String dflt) {
        for (int i = 0; i + 1 < v.length; i++)
            if (v[i].equals(key))
                return v[i + 1];
        return dflt;
    }

    /** Help ("?"): the keywords that may follow, as links, and number ranges as "<a-b>". */
    private String help(SwitchState sw, String at) {
        List opts = new ArrayList();
        if (at.equals("configure snmp-server enable traps") || at.matches("configure snmp-server host \\S+ traps \\S+"))
            for (int i = 0; i < SwitchState.TRAPS.length; i++)
                opts.add(SwitchState.TRAPS[i]);
        else if (at.equals("configure spanning-tree uplinkfast max-update-rate"))
            opts.add("<0-32000>");
        else if (at.equals("configure interface port-channel"))
            opts.add("<1-" + sw.maxChannel + ">");
        else
            return "% Unrecognized command";
        opts.add("CR");
        StringBuffer b = new StringBuffer();
        for (Iterator it = opts.iterator(); it.hasNext();) {
            String o = (String) it.next();
            b.append(o.startsWith("<") ? o : "<DT><A HREF=/" + at.replace(' ', '/') + "/" + o + ">" + (o.equals("CR") ? "&lt;cr&gt;" : o) + "</A>").append('\n');
        }
        return b.toString();
    }

    /** "show html ...": one entry per line, each line ending in a newline. */
    private String html(SwitchState sw, List w) {
        String s = SwitchState.join(w, 0);
        List out = new ArrayList();
        if (s.equals("led")) out.add("2");
        else if (s.equals("module a") || s.equals("module b")) out.add("0");
        else if (s.equals("interface")) { out.add(sw.model); out.add("none"); out.add("none"); }
        else if (s.equals("snmp-community")) out = sw.snmpCommunitySlots();
        else if (s.equals("trap-hosts")) {
            for (Iterator it = sw.keys("snmp-server host ").iterator(); it.hasNext();)
                out.add(((String) it.next()).substring(17));
        } else if (s.equals("lre cpe")) {
            out = sw.lre.cpeRows(sw);
        } else if (s.equals("port-monitor")) {
            out.add("Port monitor");
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                StringBuffer mask = new StringBuffer("0");
                for (Iterator mi = sw.ports.iterator(); mi.hasNext();)
                    mask.append(p.has("port monitor " + ((SwitchState.Port) mi.next()).shortName) ? '1' : '0');
                out.add(mask.toString());
            }
        } else if (s.matches("led rows [0-9]+") || s.matches("port-led( \\S+)?") && !s.equals("port-led")) {
            if (s.startsWith("led") && Integer.parseInt((String) w.get(2)) != (sw.stack ? 1 : 0) && Integer.parseInt((String) w.get(2)) != 1)
                return SwitchState.INVALID;
            String field = s.startsWith("led") ? "rows" : (String) w.get(1);
            // the page of all LEDs puts the port rows where each family reads them: a 2955 first,
            // with its alarm and power rows after; the others after System and RPS
            String[] rows = sw.poe && field.equals("rows")
                ? new String[] { "Switch", "System", "RPS", "Master", "Status", "Stack", "Duplex", "Speed", "PoE" }
                : field.equals("rows") ? new String[] { "Switch", "System", "RPS", "Commander", "Status", "Duplex", "Speed", "Stack" }
                : sw.model.startsWith("WS-C2955") ? new String[] { "", "Status", "Major", "Minor", "PowerA", "PowerB" }
                : new String[] { "", "System", "RPS", "Status", "Commander", "Duplex", "Speed", "Stack" };
            for (int i = field.equals("rows") ? 0 : 1; i < rows.length; i++)
                if (field.equals("rows") || field.equals("all") || field.equalsIgnoreCase(rows[i]))
                    out.add(rows[i] + ":" + leds(sw, rows[i]));
        } else if (s.matches("stack-led [0-9]+ [0-9]+")) {
            int idx = Integer.parseInt((String) w.get(2)), n = 0;
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                if (p.maxSpeed == 1000 && ++n == idx) {
                    out.add(p.connected() ? "GREEN" : "BLACK");
                    out.add(p.connected() ? "GREEN" : "BLACK");
                }
            }
            if (out.isEmpty()) return SwitchState.INVALID;
        } else if (s.matches("port-type [0-9]+( [0-9]+)?") || s.matches("port-enabled [0-9]+")) {
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                out.add(s.startsWith("port-type") ? p.xcvr : p.shutdown() ? "unchecked" : "checked");
            }
        } else if (s.equals("port l2 names") || s.equals("port-name") || s.equals("port-description")
                || s.equals("port-led") || s.equals("port-fast") || s.equals("duplex-status")) {
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                if (s.equals("port-description")) out.add(p.get("description", ""));
                else if (s.equals("port-led")) out.add(led(p, "Status"));
                else if (s.equals("port-fast")) out.add(p.has("spanning-tree portfast") ? "1" : "0");
                else if (s.equals("duplex-status")) out.add(p.connected() || !p.duplex().equals("auto")
                    ? (p.connected() ? p.actualDuplex() : p.duplex()).equals("full") ? "Full Duplex" : "Half Duplex"
                    : "Auto-negotiate");
                else out.add(p.name);
            }
        } else if (s.startsWith("port l2 command ") && w.indexOf("$port") != -1) {
            // The command after "port l2 command" runs once per L2 port, "$port" standing for its name.
            List cmd = new ArrayList(w.subList(3, w.size()));
            int at = cmd.indexOf("$port");
            boolean power = SwitchState.join(cmd, 0).startsWith("show power inline");
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                cmd.set(at, p.name);
                if (power)   // one value per port: its admin mode, or with "actual" its operating state
                    out.add(!sw.poe ? SwitchState.INVALID : cmd.size() > at + 1 ? sw.powerOper(p) : p.get("power inline", "auto"));
                else if (cmd.get(0).equals("show") && cmd.get(1).equals("controller"))
                    out.add(sw.lre.link(sw, p, (String) cmd.get(cmd.size() - 1)));
                else
                    out.add(exec(sw, cmd).trim().replace('\n', ' '));
            }
        } else return SwitchState.INVALID;
        StringBuffer b = new StringBuffer();
        for (Iterator it = out.iterator(); it.hasNext();)
            b.append(it.next()).append('\n');
        return b.toString();
    }

    /** The colours of one LED row: one per port for Status, Duplex, Speed, Stack and PoE, one otherwise. */
    private String leds(SwitchState sw, String row) {
        if (row.equals("Switch")) return " " + (sw.stack ? 1 : 0);
        // System and both power rows are always GREEN, Major and Minor always OFF, and RPS always
        // BLACK, whatever the switch's condition. On a real switch these LEDs follow the hardware
        // state.
        if (row.equals("System") || row.startsWith("Power")) return " GREEN";
        if (row.equals("Major") || row.equals("Minor")) return " OFF";
        if (row.equals("RPS")) return " BLACK";
        if (row.equals("Master") || row.equals("Commander")) return sw.clusterName != null && sw.esn == 0 || sw.stack ? " GREEN" : " BLACK";
        StringBuffer b = new StringBuffer();
        for (Iterator it = sw.ports.iterator(); it.hasNext();)
            b.append(' ').append(led((SwitchState.Port) it.next(), row));
        return b.toString();
    }

    private static String led(SwitchState.Port p, String row) {
        if (row.equals("Status")) return p.connected() ? "GREEN" : "BLACK";   // off for a port shut down
        if (row.equals("Duplex")) return p.connected() && p.actualDuplex().equals("full") ? "GREEN" : "BLACK";
        if (row.equals("Speed")) return p.connected() && Integer.parseInt(p.actualSpeed()) >= 100 ? "GREEN" : "BLACK";
        if (row.equals("PoE")) return p.maxSpeed == 100 && p.get("power inline", "auto").equals("auto") && p.connected() ? "GREEN" : "BLACK";
        return "BLACK";
    }

    /** "show cluster html": one quoted CSV row; 0 member number, 1 role (CC commander, MC member, NC none), 2 name, 3 members, 11 hop count. */
    private String clusterRow(SwitchState sw) {
        SwitchState c = switches[0];
        String role = c.clusterName == null ? "NC" : sw.esn > 0 ? "MC" : "CC";
        return "\"" + sw.esn + "," + role + "," + (c.clusterName == null ? "NA" : c.clusterName) + "," + memberCount() + ",Up,"
            + sw.uptime() + ",NA,NA,NA,8,80," + c.get("cluster discovery hop-count", "3") + "\"";
    }

    private int memberCount() {
        int n = 0;
        for (int i = 1; i < switches.length; i++)
            n += switches[i].member ? 1 : 0;
        return n;
    }

    /** "show cluster members html": one 20-field row per member (fields as DeviceCollector lists them), commander first. */
    private String members() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < switches.length; i++) {
            SwitchState m = switches[i];
            boolean cmdr = i == 0;
            if (!m.member)
                continue;
            String up = cmdr ? "NA" : ((SwitchState.Port) m.ports.get(m.ports.size() - 1)).name;
            String down = cmdr ? "NA" : ((SwitchState.Port) switches[0].ports.get(i - 1)).name;
            b.append(m.esn).append(',').append(m.ipAddress).append(",Up,").append(m.hostname())
                .append(',').append(m.model).append(',').append(m.get("snmp-server location", "NA"))
                .append(",0,").append(m.mac).append(',').append(up)
                .append(cmdr ? ",NA," : ",Up,").append(cmdr ? 0 : 1).append(',').append(m.uptime())
                .append(',').append(switches[0].mac).append(',').append(down).append(cmdr ? ",NA" : ",CC")
                .append(",0,NA,NA,").append(cmdr ? "CC" : "MC").append(",0\n");
        }
        return b.toString();
    }

    /** The switches cabled to the commander that are not members: as neighbours (kind CA) or candidates ("E": eligible). */
    private String candidates(boolean neighbors) {
        StringBuffer b = new StringBuffer();
        for (int i = 1; i < switches.length; i++) {
            SwitchState m = switches[i];
            if (m.member)
                continue;
            String own = ((SwitchState.Port) m.ports.get(m.ports.size() - 1)).name;
            String parent = ((SwitchState.Port) switches[0].ports.get(i - 1)).name;
            b.append(neighbors ? "CA," : "").append(m.hostname()).append(',').append(m.model).append(",S I,0,").append(m.mac).append(',').append(own)
                .append(",Up,").append(neighbors ? "0," : "-,E,").append(switches[0].ipAddress).append(',').append(parent).append(",CC,")
                .append(neighbors ? "0,NA\n" : "NA,NA,NA\n");
        }
        return b.toString();
    }

    /** "show cluster links html": one row per commander-member link, on the ports of the member rows. */
    private String links() {
        StringBuffer b = new StringBuffer();
        for (int i = 1; i < switches.length; i++) {
            if (!switches[i].member || switches[0].clusterName == null)
                continue;
            SwitchState.Port down = (SwitchState.Port) switches[0].ports.get(i - 1);
            SwitchState.Port up = (SwitchState.Port) switches[i].ports.get(switches[i].ports.size() - 1);
            b.append("0,").append(down.name).append(",access,0,").append(i).append(',').append(up.name)
                .append(",access,0,").append(down.connected() && up.connected() ? "FWD" : "BLK").append(",\n");
        }
        return b.toString();
    }

    /** Plain files the program reads over HTTP: version.text and help pages. */
    /** The help pages the switch holds (page name, title); any other page name is served as well. */
    private static final String[] HELP_PAGES = {"ui", "Overview", "uichange", "What's New", "leghelp", "Legend"};

    private String file(SwitchState sw, String name) {
        if (name.equals("version.text"))
            return sw.description() + " image " + sw.version + ", serial " + sw.serial + "\n";
        String page = name.substring(0, name.indexOf('.'));
        if (name.endsWith(".toc") || name.endsWith(".inx")) {   // help contents and index: the switch's help pages
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < HELP_PAGES.length; i += 2)
                b.append("1,\"").append(HELP_PAGES[i + 1]).append("\",\"").append(HELP_PAGES[i]).append(".htm\",\"").append(HELP_PAGES[i]).append("\"\n");
            return b.toString();
        }
        if (name.endsWith(".csv"))
            return "1,\"" + sw.hostname() + " help\",\"" + page + ".htm\",\"" + page + "\"\n";
        if (name.endsWith(".htm") || name.endsWith(".html"))
            return "<html><head><title>" + sw.hostname() + " - " + page + "</title></head><body><h1>" + sw.hostname()
                + "</h1><p>" + sw.description() + ", software " + sw.version + ".</p><p>Page: " + page + "</p></body></html>";
        return null;
    }
}
