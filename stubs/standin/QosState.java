// Stand-in for a network switch: its QoS class maps and policy maps, changed in their configuration
// submodes and shown in the running configuration.
package standin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Class maps (name -> lines) and policy maps (name -> class name -> lines) of one switch. */
class QosState {
    /**
     * Keeps one switch's QoS state: whether QoS is on, the CoS/DSCP value maps, the srr-queue
     * maps, and the class and policy maps that submode fills. configure and submode change this
     * state, while show, masks and config read it back in the switch's printed forms. The value
     * maps start from defaults() and the queue maps from the constructor. The insertion-ordered
     * maps keep names in the order they were first created. configure and show return null for a
     * command they do not handle.
     */
    final Map classMaps = new LinkedHashMap();
    final Map policyMaps = new LinkedHashMap();
    boolean enabled;
    /** The maps by name: cos-dscp, ip-prec-dscp (8 values), policed-dscp, dscp-cos (64 values). */
    final Map maps = new LinkedHashMap();
    /** The queue maps by name (cos-input-q, cos-output-q: 8 values; dscp-input-q, dscp-output-q: 64): queue and threshold of each value. */
    final Map queueMaps = new LinkedHashMap();

    QosState() {
        String[] names = { "cos-dscp", "ip-prec-dscp", "policed-dscp", "dscp-cos" };
        for (int i = 0; i < names.length; i++)
            maps.put(names[i], defaults(names[i]));
        String[] queues = { "cos-input-q", "cos-output-q", "dscp-input-q", "dscp-output-q" };
        for (int i = 0; i < queues.length; i++) {
            int[][] m = new int[2][queues[i].startsWith("cos") ? 8 : 64];
            // Every CoS and DSCP value starts in queue 1, threshold 1 in this stub, whereas a real
            // switch's default input and output queue maps spread the values over several queues
            // and thresholds.
            java.util.Arrays.fill(m[0], 1);
            java.util.Arrays.fill(m[1], 1);
            queueMaps.put(queues[i], m);
        }
    }

    static int[] defaults(String name) {
        int[] v = new int[name.startsWith("cos") || name.startsWith("ip") ? 8 : 64];
        for (int i = 0; i < v.length; i++)
            v[i] = v.length == 8 ? i * 8 : name.equals("dscp-cos") ? i / 8 : i;
        return v;
    }

    /** A global QoS command ("mls qos ..."); null when w is none. */
    String configure(boolean no, List w) {
        String s = SwitchState.join(w, 0);
        if (s.equals("mls qos")) {
            enabled = !no;
            return "";
        }
        if (no && s.matches("class-map \\S+")) {
            for (Iterator it = policyMaps.values().iterator(); it.hasNext();)
                if (((Map) it.next()).containsKey(w.get(1)))
                    return "% Class-map " + w.get(1) + " is being used";
            return classMaps.remove(w.get(1)) == null ? "% Class-map " + w.get(1) + " not configured" : "";
        }
        if (no && s.matches("policy-map \\S+"))
            return policyMaps.remove(w.get(1)) == null ? "% Policy-map " + w.get(1) + " not configured" : "";
        if (w.size() >= 4 && s.startsWith("mls qos map ") && maps.containsKey(w.get(3)))
            return map((String) w.get(3), no, w.subList(4, w.size()));
        if (!no && s.matches("mls qos srr-queue (input|output) (cos|dscp)-map queue [0-9]+ threshold [0-9]+( [0-9]+)+"))
            return queueMap(w);
        return null;
    }

    /** A "show mls qos ..." command; null when s is none. */
    String show(String s) {
        if (s.equals("mls qos"))
            return "QoS is " + (enabled ? "enabled" : "disabled") + " globally";
        if (s.startsWith("mls qos maps ") && maps.containsKey(s.substring(13)))
            return showMap(s.substring(13));
        if (s.startsWith("mls qos maps ") && queueMaps.containsKey(s.substring(13)))
            return showQueueMap(s.substring(13));
        return null;
    }

    /** "mls qos srr-queue input|output cos-map|dscp-map queue Q threshold T v1 .. v8": queues 1-2 in, 1-4 out; thresholds 1-3. */
    private String queueMap(List w) {
        String dir = (String) w.get(3);
        int[][] m = (int[][]) queueMaps.get(((String) w.get(4)).replaceFirst("-map", "-" + dir + "-q"));
        int q = Integer.parseInt((String) w.get(6)), t = Integer.parseInt((String) w.get(8));
        if (q < 1 || q > (dir.equals("input") ? 2 : 4) || t < 1 || t > 3 || w.size() > 17)
            return SwitchState.INVALID;
        for (int i = 9; i < w.size(); i++)
            if (Integer.parseInt((String) w.get(i)) >= m[0].length)
                return SwitchState.INVALID;
        for (int i = 9; i < w.size(); i++) {
            m[0][Integer.parseInt((String) w.get(i))] = q;
            m[1][Integer.parseInt((String) w.get(i))] = t;
        }
        return "";
    }

