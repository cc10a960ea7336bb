/*
 * Converts interface names through one table of short prefixes and full names. expand and
 * shortName do all the work, and every other static method forwards to one of them, so a change to
 * the table changes all of them. A null name gives null.
 */
package app.device;

/** Converts interface names between the short CLI form (Fa0/1) and the full form (FastEthernet0/1). */
public class InterfaceNames {

    /**
     * Each row is a short prefix and its full name. Both lookups scan the rows in order and take
     * the first match, ignoring case.
     */
    private static final String[][] NAMES = {
        { "Fa", "FastEthernet" },
        { "Gi", "GigabitEthernet" },
        { "Po", "Port-channel" },
        { "Lo", "LongReachEthernet" },
        { "AT", "ATM" },
    };

    /** Fa0/1 -> FastEthernet0/1; a name that is not a short name is returned trimmed. */
    public static String expand(String name) {
        if (name == null) {
            return null;
        }
        name = name.trim();
        // Only a two-letter prefix directly followed by a digit is expanded: "fa0/1" becomes
        // FastEthernet0/1. "Vlan1" (third character 'a') and an unknown prefix such as "Tu0" come
        // back only trimmed.
        if (name.length() > 2 && Character.isDigit(name.charAt(2))) {
            for (int i = 0; i < NAMES.length; i++) {
                if (name.substring(0, 2).equalsIgnoreCase(NAMES[i][0])) {
                    return NAMES[i][1] + name.substring(2);
                }
            }
        }
        return name;
    }

    /** FastEthernet0/1 -> Fa0/1; other names are returned trimmed. */
    public static String shortName(String name) {
        if (name == null) {
            return null;
        }
        name = name.trim();
        for (int i = 0; i < NAMES.length; i++) {
            String full = NAMES[i][1];
            // The full name must be followed by a digit: "gigabitethernet1/0/1" gives Gi1/0/1, but
            // a bare "FastEthernet" with nothing after it is left as it is.
            if (name.length() > full.length() && name.regionMatches(true, 0, full, 0, full.length())
                    && Character.isDigit(name.charAt(full.length()))) {
                return NAMES[i][0] + name.substring(full.length());
            }
        }
        return name;
    }

    /**
     * The methods from here down are aliases: the first seven expand and the last four shorten.
     */
    public static String expandName(String name) {
        return expand(name);
    }

    public static String normalize(String name) {
        return expand(name);
    }

    public static String normalizeName(String name) {
        return expand(name);
    }

    public static String toCanonical(String name) {
        return expand(name);
    }

    public static String toDisplay(String name) {
        return expand(name);
    }

    public static String getDisplayName(String name) {
        return expand(name);
    }

    public static String fromIndexedName(String name) {
        return expand(name);
    }

    public static String abbreviate(String name) {
        return shortName(name);
    }

    public static String format(String name) {
        return shortName(name);
    }

    public static String getInternalName(String name) {
        return shortName(name);
    }

    public static String toIndexedName(String name) {
        return shortName(name);
    }
}
