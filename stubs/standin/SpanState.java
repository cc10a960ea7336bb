// Stand-in for a network switch: its local SPAN sessions, changed by "[no] monitor session" commands and
// shown as "show monitor" writes them.
package standin;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The SPAN sessions of one switch: per session number its source ports and its destination port. */
class SpanState {
    /** One session: each source port's direction ("rx", "tx" or "both"), the destination and its encapsulation. */
    static class Session {
        final Map sources = new HashMap();   // Port -> direction
        SwitchState.Port destination;
        String encapsulation = "native";
    }

    final Map sessions = new TreeMap();   // Integer 1 or 2 -> Session

    /**
     * "[no] monitor session N", "[no] monitor session N source interface X [rx|tx|both]",
     * "[no] monitor session N destination interface X [encapsulation native|dot1q|isl]"; null for any other.
     */
    String configure(SwitchState sw, boolean no, List w) {
        if (w.size() < 3 || !w.get(0).equals("monitor") || !w.get(1).equals("session"))
            return null;
        if (!((String) w.get(2)).matches("[12]"))
            return SwitchState.INVALID;
        Integer n = Integer.valueOf((String) w.get(2));
        if (w.size() == 3 && no) {
            sessions.remove(n);
            return "";
        }
        if (w.size() < 6 || !w.get(4).equals("interface") || !w.get(3).toString().matches("source|destination"))
            return SwitchState.INVALID;
        int[] next = new int[1];
        SwitchState.Port p = sw.portAt(w, 5, next);
        if (p == null)
            return SwitchState.INVALID;
        Session s = (Session) sessions.get(n);
        String rest = SwitchState.join(w, next[0]);
        boolean source = w.get(3).equals("source");
        if (!(source ? rest.matches("|rx|tx|both") : rest.matches("|encapsulation (native|dot1q|isl)")))
            return SwitchState.INVALID;
        if (no) {
            if (s != null && source)
                s.sources.remove(p);
            else if (s != null && s.destination == p)
                s.destination = null;
            if (s != null && s.sources.isEmpty() && s.destination == null)
                sessions.remove(n);
            return "";
        }
        if (s == null)
            sessions.put(n, s = new Session());
        if (source ? p == s.destination : s.sources.containsKey(p))
            return "% Interface " + p.shortName + " is already used in this session";
        if (source) {
            s.sources.put(p, rest.length() == 0 ? "both" : rest);
        } else {
            s.destination = p;
            s.encapsulation = rest.length() == 0 ? "native" : (String) w.get(w.size() - 1);
        }
        return "";
    }

    /** "show monitor": per session its type, the source ports by direction, the destination and its encapsulation. */
    String show(SwitchState sw) {
        if (sessions.isEmpty())
            return "No SPAN configuration is present in the system.";
        StringBuffer b = new StringBuffer();
        for (Iterator it = sessions.keySet().iterator(); it.hasNext();) {
            Integer n = (Integer) it.next();
            Session s = (Session) sessions.get(n);
            b.append("Session ").append(n).append("\n---------\nType              : Local Session\nSource Ports      :\n")
                .append("    RX Only       : ").append(ports(sw, s, "rx")).append('\n')
                .append("    TX Only       : ").append(ports(sw, s, "tx")).append('\n')
                .append("    Both          : ").append(ports(sw, s, "both")).append('\n')
                .append("Source VLANs      :\n    RX Only       : None\n    TX Only       : None\n    Both          : None\n")
                .append("Destination Ports : ").append(s.destination == null ? "None" : s.destination.shortName).append('\n');
            if (s.destination != null) {
                String e = s.encapsulation;
                b.append("    Encapsulation : ").append(e.equals("native") ? "Native" : e.toUpperCase()).append('\n');
            }
            b.append("Filter VLANs      : None\n\n");
        }
        return b.toString();
    }

    /** The short names of a session's source ports with one direction, in port order; "None" without any. */
    private static String ports(SwitchState sw, Session s, String direction) {
        StringBuffer b = new StringBuffer();
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (direction.equals(s.sources.get(p)))
                b.append(b.length() > 0 ? "," : "").append(p.shortName);
        }
        return b.length() == 0 ? "None" : b.toString();
    }
}