    /** Each value's queue-threshold: in one row for the CoS maps, in rows of ten for the DSCP maps. */
    private String showQueueMap(String name) {
        int[][] m = (int[][]) queueMaps.get(name);
        StringBuffer b = new StringBuffer("   " + SwitchState.cap(name.replaceFirst("-q$", "q-threshold")) + " map:\n");
        if (m[0].length == 8) {
            b.append("              cos:  0   1   2   3   4   5   6   7\n              ------------------------------------\n  queue-threshold:");
            for (int i = 0; i < 8; i++)
                b.append(' ').append(m[0][i]).append('-').append(m[1][i]);
            return b.append('\n').toString();
        }
        b.append("     d1 :d2    0     1     2     3     4     5     6     7     8     9\n     ------------------------------------------------------------");
        for (int i = 0; i < 64; i++) {
            if (i % 10 == 0)
                b.append("\n      ").append(i / 10).append(" :   ");
            b.append(" 0").append(m[0][i]).append("-0").append(m[1][i]);
        }
        return b.append('\n').toString();
    }

    /** "mls qos map NAME v0 .. v7" (cos-dscp, ip-prec-dscp) or "NAME d1 .. d8 to v"; "no mls qos map NAME" restores the default. */
    private String map(String name, boolean no, List w) {
        int[] v = (int[]) maps.get(name);
        if (no) {
            maps.put(name, defaults(name));
            return "";
        }
        int max = name.equals("dscp-cos") ? 7 : 63;
        try {
            if (v.length == 8) {
                if (w.size() != 8)
                    return SwitchState.INVALID;
                int[] n = new int[8];
                for (int i = 0; i < 8; i++)
                    if ((n[i] = Integer.parseInt((String) w.get(i))) < 0 || n[i] > 63)
                        return SwitchState.INVALID;
                maps.put(name, n);
                return "";
            }
            int to = w.indexOf("to");
            if (to < 1 || to > 8 || to != w.size() - 2)
                return SwitchState.INVALID;
            int value = Integer.parseInt((String) w.get(to + 1));
            if (value < 0 || value > max)
                return SwitchState.INVALID;
            for (int i = 0; i < to; i++)
                if (Integer.parseInt((String) w.get(i)) < 0 || Integer.parseInt((String) w.get(i)) > 63)
                    return SwitchState.INVALID;
            for (int i = 0; i < to; i++)
                v[Integer.parseInt((String) w.get(i))] = value;
            return "";
        } catch (NumberFormatException e) {
            return SwitchState.INVALID;
        }
    }

    private String showMap(String name) {
        int[] v = (int[]) maps.get(name);
        StringBuffer b = new StringBuffer("   " + SwitchState.cap(name) + " map:\n");
        if (v.length == 8) {
            b.append(name.startsWith("cos") ? "        cos:" : "     ipprec:");
            for (int i = 0; i < 8; i++)
                b.append(i < 10 ? "  " : " ").append(i);
            b.append("\n     --------------------------------\n       dscp:");
            for (int i = 0; i < 8; i++)
                b.append(v[i] < 10 ? "  " : " ").append(v[i]);
            return b.append('\n').toString();
        }
        b.append("     d1 :  d2 0  1  2  3  4  5  6  7  8  9\n     ---------------------------------------");
        for (int i = 0; i < 64; i++) {
            if (i % 10 == 0)
                b.append("\n      ").append(i / 10).append(" :   ");
            b.append(' ').append(v[i] < 10 ? "0" : "").append(v[i]);
        }
        return b.append('\n').toString();
    }

    /**
     * /qosclassmap/NAME/[no/]command, /qospolicymap/NAME/[class/CLASS/][no/]command. A class of a
     * policy must be a class map; a class command is one of trust, set, police.
     */
    String submode(String mode, List w) {
        if (w.isEmpty())
            return SwitchState.INVALID;
        String name = (String) w.get(0);
        List rest = new ArrayList(w.subList(1, w.size()));
        boolean policy = mode.equals("qospolicymap");
        Map maps = policy ? policyMaps : classMaps;
        if (!maps.containsKey(name))
            maps.put(name, policy ? (Object) new LinkedHashMap() : new ArrayList());
        List lines;
        if (policy) {
            Map classes = (Map) maps.get(name);
            if (rest.size() < 2 || !rest.get(0).equals("class"))
                return rest.isEmpty() ? "" : SwitchState.INVALID;
            String cls = (String) rest.get(1);
            if (!classMaps.containsKey(cls))
                return "% class-map " + cls + " not configured";
            if (!classes.containsKey(cls))
                classes.put(cls, new ArrayList());
            lines = (List) classes.get(cls);
            rest = rest.subList(2, rest.size());
        } else {
            lines = (List) maps.get(name);
        }
        if (rest.isEmpty())
            return "";
        boolean no = rest.get(0).equals("no");
        String cmd = SwitchState.join(rest, no ? 1 : 0);
        String word = cmd.split(" ")[0];
        if (!(policy ? word.matches("trust|set|police") : word.matches("match|description")))
            return SwitchState.INVALID;
        for (Iterator it = lines.iterator(); it.hasNext();)   // one line of each kind
            if (((String) it.next()).split(" ")[0].equals(word))
                it.remove();
        if (!no)
            lines.add(cmd);
        return "";
    }

