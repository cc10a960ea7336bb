// Stand-in for a network switch: LRE rate selection, its rate sequences and what each port's last run chose;
// the CPEs cabled to the LRE ports.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The rate sequences of an LRE switch (the switch's own DEFAULT-SEQUENCE and "lre sequence NAME
 * PROFILE..." lines), the global sequence ("lre global sequence NAME"), each port's sequence and
 * profile lock ("rate selection sequence NAME", "rate selection profile lock"), and the outcome of
 * the last "lre rate selection" on each port: the fastest profile of its sequence.
 */
class LreState {
    static final String SYSTEM = "DEFAULT-SEQUENCE";
    static final String PROFILES = "LRE-15 LRE-10 LRE-5";   // fastest first
    /** Port name -> { status, profile } of the last run. */
    final Map results = new HashMap();
    /** Port name -> { name, model } of the CPE cabled to that LRE port. */
    final Map cpes = new HashMap();

    static boolean lre(SwitchState sw) { return sw.model.indexOf("LRE") != -1; }

    static String profiles(SwitchState sw, String sequence) {
        return sequence.equals(SYSTEM) ? PROFILES : sw.get("lre sequence " + sequence, null);
    }

    /** A global lre command: "" or an error; null for any other command. */
    String configure(SwitchState sw, boolean no, String cmd) {
        String[] w = cmd.split(" ");
        if (!lre(sw) || !cmd.startsWith("lre "))
            return null;
        if (cmd.matches("lre sequence \\S+( \\S+)*")) {
            if (w[2].equals(SYSTEM))
                return "% " + SYSTEM + " is defined by the system";
            if (no)
                return sw.cfg.remove("lre sequence " + w[2]) == null ? "% Sequence " + w[2] + " not found" : "";
            if (w.length == 3)
                return SwitchState.INVALID;
            for (int i = 3; i < w.length; i++)
                if ((" " + PROFILES + " ").indexOf(" " + w[i] + " ") == -1)
                    return "% Invalid profile " + w[i];
            sw.cfg.put("lre sequence " + w[2], cmd.substring(14 + w[2].length()));
            return "";
        }
        if (no && cmd.equals("lre global sequence")) {
            sw.cfg.remove(cmd);
            return "";
        }
        if (!no && cmd.matches("lre global sequence \\S+")) {
            if (profiles(sw, w[3]) == null)
                return "% Sequence " + w[3] + " not found";
            sw.cfg.put("lre global sequence", w[3]);
            return "";
        }
        return SwitchState.INVALID;
    }

    /** A port's rate selection command: "" or an error. */
    String configurePort(SwitchState sw, SwitchState.Port p, boolean no, String cmd) {
        if (!lre(sw) || p.maxSpeed > 100)
            return SwitchState.INVALID;
        if (cmd.equals("rate selection profile lock")) {
            if (no)
                p.cfg.remove(cmd);
            else
                p.cfg.put(cmd, "");
            return "";
        }
        if (no && cmd.startsWith("rate selection sequence")) {
            p.cfg.remove("rate selection sequence");
            return "";
        }
        if (cmd.matches("rate selection sequence \\S+")) {
            String name = cmd.substring(24);
            if (profiles(sw, name) == null)
                return "% Sequence " + name + " not found";
            p.cfg.put("rate selection sequence", name);
            return "";
        }
        return SwitchState.INVALID;
    }

    /** show controller lre PORT speed|duplex|state: a connected LRE port runs at its profile's rate; an uplink has no LRE link. */
    String link(SwitchState sw, SwitchState.Port p, String what) {
        if (!lre(sw))
            return SwitchState.INVALID;   // no LongReachEthernet controller on this model
        if (p.maxSpeed > 100)
            return "NA";
        if (what.equals("state"))
            return p.connected() ? "UP" : "DOWN";
        String[] last = (String[]) results.get(p.name);
        String profile = last != null && !last[1].equals("-") ? last[1] : PROFILES.split(" ")[0];
        return !p.connected() ? "NA" : what.equals("speed") ? profile.substring(4) : "full";
    }

    /** show html lre cpe: one row per port with a CPE, "port,name,status,model" (status Up while the port's link is). */
    List cpeRows(SwitchState sw) {
        List out = new ArrayList();
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            String[] cpe = (String[]) cpes.get(p.name);
            if (cpe != null)
                out.add(p.name + "," + cpe[0] + "," + (p.connected() ? "Up" : "Down") + "," + cpe[1]);
        }
        return out;
    }

    /** show lre sequence, show lre rate selection; null for any other command. */
    String show(SwitchState sw, String s) {
        if (!lre(sw) || !s.equals("lre sequence") && !s.equals("lre rate selection"))
            return null;
        StringBuffer b = new StringBuffer();
        if (s.equals("lre sequence")) {
            b.append("Name                 Type    Profiles\n").append(SwitchState.pad(SYSTEM, 21)).append("system  ").append(PROFILES).append('\n');
            for (Iterator it = sw.keys("lre sequence ").iterator(); it.hasNext();) {
                String k = (String) it.next();
                b.append(SwitchState.pad(k.substring(13), 21)).append("user    ").append(sw.get(k, "")).append('\n');
            }
            return b.toString();
        }
        b.append("Global sequence: ").append(sw.get("lre global sequence", "None")).append("\n\nPort      Sequence             Status     Profile  Lock\n");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            if (p.maxSpeed > 100)
                continue;
            String[] last = results.containsKey(p.name) ? (String[]) results.get(p.name) : new String[] { "Idle", "-" };
            b.append(SwitchState.pad(p.shortName, 10)).append(SwitchState.pad(p.get("rate selection sequence", "None"), 21))
                .append(SwitchState.pad(last[0], 11)).append(SwitchState.pad(last[1], 9))
                .append(p.has("rate selection profile lock") ? "locked" : "unlocked").append('\n');
        }
        return b.toString();
    }

    /** lre rate selection [interface X]: each port with a sequence (its own, else the global one) gets its fastest profile; a locked port keeps its profile. */
    String run(SwitchState sw, SwitchState.Port only) {
        if (!lre(sw))
            return SwitchState.INVALID;
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            String sequence = p.get("rate selection sequence", sw.get("lre global sequence", null));
            if (p.maxSpeed > 100 || only != null && p != only || sequence == null || profiles(sw, sequence) == null)
                continue;
            String[] last = (String[]) results.get(p.name);
            boolean locked = p.has("rate selection profile lock") && last != null && !last[1].equals("-");
            results.put(p.name, new String[] { locked ? "Locked" : "Converged", locked ? last[1] : profiles(sw, sequence).split(" ")[0] });
        }
        return "";
    }
}
