// Stand-in for a network switch: the maintenance commands of its administrator (configuration
// restored from a TFTP server), the alarms it raises, its ports' controller counters and its log;
// and its administration settings (management address, gateway, HTTP port, clock, terminal lines).
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** The maintenance commands of one switch, answered from its state (static); an instance keeps its administration settings. */
class AdminState {
    /**
     * "copy tftp://server/file ...": the TFTP server holds the files of the directory named by the
     * system property standin.tftp (none: no server answers). The file's lines are applied to the
     * running configuration, each line under an "interface" line to that interface.
     */
    static String copyFromTftp(SwitchState sw, String url) {
        String dir = System.getProperty("standin.tftp");
        String[] part = url.substring("tftp://".length()).split("/", 2);
        File file = dir == null || part.length < 2 ? null : new File(dir, part[1]);
        if (file == null || !file.isFile())
            return "%Error opening " + url + " (" + (dir == null ? "Timed out" : "No such file or directory") + ")";
        List lines;
        try {
            lines = Files.readAllLines(file.toPath());
        } catch (IOException e) {
            return "%Error reading " + url + " (" + e.getMessage() + ")";
        }
        String iface = null;
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.get(i);
            if (line.trim().length() == 0 || line.startsWith("!") || line.equals("end")) {
                iface = line.startsWith("!") ? null : iface;
                continue;
            }
            List w = new ArrayList(Arrays.asList(line.trim().split("\\s+")));
            if (!line.startsWith(" "))
                iface = w.get(0).equals("interface") && w.size() == 2 ? (String) w.get(1) : null;
            else if (iface != null)
                w.addAll(0, Arrays.asList(new String[] {"interface", iface}));
            if (w.size() > 2 || !w.get(0).equals("interface"))
                sw.configure(w);
        }
        return "Loading " + part[1] + " from " + part[0] + " (via Vlan1): !\n[OK - " + file.length() + " bytes]\n"
            + file.length() + " bytes copied in 0.1 secs";
    }

    /** The temperature inside the switch, degrees C. */
    static final int TEMPERATURE = 45;

    /**
     * "show facility-alarm status": the secondary temperature alarm when the temperature is above
     * its threshold, the power supply alarm when a dual supply is expected, and a link fault on
     * each port with an alarm profile whose link is down.
     */
    static String facilityAlarmStatus(SwitchState sw) {
        StringBuffer b = new StringBuffer("Source               Severity  Description                           Relay\n");
        String k = "alarm facility temperature secondary";
        if (sw.on(k) && SwitchState.isNumber(sw.get(k, "")) && TEMPERATURE > Integer.parseInt(sw.get(k, "")))
            b.append(row("Switch", "MIN 3", "Temperature above secondary threshold", sw.on(k + " relay major") ? "MAJ" : sw.on(k + " relay minor") ? "MIN" : ""));
        if (sw.on("power-supply dual"))
            b.append(row("Switch", "MAJ 1", "Power supply B is not present", sw.on("alarm facility power-supply relay major") ? "MAJ" : ""));
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (p.has("alarm profile") && !p.connected())
                b.append(row(p.shortName, "MAJ 1", "Link fault (profile " + p.get("alarm profile", "") + ")", ""));
        }
        return b.toString();
    }

    private static String row(String source, String severity, String text, String relay) {
        return SwitchState.pad(source, 21) + SwitchState.pad(severity, 10) + SwitchState.pad(text, 38) + relay + "\n";
    }

    /**
     * "show controllers ethernet-controller X": the port's transmit counters, and from column 41
     * on its receive counters, from the traffic the port has carried (as "show interfaces" counts it).
     */
    static String controllerCounters(SwitchState sw, SwitchState.Port p) {
        String[] c = sw.counters(p, sw.ports.indexOf(p) + 1).split("\n");
        String[] in = c[1].trim().split("[ ,]+"), casts = c[2].trim().split("[ (]+"), out = c[5].trim().split("[ ,]+");
        String[][] tx = { {out[3], "Bytes"}, {out[0], "Frames"}, {"0", "Multicast frames"}, {"0", "Broadcast frames"},
            {"0", "Single collision frames"}, {"0", "2-15 collisions"}, {"0", "Late collisions"}, {"0", "Excessive collisions"},
            {"0", "Aborted Tx frames"}, {"0", "Too old frames"} };
        String[][] rx = { {in[3], "Bytes"}, {in[0], "Frames"}, {casts[3], "Multicast frames"}, {casts[1], "Broadcast frames"},
            {"0", "FCS errors"}, {"0", "Alignment errors"}, {"0", "Valid frames, too small"}, {"0", "Valid frames, too large"},
            {"0", "Discarded frames"} };
        StringBuffer b = new StringBuffer(SwitchState.pad("Transmit " + p.name, 41)).append("Receive");
        for (int i = 0; i < tx.length; i++)
            b.append('\n').append(SwitchState.pad("  " + tx[i][0] + " " + tx[i][1], 41)).append(i < rx.length ? rx[i][0] + " " + rx[i][1] : "");
        return b.toString();
    }

    /**
     * "show logging": the messages the switch logged since it started, from its state: the restart,
     * each port's link (up, or administratively down) and a scheduled reload.
     */
    static String logging(SwitchState sw) {
        List messages = new ArrayList();
        messages.add("%SYS-5-RESTART: System restarted --");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (p.shutdown())
                messages.add("%LINK-5-CHANGED: Interface " + p.name + ", changed state to administratively down");
            else if (p.linkUp) {
                messages.add("%LINK-3-UPDOWN: Interface " + p.name + ", changed state to up");
                messages.add("%LINEPROTO-5-UPDOWN: Line protocol on Interface " + p.name + ", changed state to up");
            }
        }
        if (sw.reload.length() > 0)
            messages.add("%SYS-5-SCHEDULED_RELOAD: Reload requested for " + sw.reload + " minutes from now");
        StringBuffer b = new StringBuffer("Syslog logging: enabled (0 messages dropped, 0 flushes, 0 overruns)\n    Console logging: level debugging, ")
            .append(messages.size()).append(" messages logged\n    Buffer logging: level debugging, ").append(messages.size())
            .append(" messages logged\n\nLog Buffer (4096 bytes):\n");
        for (int i = 0; i < messages.size(); i++)
            b.append("\n00:00:").append(i < 10 ? "0" : "").append(i).append(": ").append(messages.get(i));
        return b.toString();
    }

    /** "show fcs-threshold": each port's FCS error threshold (the exponent of its error rate, 8 unless set). */
    static String fcsThreshold(SwitchState sw) {
        StringBuffer b = new StringBuffer("Port       FCS Threshold");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            b.append('\n').append(SwitchState.pad(p.shortName, 11)).append(p.get("fcs-threshold", "8"));
        }
        return b.toString();
    }

    /** "show alarm description port": the port faults an alarm profile can watch, by number. */
    static final String[] FAULTS = {"Link Fault", "Port Not Forwarding", "Port Not Operating", "FCS Error Rate Exceeded"};

    static String alarmDescriptions() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < FAULTS.length; i++)
            b.append(i > 0 ? "\n" : "").append(i + 1).append("  ").append(FAULTS[i]);
        return b.toString();
    }

    /**
     * "show alarm profile": defaultPort and each profile made by "alarm profile NAME", with the
     * ports attached to it ("alarm profile" of the port, defaultPort when none) and the faults it
     * watches (none are watched until the profile says so).
     */
    static String alarmProfiles(SwitchState sw) {
        List names = new ArrayList();
        names.add("defaultPort");
        for (Iterator it = sw.cfg.keySet().iterator(); it.hasNext();) {
            String k = (String) it.next();
            if (k.startsWith("alarm profile ") && !names.contains(k.substring(14)))
                names.add(k.substring(14));
        }
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            b.append(i > 0 ? "\n" : "").append("alarm profile ").append(name).append(":\n\n  Interfaces  ");
            for (Iterator it = sw.ports.iterator(); it.hasNext();) {
                SwitchState.Port p = (SwitchState.Port) it.next();
                if (p.get("alarm profile", "defaultPort").equals(name))
                    b.append(' ').append(p.shortName);
            }
            for (int a = 0; a < ACTIONS.length; a++)
                b.append("\n  ").append(ACTIONS[a][1]).append(sw.admin.profileFaults.containsKey(name + " " + ACTIONS[a][0]) ? " " + sw.admin.profileFaults.get(name + " " + ACTIONS[a][0]) : "");
        }
        return b.toString();
    }

    /** The actions of an alarm profile, as commands take them and as "show alarm profile" labels them. */
    static final String[][] ACTIONS = {{"alarm", "Alarm"}, {"syslog", "Syslog"}, {"notifies", "Notifies"}, {"relay-major", "Relay Major"}, {"relay-minor", "Relay Minor"}};

    /** The faults (1-4) each action of a profile is taken for, by "NAME ACTION". */
    final java.util.Map profileFaults = new java.util.HashMap();

    /**
     * The alarm profile submode: "[no] ACTION FAULT" after "alarm-profile NAME" takes the action
     * for that fault of an existing profile, or no longer.
     */
    String alarmProfile(List w) {
        boolean no = w.size() > 1 && w.get(1).equals("no");
        String s = SwitchState.join(w, 0);
        if (!s.matches("\\S+ (no )?(alarm|syslog|notifies|relay-major|relay-minor) [1-4]")
                || !w.get(0).equals("defaultPort") && !sw.on("alarm profile " + w.get(0)))
            return SwitchState.INVALID;
        String key = w.get(0) + " " + w.get(no ? 2 : 1);
        java.util.TreeSet faults = new java.util.TreeSet(Arrays.asList(((String) (profileFaults.containsKey(key) ? profileFaults.get(key) : "")).split(" ")));
        faults.remove("");
        if (no)
            faults.remove(w.get(3));
        else
            faults.add(w.get(2));
        if (faults.isEmpty())
            profileFaults.remove(key);
        else
            profileFaults.put(key, SwitchState.join(new ArrayList(faults), 0));
        return "";
    }

    // ---- the administration settings of one switch (an instance per switch): management address,
    // default gateway, HTTP port, clock, terminal lines, ARP table

    private final SwitchState sw;
    String gateway = "";
    long clockOffset;   // the switch clock minus the real one, in milliseconds
    final String[][] lines = new String[17][];   // line 0 the console, 1-16 vty 0-15: { password, privilege level }

    AdminState(SwitchState sw) {
        this.sw = sw;
        for (int i = 0; i < lines.length; i++)
            lines[i] = new String[] { "", "1" };
    }

    /** "show ip": the management address, mask and default gateway; null for a command not of this area. */
    String show(String s) {
        if (s.equals("ip"))
            return "IP address: " + sw.ipAddress + "\nSubnet mask: " + sw.netmask + "\nDefault gateway: " + gateway;
        if (s.equals("snmp mib"))   // the object groups the agent implements
            return "system\ninterfaces\nat\nip\nicmp\ntcp\nudp\nsnmp\ndot1dBridge\nifMIB\nentityMIB\nciscoMgmt\n";
        if (s.equals("clock"))
            return "*" + format("HH:mm:ss.SSS '" + zone()[0] + "' EEE MMM d yyyy").format(new Date(System.currentTimeMillis() + clockOffset));
        return null;
    }

    /** A global configuration command of this area: "" or an error text; null for a command not of this area. */
    String configure(boolean no, List w) {
        String s = SwitchState.join(w, 0);
        if (s.matches("interface Vlan[0-9]+ ip address \\S+ \\S+") && !no) {
            if (!w.get(1).equals("Vlan" + sw.get("cluster management-vlan", "1")))
                return "% " + w.get(1) + " is not the management interface";
            if (!isAddress((String) w.get(4)) || !isAddress((String) w.get(5)))
                return SwitchState.INVALID;
            sw.ipAddress = (String) w.get(4);
            sw.netmask = (String) w.get(5);
            return "";
        }
        if (s.matches("ip http port [0-9]+") || no && s.equals("ip http port")) {
            if (!no && (Integer.parseInt((String) w.get(3)) < 1 || Integer.parseInt((String) w.get(3)) > 65535))
                return SwitchState.INVALID;
            if (no)
                sw.cfg.remove("ip http port");
            else
                sw.cfg.put("ip http port", w.get(3));
            return "";
        }
        if (s.matches("ip default-gateway( \\S+)?")) {
            if (!no && (w.size() < 3 || !isAddress((String) w.get(2))))
                return SwitchState.INVALID;
            gateway = no ? "" : (String) w.get(2);
            return "";
        }
        return null;
    }

    /** "show arp": this switch's own address on its management VLAN, then the other switches played here that are up. */
    String arp(SwitchState[] all) {
        StringBuffer b = new StringBuffer("Protocol  Address          Age (min)  Hardware Addr   Type   Interface\n");
        String vlan = "Vlan" + sw.get("cluster management-vlan", "1");
        b.append("Internet  ").append(SwitchState.pad(sw.ipAddress, 17)).append(SwitchState.pad("-", 11)).append(SwitchState.pad(dotted(sw.mac), 16))
            .append("ARPA   ").append(vlan).append('\n');
        for (int i = 0; i < all.length; i++)
            if (all[i] != sw && all[i].member)
                b.append("Internet  ").append(SwitchState.pad(all[i].ipAddress, 17)).append(SwitchState.pad("0", 11))
                    .append(SwitchState.pad(dotted(all[i].mac), 16)).append("ARPA   ").append(vlan).append('\n');
        return b.toString();
    }

    /** 00:0b:be:00:00:01 as 000b.be00.0001 */
    private static String dotted(String mac) {
        String h = mac.replaceAll(":", "");
        return h.substring(0, 4) + "." + h.substring(4, 8) + "." + h.substring(8);
    }

    /** "clock set hh:mm:ss day month year", in the time zone of the clock. */
    String clockSet(List w) {
        if (w.size() != 6 || !w.get(1).equals("set"))
            return SwitchState.INVALID;
        try {
            Date d = format("HH:mm:ss d MMMM yyyy").parse(SwitchState.join(w, 2));
            clockOffset = d.getTime() - System.currentTimeMillis();
            return "";
        } catch (ParseException e) {
            return SwitchState.INVALID;
        }
    }

    /** "clock timezone NAME H M" as { name, offset in minutes }; UTC without one. */
    private String[] zone() {
        String[] z = sw.get("clock timezone", "UTC 0 0").split(" ");
        int h = Integer.parseInt(z[1]);
        return new String[] { z[0], String.valueOf(h * 60 + (h < 0 ? -1 : 1) * Integer.parseInt(z[2])) };
    }

    private SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setLenient(false);
        f.setTimeZone(new java.util.SimpleTimeZone(Integer.parseInt(zone()[1]) * 60000, zone()[0]));
        return f;
    }

    /** "line A B password X", "line A B no password", "line A B privilege level N" on lines A to B; others are taken and not kept. */
    String line(List w) {
        int from = Integer.parseInt((String) w.get(1)), to = SwitchState.isNumber((String) w.get(2)) ? Integer.parseInt((String) w.get(2)) : from;
        String s = SwitchState.join(w, SwitchState.isNumber((String) w.get(2)) ? 3 : 2);
        if (from > to || to >= lines.length)
            return SwitchState.INVALID;
        for (int i = from; i <= to; i++) {
            if (s.matches("password \\S+"))
                lines[i][0] = s.substring(9);
            else if (s.equals("no password"))
                lines[i][0] = "";
            else if (s.matches("privilege level ([0-9]|1[0-5])"))
                lines[i][1] = s.substring(16);
        }
        return "";
    }

    /** The line blocks of the running configuration: the console, vty 0 4 and vty 5 15. */
    String lineConfig() {
        String[] heads = { "line con 0", "line vty 0 4", "line vty 5 15" };
        int[] first = { 0, 1, 6 };
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < heads.length; i++) {
            String[] l = lines[first[i]];
            b.append("!\n").append(heads[i]).append('\n').append(l[0].length() > 0 ? " password " + l[0] + "\n" : "")
                .append(l[1].equals("1") ? "" : " privilege level " + l[1] + "\n");
        }
        return b.toString();
    }

    /** The lines of this area in the running configuration. */
    String config() {
        return gateway.length() > 0 ? "ip default-gateway " + gateway + "\n" : "";
    }

    static boolean isAddress(String a) {
        return a.matches("(([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.){3}([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])");
    }
}
