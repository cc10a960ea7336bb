// Stand-in for a network switch: its administration settings (management address and default
// gateway), changed by configuration commands and shown as "show ip" writes them.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The administration settings of one switch; the address itself is the switch's own. */
class AdminState {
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
