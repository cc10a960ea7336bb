package app.device;

/**
 * Tests an IPv4 address against octet ranges.
 */
public final class IpRangeMatcher {
    private IpRangeMatcher() {
    }

    /**
     * The ranges are triples: an octet position (1 to 4), the lowest and the highest value that
     * octet may have. The address matches when it is valid and every octet named lies in its range.
     */
    public static boolean matches(String ip, int[] ranges) {
        int[] octets = IpAddressFormat.toOctets(ip);
        if (octets == null)
            return false;
        for (int i = 0; i + 2 < ranges.length; i += 3) {
            int value = octets[ranges[i] - 1];
            if (value < ranges[i + 1] || value > ranges[i + 2])
                return false;
        }
        return true;
    }
}
