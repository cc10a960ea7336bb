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

    AdminState(SwitchState sw) {
        this.sw = sw;
    }

    /** "show ip": the management address, mask and default gateway; null for a command not of this area. */
    String show(String s) {
        if (s.equals("ip"))
            return "IP address: " + sw.ipAddress + "\nSubnet mask: " + sw.netmask + "\nDefault gateway: " + gateway;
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

    /** The lines of this area in the running configuration. */
    String config() {
        return gateway.length() > 0 ? "ip default-gateway " + gateway + "\n" : "";
    }

    static boolean isAddress(String a) {
        return a.matches("(([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\.){3}([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])");
    }
}
