// Stand-in for a network switch: its VLAN access maps and the VLANs each map filters, changed by
// configuration commands and shown as "show vlan access-map" and "show vlan filter" write them.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/** The VLAN access maps ("name sequence" -> entry) and filters (name -> VLAN ids) of one switch. */
class VlanMapState {
    /** One map entry: its match clauses ("ip address: 101") and its action. */
    static class Entry {
        final List matches = new ArrayList();
        String action = "forward";
    }

    final Map maps = new TreeMap();      // name -> TreeMap of Integer sequence -> Entry
    final Map filters = new TreeMap();   // name -> TreeSet of Integer VLAN ids

    /** A global command about maps or filters; null for any other. */
    String configure(boolean no, List w) {
        String s = SwitchState.join(w, 0);
        if (s.matches("vlan access-map \\S+( [0-9]+)?")) {
            if (!no) {
                entry((String) w.get(2), w.size() > 3 ? (String) w.get(3) : "10");
                return "";
            }
            Map seqs = (Map) maps.get(w.get(2));
            if (seqs == null || w.size() > 3 && seqs.remove(Integer.valueOf((String) w.get(3))) == null)
                return SwitchState.INVALID;
            if (w.size() == 3 || seqs.isEmpty())
                maps.remove(w.get(2));
            return "";
        }
        if (s.matches("vlan filter \\S+ vlan-list [0-9,-]+")) {
            if (!no && !maps.containsKey(w.get(2)))
                return SwitchState.INVALID;
            TreeSet vlans = (TreeSet) filters.get(w.get(2));
            if (vlans == null)
                filters.put(w.get(2), vlans = new TreeSet());
            List ids = ids((String) w.get(4));
            if (ids == null)
                return SwitchState.INVALID;
            if (no)
                vlans.removeAll(ids);
            else
                vlans.addAll(ids);
            if (vlans.isEmpty())
                filters.remove(w.get(2));
            return "";
        }
        return null;
    }

    /** The submode path /vlanmap/NAME/SEQ/(match/ip|mac/address/LIST...|action/forward|drop|default). */
    String submode(List w) {
        if (w.size() < 2 || !SwitchState.isNumber((String) w.get(1)))
            return SwitchState.INVALID;
        String rest = SwitchState.join(w, 2);
        if (!rest.equals("") && !rest.matches("match (ip|mac) address \\S+( \\S+)*|action (forward|drop)|default"))
            return SwitchState.INVALID;
        Entry e = entry((String) w.get(0), (String) w.get(1));
        if (rest.startsWith("action"))
            e.action = (String) w.get(3);
        else if (rest.startsWith("match")) {
            String kind = (String) w.get(3);
            for (Iterator it = e.matches.iterator(); it.hasNext();)   // one clause per kind
                if (((String) it.next()).startsWith(kind + " "))
                    it.remove();
            e.matches.add(kind.equals("ip") ? "ip  address: " + SwitchState.join(w, 5) : "mac address: " + SwitchState.join(w, 5));
        }
        return "";
    }

    private Entry entry(String name, String seq) {
        Map seqs = (Map) maps.get(name);
        if (seqs == null)
            maps.put(name, seqs = new TreeMap());
        Integer key = Integer.valueOf(seq);
        Entry e = (Entry) seqs.get(key);
        if (e == null)
            seqs.put(key, e = new Entry());
        return e;
    }

    /** "show vlan access-map" and "show vlan filter access-map NAME"; null for any other show. */
    String show(String s) {
        StringBuffer b = new StringBuffer();
        if (s.equals("vlan access-map")) {
            for (Iterator it = maps.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                Map seqs = (Map) maps.get(name);
                for (Iterator q = seqs.keySet().iterator(); q.hasNext();) {
                    Integer seq = (Integer) q.next();
                    Entry e = (Entry) seqs.get(seq);
                    b.append("Vlan access-map \"").append(name).append("\"  ").append(seq).append("\n  Match clauses:\n");
                    for (Iterator m = e.matches.iterator(); m.hasNext();)
                        b.append("    ").append(m.next()).append('\n');
                    b.append("  Action:\n    ").append(e.action).append('\n');
                }
            }
            return b.toString();
        }
        if (s.matches("vlan filter access-map \\S+")) {
            String name = s.substring("vlan filter access-map ".length());
            TreeSet vlans = (TreeSet) filters.get(name);
            if (vlans == null)
                return "";
            b.append("VLAN Map ").append(name).append(" is filtering VLANs:\n  ");
            Integer from = null, last = null;
            for (Iterator it = vlans.iterator(); ; ) {   // ids as ranges: 10,20-22
                Integer v = it.hasNext() ? (Integer) it.next() : null;
                if (v != null && last != null && v.intValue() == last.intValue() + 1) {
                    last = v;
                    continue;
                }
                if (from != null)
                    b.append(b.charAt(b.length() - 1) == ' ' ? "" : ",").append(from).append(from.equals(last) ? "" : "-" + last);
                if (v == null)
                    break;
                from = last = v;
            }
            return b.append('\n').toString();
        }
        return null;
    }

    /** The VLAN ids of a list such as "10,20-22"; null when one is out of range. */
    private static List ids(String list) {
        List ids = new ArrayList();
        String[] parts = list.split(",");
        for (int i = 0; i < parts.length; i++) {
            String[] r = parts[i].split("-");
            if (parts[i].equals("") || r.length > 2)
                return null;
            int a = Integer.parseInt(r[0]), z = Integer.parseInt(r[r.length - 1]);
            if (a < 1 || z > 4094 || a > z)
                return null;
            for (int v = a; v <= z; v++)
                ids.add(new Integer(v));
        }
        return ids;
    }
}
