package app.device;

/**
 * Checks the dotted form of a MAC address: three groups of four hex digits, e.g. 0100.5e00.0001.
 */
public final class MacAddressFormat {
    private MacAddressFormat() {
    }

    public static boolean isValidMac(String text) {
        if (text == null || text.length() != 14)
            return false;
        for (int i = 0; i < 14; i++) {
            char c = text.charAt(i);
            if (i == 4 || i == 9) {
                if (c != '.')
                    return false;
            } else if (Character.digit(c, 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
