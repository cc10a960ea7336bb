// Stand-in for a network switch: its access lists and time ranges, changed by configuration
// commands and shown as "show access-lists" and "show time-range" write them.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The access lists (name -> list) and time ranges (name -> periods) of one switch. */
class AclState {
    static final String[] HEADINGS = {"Standard IP access list ", "Extended IP access list ", "Extended MAC access list "};
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    /** One access list: its type (0 standard, 1 extended IP, 2 MAC) and its entries as the switch shows them. */
    static class Acl {
        final int type;
        final List entries = new ArrayList();
        Acl(int type) { this.type = type; }
    }

    final Map lists = new LinkedHashMap();
    final Map ranges = new LinkedHashMap();   // name -> List of period lines

    /** A global command about lists or ranges ("ip|mac access-list ...", "time-range NAME"); null for any other. */
    String configure(boolean no, List w) {
        String s = SwitchState.join(w, 0);
        int type = s.matches("ip access-list standard \\S+") ? 0 : s.matches("ip access-list extended \\S+") ? 1
            : s.matches("mac access-list extended \\S+") ? 2 : -1;
        if (type != -1)
            return no ? (lists.remove(w.get(3)) == null ? SwitchState.INVALID : "") : list((String) w.get(3), type) == null ? SwitchState.INVALID : "";
        if (s.matches("time-range \\S+")) {
            if (no)
                return ranges.remove(w.get(1)) == null ? SwitchState.INVALID : "";
            if (!ranges.containsKey(w.get(1)))
                ranges.put(w.get(1), new ArrayList());
            return "";
        }
        return null;
    }

    /** The list of that name, made if new; null when one of another type has the name. */
    private Acl list(String name, int type) {
        Acl a = (Acl) lists.get(name);
        if (a == null)
            lists.put(name, a = new Acl(type));
        return a.type == type ? a : null;
    }

    /** A submode path: /ipsnacl|ipenacl|mac-enacl/NAME/[no/]entry, /trange/NAME/[no/]period. */
    String submode(String mode, List w) {
        if (w.isEmpty())
            return SwitchState.INVALID;
        String name = (String) w.get(0);
        boolean no = w.size() > 1 && w.get(1).equals("no");
        List rest = w.subList(no ? 2 : 1, w.size());
        if (mode.equals("trange")) {
            if (!ranges.containsKey(name))
                ranges.put(name, new ArrayList());
            List periods = (List) ranges.get(name);
            String p = SwitchState.join(rest, 0);
            if (rest.isEmpty())
                return no ? SwitchState.INVALID : "";
            if (!p.matches("periodic .+ [0-9]{1,2}:[0-9]{2} to .*[0-9]{1,2}:[0-9]{2}")
                && !p.matches("absolute( start [0-9]{1,2}:[0-9]{2} [0-9]{1,2} [A-Za-z]+ [0-9]{4})?( end [0-9]{1,2}:[0-9]{2} [0-9]{1,2} [A-Za-z]+ [0-9]{4})?"))
                return SwitchState.INVALID;
            if (no)
                return periods.remove(p) ? "" : SwitchState.INVALID;
            if (p.startsWith("absolute"))   // a range has one absolute period
                for (Iterator it = periods.iterator(); it.hasNext();)
                    if (((String) it.next()).startsWith("absolute"))
                        it.remove();
            if (!periods.contains(p))
                periods.add(p);
            return "";
        }
        Acl a = list(name, mode.equals("ipsnacl") ? 0 : mode.equals("ipenacl") ? 1 : 2);
        if (a == null)
            return SwitchState.INVALID;
        if (rest.isEmpty())
            return no ? SwitchState.INVALID : "";   // entering the list's submode
        String entry = entry(a.type, rest);
        if (entry == null)
            return SwitchState.INVALID;
        if (no)
            return a.entries.remove(entry) ? "" : SwitchState.INVALID;
        if (!a.entries.contains(entry))
            a.entries.add(entry);
        return "";
    }

