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
    final Map classMaps = new LinkedHashMap();
    final Map policyMaps = new LinkedHashMap();
    boolean enabled;

    /** A global QoS command ("mls qos ..."); null when w is none. */
    String configure(boolean no, List w) {
        String s = SwitchState.join(w, 0);
        if (s.equals("mls qos")) {
            enabled = !no;
            return "";
        }
        return null;
    }

    /** A "show mls qos ..." command; null when s is none. */
    String show(String s) {
        if (s.equals("mls qos"))
            return "QoS is " + (enabled ? "enabled" : "disabled") + " globally";
        return null;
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

    /** The maps as the running configuration writes them. */
    String config() {
        StringBuffer b = new StringBuffer(enabled ? "mls qos\n" : "");
        for (Iterator it = classMaps.keySet().iterator(); it.hasNext();) {
            String name = (String) it.next();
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
