// Stand-in for a network switch (a device that can't be had here): the state of one switch and the
// CLI text computed from it. StandInSwitch serves it over HTTP.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** One switch: identity, ports, VLANs and SNMP settings, changed by configuration commands. */
public class SwitchState {
    static final String INVALID = "% Invalid input detected at '^' marker.";

    /** One switch port and its configured and link state. */
    static class Port {
        String name, shortName, type;
        int maxSpeed;
        String description = "";
        boolean shutdown, portfast, linkUp;
        String speed = "auto", duplex = "auto";
        int vlan = 1;

        boolean connected() { return linkUp && !shutdown; }
        String actualSpeed() { return !connected() ? "NA" : speed.equals("auto") ? String.valueOf(maxSpeed) : speed; }
        String actualDuplex() { return !connected() ? "NA" : duplex.equals("auto") ? "full" : duplex; }
        String status() { return shutdown ? "disabled" : linkUp ? "connected" : "notconnect"; }
        String state() { return shutdown ? "ADMINDOWN" : linkUp ? "UP" : "DOWN"; }
    }

    final String model, serial, mac;
    final int esn;
    final long bootTime = System.currentTimeMillis();
    String hostname, version = "12.1(22)EA1", ipAddress = "127.0.0.1", netmask = "255.0.0.0";
    String contact = "", location = "";
    int hopCount = 3;
    final List ports = new ArrayList();
    final Map vlans = new TreeMap();        // Integer id -> name
    final Map communities = new TreeMap();  // name -> "RO" or "RW"

    /** Ports follow the model name: its port count, "C" for 100BaseFX uplinks, others gigabit uplinks. */
    public SwitchState(String model, String hostname, int esn) {
        this.model = model;
        this.hostname = hostname;
        this.esn = esn;
        this.serial = "SN" + Integer.toHexString(Math.abs((model + esn).hashCode())).toUpperCase();
        this.mac = "00:0b:be:00:00:" + (esn < 16 ? "0" : "") + Integer.toHexString(esn);
        String[] parts = model.split("-");
        String family = parts.length > 1 ? parts[1] : model;
        int count = 24;
        if (parts.length > 2) {
            String digits = parts[2].replaceAll("[^0-9].*", "");
            if (digits.length() > 0)
                count = Integer.parseInt(digits);
        }
        String prefix = family.startsWith("C3750") ? "1/0/" : "0/";
        boolean allGig = family.startsWith("C2970");
        for (int i = 1; i <= count; i++)
            addPort(allGig ? "GigabitEthernet" : "FastEthernet", prefix + i, allGig ? "10/100/1000BaseTX" : "10/100BaseTX");
        if (family.endsWith("C")) {
            addPort("FastEthernet", prefix + (count + 1), "100BaseFX");
            addPort("FastEthernet", prefix + (count + 2), "100BaseFX");
        } else if (!family.equals("C2950") && !allGig) {
            addPort("GigabitEthernet", prefix + 1, "1000BaseSX");
            addPort("GigabitEthernet", prefix + 2, "1000BaseSX");
        }
        for (int i = 0; i < ports.size() && i < 4; i++)
            ((Port) ports.get(i)).linkUp = true;   // a few cables are plugged in
        vlans.put(new Integer(1), "default");
        communities.put("public", "RO");
    }

    private void addPort(String kind, String number, String type) {
        Port p = new Port();
        p.name = kind + number;
        p.shortName = kind.substring(0, 2) + number;
        p.type = type;
        p.maxSpeed = kind.startsWith("Gig") ? 1000 : 100;
        ports.add(p);
    }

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

    String description() { return "Catalyst " + model.substring(model.indexOf("-C") + 2) + " switch Version " + version + " written from " + hostname; }