    private static List toList(int[] v) {
        List l = new ArrayList();
        l.add("");
        for (int i = 0; i < v.length; i++)
            l.add(String.valueOf(v[i]));
        return l;
    }

    /**
     * "show mls masks": one mask for each class of each policy map attached to ports (what the
     * class matches) and one for each access list attached to ports, with those ports.
     */
    String masks(List ports) {
        StringBuffer b = new StringBuffer();
        int n = 0;
        for (Iterator it = policyMaps.keySet().iterator(); it.hasNext();) {
            String policy = (String) it.next();
            String users = users(ports, "service-policy input", policy);
            for (Iterator c = ((Map) policyMaps.get(policy)).keySet().iterator(); users.length() > 0 && c.hasNext();) {
                String cls = (String) c.next();
                List lines = (List) classMaps.get(cls);
                String match = lines == null || SwitchState.join(lines, 0).indexOf("match access-group") != -1 ? "ip-proto" : "ip-dscp";
                b.append(mask(++n, match, "Policymap", cls, users));
            }
        }
        java.util.Set acls = new java.util.TreeSet();
        for (Iterator it = ports.iterator(); it.hasNext();)
            for (Iterator k = ((SwitchState.Port) it.next()).cfg.keySet().iterator(); k.hasNext();) {
                String key = (String) k.next();
                if (key.matches("ip access-group \\S+ in"))
                    acls.add(key.split(" ")[2]);
            }
        for (Iterator it = acls.iterator(); it.hasNext();) {
            String acl = (String) it.next();
            b.append(mask(++n, "ip-proto", "Access-group", acl, users(ports, "ip access-group " + acl + " in", "")));
        }
        return b.toString();
    }

    private static String mask(int n, String match, String kind, String name, String users) {
        return ("Mask" + n + "          ").substring(0, 10) + "Type : IP packets matched " + match + "\n          " + kind
            + " Class-map: " + name + " (match all) " + users + "\n";
    }

    /** The short names of the ports whose configuration has that key and value, comma separated. */
    private static String users(List ports, String key, String value) {
        StringBuffer b = new StringBuffer();
        for (Iterator it = ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (value.equals(p.get(key, null)))
                b.append(b.length() > 0 ? ", " : "").append(p.shortName);
        }
        return b.toString();
    }

    /** The maps as the running configuration writes them. */
    String config() {
        StringBuffer b = new StringBuffer(enabled ? "mls qos\n" : "");
        for (Iterator it = maps.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            int[] v = (int[]) maps.get(name), d = defaults(name);
            for (int i = 0; i < v.length; i++)
                if (v.length == 8 ? i == 0 && !java.util.Arrays.equals(v, d) : v[i] != d[i])
                    b.append("mls qos map ").append(name).append(v.length == 8 ? SwitchState.join(toList(v), 0) : " " + i + " to " + v[i]).append('\n');
        }
        // The srr-queue maps are never written out, so a changed queue map does not appear in this
        // running configuration, unlike a real switch, which lists the non-default ones.
        for (Iterator it = classMaps.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            // Every class map is written as match-all because submode takes no match-any form,
            // which a real switch also accepts.
            b.append("class-map match-all ").append(name).append('\n');
            for (Iterator l = ((List) classMaps.get(name)).iterator(); l.hasNext();)
                b.append("  ").append(l.next()).append('\n');
            b.append("!\n");
        }
        for (Iterator it = policyMaps.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
            b.append("policy-map ").append(name).append('\n');
            Map classes = (Map) policyMaps.get(name);
            for (Iterator c = classes.keySet().iterator(); c.hasNext();) {
                String cls = (String) c.next();
                b.append("  class ").append(cls).append('\n');
                for (Iterator l = ((List) classes.get(cls)).iterator(); l.hasNext();)
                    b.append("    ").append(l.next()).append('\n');
            }
            b.append("!\n");
        }
        return b.toString();
    }
}
