// Stand-in for a network switch (a device that can't be had here): one small HTTP server on
// 127.0.0.1 that plays one switch (and, if asked, the members of its cluster). It answers the CLI
// paths the program sends (GET /exec/show/..., /configure/..., /interface/<if>/...) from the
// switch's state and applies configuration paths to that state; nothing is canned.
//
// Settings (system properties): standin.port (8080; 0 = a free port), standin.model (WS-C2950C-24),
// standin.members (0 = standalone; N > 0 = cluster commander with members es1..esN).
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

    public StandInSwitch(String model, int members) {
        switches = new SwitchState[members + 1];
        switches[0] = new SwitchState(model, "sw1", 0);
        for (int i = 1; i <= members; i++) {
            switches[i] = new SwitchState(model, "sw1-m" + i, i);
            // member i is cabled from its last port to port i of the commander
            ((SwitchState.Port) switches[i].ports.get(switches[i].ports.size() - 1)).linkUp = true;
            ((SwitchState.Port) switches[0].ports.get(i - 1)).linkUp = true;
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
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        if (ex.getRequestURI().getRawQuery() != null)
            path += "?" + ex.getRequestURI().getRawQuery();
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
        if (last.indexOf('.') != -1 && !path.endsWith("/CR"))
            return file(switches[0], last);
        List w = words(path);
        if (w.isEmpty())
            return file(switches[0], "homepage.htm");
        SwitchState sw = switches[0];
        String first = (String) w.get(0);
        if (first.matches("es[0-9]+")) {
            int esn = Integer.parseInt(first.substring(2));
            if (esn >= switches.length)
                return SwitchState.INVALID;
            sw = switches[esn];
            w = w.subList(1, w.size());
        }
        if (!w.isEmpty() && w.get(w.size() - 1).equals("CR"))
            w = w.subList(0, w.size() - 1);
        if (w.isEmpty() || w.contains("?"))
            return SwitchState.INVALID;
        if (w.get(0).equals("exec"))
            return exec(sw, new ArrayList(w.subList(1, w.size())));
        if (w.get(0).equals("configure"))
            w = w.subList(1, w.size());
        return sw.configure(new ArrayList(w));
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

    /** An EXEC command, with an optional output filter "| i|inc|include|exclude|begin <pattern>". */
    private String exec(SwitchState sw, List w) {
        int bar = w.indexOf("|");
        if (bar != -1) {
            String text = exec(sw, w.subList(0, bar));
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
        if (!w.isEmpty() && (w.get(0).equals("show") || w.get(0).equals("sh")))
            return show(sw, w.subList(1, w.size()));
        return SwitchState.INVALID;
    }

    private String show(SwitchState sw, List w) {
        String s = SwitchState.join(w, 0);
        if (s.equals("version"))
            return sw.versionRecord();
        if (s.equals("cluster html"))
            return clusterRow(sw);
        if (s.equals("cluster members html"))
            return sw.esn == 0 && switches.length > 1 ? members() : SwitchState.INVALID;
        // Every switch the stand-in plays is a member of its cluster: none is a neighbour or a candidate.
        if (s.equals("cluster neighbors html") || s.equals("cluster candidates html"))
            return sw.esn == 0 ? "" : SwitchState.INVALID;
        if (s.equals("cluster links html"))
            return sw.esn == 0 ? links() : SwitchState.INVALID;
        if (s.equals("running-config"))
            return sw.runningConfig();
        if (s.equals("ip"))
            return "IP address: " + sw.ipAddress + "\nSubnet mask: " + sw.netmask;
        if (s.equals("interfaces status"))
            return sw.interfacesStatus(sw.ports);
        if (s.equals("interfaces switchport")) {
            StringBuffer b = new StringBuffer();
            for (Iterator it = sw.ports.iterator(); it.hasNext();)
                b.append(b.length() > 0 ? "\n\n" : "").append(sw.switchportText((SwitchState.Port) it.next()));
            return b.toString();
        }
        if (s.equals("snmp"))
            return sw.snmpText();
        if (s.equals("snmp contact"))
            return sw.contact;
        if (s.equals("snmp location"))
            return sw.location;
        if (s.equals("snmp run"))
            return sw.communities.isEmpty() ? "" : "checked";
        if (s.equals("vlan vlanids"))
            return SwitchState.join(new ArrayList(sw.vlans.keySet()), 0).replace(' ', '\n');
        if (s.startsWith("html "))
            return html(sw, w.subList(1, w.size()));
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
        if (attr.equals("")) return sw.interfaceText(p);
        if (attr.equals("status")) { List one = new ArrayList(); one.add(p); return sw.interfacesStatus(one); }
        if (attr.equals("switchport")) return sw.switchportText(p);
        if (attr.equals("description")) return p.description;
        if (attr.equals("enabled")) return p.shutdown ? "unchecked" : "checked";
        if (attr.equals("state")) return p.state();
        if (attr.equals("speed")) return p.speed;
        if (attr.equals("speed actual")) return p.actualSpeed();
        if (attr.equals("duplex")) return p.duplex;
        if (attr.equals("duplex actual")) return p.actualDuplex();
        return SwitchState.INVALID;
    }

    /** "show html ...": one entry per line, each line ending in a newline. */
    private String html(SwitchState sw, List w) {
        String s = SwitchState.join(w, 0);
        List out = new ArrayList();
        if (s.equals("led")) out.add("2");
        else if (s.equals("module a") || s.equals("module b")) out.add("0");
        else if (s.equals("interface")) { out.add(sw.model); out.add("none"); out.add("none"); }
        else if (s.equals("snmp-community")) out = sw.snmpCommunitySlots();
        else if (s.equals("port l2 names") || s.equals("port-name") || s.equals("port-description")
                || s.equals("port-led") || s.equals("port-fast") || s.equals("duplex-status")) {
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                if (s.equals("port-description")) out.add(p.description);
                else if (s.equals("port-led")) out.add(p.shutdown ? "AMBER" : p.linkUp ? "GREEN" : "BLACK");
                else if (s.equals("port-fast")) out.add(p.portfast ? "1" : "0");
                else if (s.equals("duplex-status")) out.add(p.connected() || !p.duplex.equals("auto")
                    ? (p.connected() ? p.actualDuplex() : p.duplex).equals("full") ? "Full Duplex" : "Half Duplex"
                    : "Auto-negotiate");
                else out.add(p.name);
            }
        } else if (s.startsWith("port l2 command ") && w.indexOf("$port") != -1) {
            // The command after "port l2 command" runs once per L2 port, "$port" standing for its name.
            List cmd = new ArrayList(w.subList(3, w.size()));
            int at = cmd.indexOf("$port");
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                cmd.set(at, ((SwitchState.Port) it.next()).name);
                out.add(exec(sw, cmd).replace('\n', ' '));
            }
        } else return SwitchState.INVALID;
        StringBuffer b = new StringBuffer();
        for (Iterator it = out.iterator(); it.hasNext();)
            b.append(it.next()).append('\n');
        return b.toString();
    }

    /** "show cluster html": one quoted CSV row; field 0 ESN, 1 role (CC commander, CM member, SA alone), 11 hop count. */
    private String clusterRow(SwitchState sw) {
        String role = sw.esn > 0 ? "CM" : switches.length > 1 ? "CC" : "SA";
        return "\"" + sw.esn + "," + role + "," + (switches.length > 1 ? "cluster1" : "NA") + "," + (switches.length - 1)
            + "," + sw.hostname + "," + sw.model + "," + sw.mac + "," + sw.ipAddress + "," + getPort() + ",80,8,"
            + switches[0].hopCount + "\"";
    }

    /**
     * "show cluster members html": one 20-field row per switch, commander first. 0 ESN, 1 address,
     * 2 status, 3 name, 4 model, 5 location, 6 serial, 7 MAC, 8 member port to the commander,
     * 9 link status, 10 hops, 11 uptime, 12 commander MAC, 13 commander port, 14 link role,
     * 15 slot count, 16-17 slots, 18 role, 19 HSRP priority.
     */
    private String members() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < switches.length; i++) {
            SwitchState m = switches[i];
            boolean cmdr = i == 0;
            String up = cmdr ? "NA" : ((SwitchState.Port) m.ports.get(m.ports.size() - 1)).name;
            String down = cmdr ? "NA" : ((SwitchState.Port) switches[0].ports.get(i - 1)).name;
            b.append(m.esn).append(',').append(cmdr ? m.ipAddress : "NA").append(",Up,").append(m.hostname)
                .append(',').append(m.model).append(',').append(m.location.length() > 0 ? m.location : "NA")
                .append(',').append(m.serial).append(',').append(m.mac).append(',').append(up)
                .append(cmdr ? ",NA," : ",Up,").append(cmdr ? 0 : 1).append(',').append(m.uptime())
                .append(',').append(switches[0].mac).append(',').append(down).append(cmdr ? ",NA" : ",CM")
                .append(",0,NA,NA,").append(cmdr ? "CC" : "CM").append(",0\n");
        }
        return b.toString();
    }

    /**
     * "show cluster links html": one row per link between the commander and a member, the same
     * ports as the member rows. 0 ESN A, 1 port A, 2 mode A, 3 port group A, 4 ESN B, 5 port B,
     * 6 mode B, 7 port group B, 8 forwarding state, 9 flags (trunk/route).
     */
    private String links() {
        StringBuffer b = new StringBuffer();
        for (int i = 1; i < switches.length; i++) {
            SwitchState.Port down = (SwitchState.Port) switches[0].ports.get(i - 1);
            SwitchState.Port up = (SwitchState.Port) switches[i].ports.get(switches[i].ports.size() - 1);
            b.append("0,").append(down.name).append(",access,0,").append(i).append(',').append(up.name)
                .append(",access,0,").append(down.connected() && up.connected() ? "FWD" : "BLK").append(",\n");
        }
        return b.toString();
    }

    /** Plain files the program reads over HTTP: version.text and help pages. */
    private String file(SwitchState sw, String name) {
        if (name.equals("version.text"))
            return sw.description() + " image " + sw.version + ", serial " + sw.serial + "\n";
        String page = name.substring(0, name.indexOf('.'));
        if (name.endsWith(".csv"))
            return "1,\"" + sw.hostname + " help\",\"" + page + ".htm\",\"" + page + "\"\n";
        if (name.endsWith(".htm") || name.endsWith(".html"))
            return "<html><head><title>" + sw.hostname + " - " + page + "</title></head><body><h1>" + sw.hostname
                + "</h1><p>" + sw.description() + ", software " + sw.version + ".</p><p>Page: " + page + "</p></body></html>";
        return null;
    }
}
