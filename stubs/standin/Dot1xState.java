// Stand-in for a network switch: its 802.1X settings, shown from the global and port configuration lines.
package standin;

import java.util.Iterator;

/** "show dot1x" and "dot1x re-authenticate" of one switch; the settings are its configuration lines. */
class Dot1xState {
    /** The global parameters, then each port: 802.1X runs on the ports given a port-control mode. */
    static String show(SwitchState sw) {
        StringBuffer b = new StringBuffer("Global 802.1X Parameters\n");
        b.append("reauth-enabled               ").append(sw.on("dot1x re-authentication") ? "yes" : "no").append('\n')
            .append("reauth-period                ").append(sw.get("dot1x timeout re-authperiod", "3600")).append('\n')
            .append("quiet-period                 ").append(sw.get("dot1x timeout quiet-period", "60")).append('\n')
            .append("tx-period                    ").append(sw.get("dot1x timeout tx-period", "30")).append('\n')
            .append("supp-timeout                 30\nserver-timeout               30\nreauth-max                   2\n")
            .append("max-req                      ").append(sw.get("dot1x max-req", "2")).append("\n\n802.1X Port Details\n");
        for (Iterator it = sw.ports.iterator(); it.hasNext();) {
            SwitchState.Port p = (SwitchState.Port) it.next();
            String control = p.get("dot1x port-control", null);
            b.append("802.1X is ").append(control == null ? "disabled" : "enabled").append(" on ").append(p.name).append('\n');
            if (control == null)
                continue;
            b.append("  Status                     ").append(control.equals("force-authorized") ? "Authorized" : "Unauthorized").append('\n')
                .append("  Port-control               ").append(Character.toUpperCase(control.charAt(0))).append(control.substring(1)).append('\n')
                .append("  Supplicant                 Not set\n")
                .append("  Multiple Hosts             ").append(p.has("dot1x multiple-hosts") ? "Allowed" : "Disallowed").append("\n\n");
        }
        return b.toString();
    }

    /** dot1x re-authenticate interface X: only a port that 802.1X runs on can be asked. */
    static String reauthenticate(SwitchState.Port p) {
        return p == null ? SwitchState.INVALID : p.has("dot1x port-control") ? "" : "% 802.1X is not enabled on " + p.name;
    }
}
