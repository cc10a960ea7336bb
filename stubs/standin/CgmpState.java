// Stand-in for a network switch: its CGMP settings, read back in the forms of the switch's CGMP pages.
package standin;

/**
 * "show cgmp ..." of one switch from its configuration lines (cgmp, cgmp leave-processing, cgmp
 * holdtime). The stand-in has no multicast routers sending CGMP, so it learns no groups or routers.
 */
class CgmpState {
    /** s is the show command without "show": cgmp state run|leave, cgmp holdtime, cgmp group|router. */
    static String show(SwitchState sw, String s) {
        if (s.equals("cgmp state run")) return sw.on("cgmp") ? "checked" : "";
        if (s.equals("cgmp state leave")) return sw.on("cgmp leave-processing") ? "\"checked\"" : "";
        if (s.equals("cgmp holdtime")) return sw.get("cgmp holdtime", "600");
        if (s.equals("cgmp group") || s.equals("cgmp router")) return "";   // nothing learned
        return SwitchState.INVALID;
    }

    /** clear cgmp group|router [vlan V ...]: the learned entries are forgotten; there are none. */
    static String clear(String s) {
        return s.matches("clear cgmp (group|router)|clear cgmp vlan [0-9]+ (group|router) \\S+") ? "" : SwitchState.INVALID;
    }
}