    /** The 11-field version record read by discovery. */
    String versionRecord() {
        return model + "," + model + "," + serial + "," + version + ",1," + description()
            + ",Y,Y," + mac + "," + version + "," + hostname;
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
            String dup = p.duplex.equals("auto") ? (p.connected() ? "a-" + p.actualDuplex() : "auto") : p.duplex;
            String spd = p.speed.equals("auto") ? (p.connected() ? "a-" + p.actualSpeed() : "auto") : p.speed;
            b.append('\n').append(pad(p.shortName, 10)).append(pad(p.description, 19)).append(pad(p.status(), 13))
                .append(pad(String.valueOf(p.vlan), 11)).append(pad(dup, 8)).append(pad(spd, 7)).append(p.type);
        }
        return b.toString();
    }

    /** "show interfaces X": the header lines of one interface. */
    String interfaceText(Port p) {
        String macs = mac.replaceAll(":", "");
        String hw = macs.substring(0, 4) + "." + macs.substring(4, 8) + "." + macs.substring(8, 10)
            + (ports.indexOf(p) + 1 < 16 ? "0" : "") + Integer.toHexString(ports.indexOf(p) + 1);
        String is = p.shutdown ? "administratively down" : p.linkUp ? "up" : "down";
        return p.name + " is " + is + ", line protocol is " + (p.connected() ? "up" : "down") + " (" + p.status() + ")\n"
            + "  Hardware is " + (p.maxSpeed == 1000 ? "Gigabit" : "Fast") + " Ethernet, address is " + hw + " (bia " + hw + ")\n"
            + (p.description.length() > 0 ? "  Description: " + p.description + "\n" : "")
            + "  MTU 1500 bytes, BW " + (p.connected() ? Integer.parseInt(p.actualSpeed()) * 1000 : p.maxSpeed * 1000) + " Kbit\n"
            + "  Duplex " + p.duplex + ", Speed " + p.speed + ", media type is " + p.type;
    }

    /** "show interfaces X switchport". */
    String switchportText(Port p) {
        return "Name: " + p.shortName + "\nSwitchport: Enabled\nAdministrative Mode: static access\n"
            + "Operational Mode: static access\nAccess Mode VLAN: " + p.vlan + " (" + vlans.get(new Integer(p.vlan)) + ")";
    }

    String runningConfig() {
        StringBuffer b = new StringBuffer("Building configuration...\n\n!\nversion ");
        b.append(version.substring(0, version.indexOf('('))).append("\n!\nhostname ").append(hostname).append("\n!\n");
        for (Iterator it = vlans.keySet().iterator(); it.hasNext();) {
            Integer id = (Integer) it.next();
            if (id.intValue() != 1)
                b.append("vlan ").append(id).append("\n name ").append(vlans.get(id)).append("\n!\n");
        }
        for (Iterator it = ports.iterator(); it.hasNext();) {
            Port p = (Port) it.next();
            b.append("interface ").append(p.name).append('\n');
            if (p.description.length() > 0) b.append(" description ").append(p.description).append('\n');
            if (p.vlan != 1) b.append(" switchport access vlan ").append(p.vlan).append('\n');
            if (!p.speed.equals("auto")) b.append(" speed ").append(p.speed).append('\n');
            if (!p.duplex.equals("auto")) b.append(" duplex ").append(p.duplex).append('\n');
            if (p.shutdown) b.append(" shutdown\n");
            if (p.portfast) b.append(" spanning-tree portfast\n");
            b.append("!\n");
        }
        b.append("interface Vlan1\n ip address ").append(ipAddress).append(' ').append(netmask).append("\n!\n");
        for (Iterator it = communities.keySet().iterator(); it.hasNext();) {
            String c = (String) it.next();
            b.append("snmp-server community ").append(c).append(' ').append(communities.get(c)).append('\n');
        }
        if (location.length() > 0) b.append("snmp-server location ").append(location).append('\n');
        if (contact.length() > 0) b.append("snmp-server contact ").append(contact).append('\n');
        return b.append("!\nend").toString();
    }

    String snmpText() {
        return "Chassis: " + serial + "\nContact: " + contact + "\nLocation: " + location + "\n0 SNMP packets input";
    }

    /** "show html snmp-community": four read-only then four read-write slots, blank when unused. */
    List snmpCommunitySlots() {
        List ro = new ArrayList(), rw = new ArrayList();
        for (Iterator it = communities.keySet().iterator(); it.hasNext();) {
            String c = (String) it.next();
            (communities.get(c).equals("RW") ? rw : ro).add(c);
        }
        List out = new ArrayList();
        for (int i = 0; i < 8; i++) {
            List from = i < 4 ? ro : rw;
            out.add(i % 4 < from.size() ? from.get(i % 4) : "");
        }
        return out;
    }

    /** Applies one configuration command (words after "configure"); returns "" or an error text. */
    String configure(List w) {
        boolean no = w.size() > 0 && w.get(0).equals("no");
        if (no)
            w = w.subList(1, w.size());
        if (w.isEmpty())
            return INVALID;
        String cmd = (String) w.get(0);
        String rest = join(w, 1);
        if (cmd.equals("hostname") && !no && w.size() == 2) {
            hostname = rest;
        } else if (cmd.equals("interface") && w.size() >= 2) {
            int[] next = new int[1];
            Port p = portAt(w, 1, next);
            return p == null ? INVALID : configurePort(p, no, w.subList(next[0], w.size()));
        } else if (cmd.equals("snmp-server") && w.size() >= 2) {
            String what = (String) w.get(1), value = unquote(join(w, 2));
            if (what.equals("contact")) contact = no ? "" : value;
            else if (what.equals("location")) location = no ? "" : value;
            else if (what.equals("community") && w.size() >= 3) {
                if (no) communities.remove(w.get(2));
                else communities.put(w.get(2), w.size() > 3 && "rw".equalsIgnoreCase((String) w.get(3)) ? "RW" : "RO");
            } else return INVALID;
        } else if (cmd.equals("vlan") && w.size() >= 2 && isNumber((String) w.get(1))) {
            Integer id = Integer.valueOf((String) w.get(1));
            if (no) vlans.remove(id);
            else vlans.put(id, w.size() > 3 && w.get(2).equals("name") ? join(w, 3)
                : vlans.containsKey(id) ? vlans.get(id) : "VLAN" + (id.intValue() < 1000 ? "0" : "") + w.get(1));
        } else if (cmd.equals("cluster") && rest.startsWith("discovery hop-count ") && !no) {
            hopCount = Integer.parseInt((String) w.get(w.size() - 1));
        } else {
            return INVALID;
        }
        return "";
    }

    private String configurePort(Port p, boolean no, List w) {
        String cmd = w.isEmpty() ? "" : (String) w.get(0);
        String value = join(w, 1);
        if (w.isEmpty() && !no) return "";  // entering the interface submode
        if (cmd.equals("shutdown")) p.shutdown = !no;
        else if (cmd.equals("description")) p.description = no ? "" : unquote(value);
        else if (cmd.equals("speed") && (no || value.equals("auto") || value.matches("10|100|1000")
                && Integer.parseInt(value) <= p.maxSpeed)) p.speed = no ? "auto" : value;
        else if (cmd.equals("duplex") && (no || value.matches("auto|full|half"))) p.duplex = no ? "auto" : value;
        else if (cmd.equals("spanning-tree") && value.startsWith("portfast")) p.portfast = !no;
        else if (cmd.equals("switchport") && value.startsWith("access vlan")) {
            String id = no ? "1" : (String) w.get(w.size() - 1);
            if (!isNumber(id) || !vlans.containsKey(Integer.valueOf(id))) return INVALID;
            p.vlan = Integer.parseInt(id);
        } else return INVALID;
        return "";
    }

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