    /** An entry as the switch shows it, or null when the words are not one. */
    private static String entry(int type, List w) {
        if (!w.get(0).equals("permit") && !w.get(0).equals("deny"))
            return null;
        if (type != 0)   // extended: action, protocol (IP) and the two addresses at least
            return w.size() >= (type == 1 ? 4 : 3) ? SwitchState.join(w, 0) : null;
        List a = new ArrayList(w.subList(1, w.size()));
        boolean log = !a.isEmpty() && a.get(a.size() - 1).equals("log");
        if (log)
            a.remove(a.size() - 1);
        String addr = SwitchState.join(a, 0), ip = "[0-9]{1,3}(\\.[0-9]{1,3}){3}";
        if (addr.matches("host " + ip))
            addr = (String) a.get(1);
        else if (addr.matches(ip + " " + ip))
            addr = a.get(0) + ", wildcard bits " + a.get(1);
        else if (!addr.equals("any") && !addr.matches(ip))
            return null;
        return w.get(0) + " " + addr + (log ? " log" : "");
    }

    /** "show access-lists [NAME]" and "show time-range [NAME]"; null for any other show. */
    String show(String s) {
        StringBuffer b = new StringBuffer();
        if (s.equals("access-lists") || s.matches("access-lists \\S+")) {
            for (Iterator it = lists.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                Acl a = (Acl) lists.get(name);
                if (s.indexOf(' ') != -1 && !s.endsWith(" " + name))
                    continue;
                b.append(HEADINGS[a.type]).append(name).append('\n');
                for (Iterator e = a.entries.iterator(); e.hasNext();)
                    b.append("    ").append(e.next()).append('\n');
            }
            return b.toString();
        }
        if (s.equals("time-range") || s.matches("time-range \\S+")) {
            for (Iterator it = ranges.keySet().iterator(); it.hasNext();) {
                String name = (String) it.next();
                List periods = (List) ranges.get(name);
                if (s.indexOf(' ') != -1 && !s.endsWith(" " + name))
                    continue;
                b.append("time-range entry: ").append(name).append(active(periods, new Date()) ? " (active)\n" : " (inactive)\n");
                for (Iterator p = periods.iterator(); p.hasNext();)
                    b.append("   ").append(p.next()).append('\n');
            }
            return b.toString();
        }
        return null;
    }

    /** A range is active when now is within its absolute period (if any) and within one of its periodic ones (if any). */
    static boolean active(List periods, Date now) {
        boolean periodic = false, inPeriodic = false, inAbsolute = true;
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int day = c.get(Calendar.DAY_OF_WEEK) - 1, minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        for (Iterator it = periods.iterator(); it.hasNext();) {
            String[] w = ((String) it.next()).split(" ");
            if (w[0].equals("absolute")) {
                for (int i = 1; i + 4 < w.length; i += 5) {
                    Date d = date(w, i + 1);
                    inAbsolute &= w[i].equals("start") ? !now.before(d) : now.before(d);
                }
                continue;
            }
            periodic = true;
            int to = Arrays.asList(w).indexOf("to");
            List days = new ArrayList(Arrays.asList(w).subList(1, to - 1));
            String endDay = w.length > to + 2 ? w[to + 1] : null;
            int from = minutes(w[to - 1]), until = minutes(w[w.length - 1]);
            if (endDay != null) {   // weekly: from a day and time to another day and time
                int a = Arrays.asList(DAYS).indexOf(days.get(0)) * 1440 + from, b = Arrays.asList(DAYS).indexOf(endDay) * 1440 + until;
                int t = day * 1440 + minute;
                inPeriodic |= a <= b ? t >= a && t < b : t >= a || t < b;
            } else if (minute >= from && minute < until && (days.contains("daily") || days.contains(DAYS[day])
                    || days.contains("weekdays") && day >= 1 && day <= 5 || days.contains("weekend") && (day == 0 || day == 6)))
                inPeriodic = true;
        }
        return inAbsolute && (!periodic || inPeriodic);
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    private static Date date(String[] w, int i) {
        try {
            return new SimpleDateFormat("H:mm d MMMM yyyy", Locale.ENGLISH).parse(w[i] + " " + w[i + 1] + " " + w[i + 2] + " " + w[i + 3]);
        } catch (java.text.ParseException e) {
            return new Date(0);
        }
    }
}
