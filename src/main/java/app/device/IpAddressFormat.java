package app.device;

import java.util.StringTokenizer;

/**
 * Checks the dotted form of an IPv4 address.
 */
public final class IpAddressFormat {
    private IpAddressFormat() {
    }

    /**
     * True when text is four dot-separated decimal numbers from 0 to 255.
     */
    public static boolean isValidIp(String text) {
        return toOctets(text) != null;
    }

    /**
     * The four octets of a dotted address, or null when text is not one.
     */
    static int[] toOctets(String text) {
        if (text == null || text.startsWith(".") || text.endsWith(".") || text.indexOf("..") >= 0)
            return null;
        StringTokenizer st = new StringTokenizer(text, ".");
        if (st.countTokens() != 4)
            return null;
        int[] octets = new int[4];
        for (int i = 0; i < 4; i++) {
            String t = st.nextToken();
            if (t.length() == 0 || t.length() > 3)
                return null;
            for (int j = 0; j < t.length(); j++) {
                if (!Character.isDigit(t.charAt(j)))
                    return null;
            }
            octets[i] = Integer.parseInt(t);
            if (octets[i] > 255)
                return null;
        }
        return octets;
    }
}
