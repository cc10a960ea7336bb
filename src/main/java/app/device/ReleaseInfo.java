package app.device;

/**
 * Reads the release out of a version text.
 */
public final class ReleaseInfo {
    private ReleaseInfo() {
    }

    /**
     * The release is the version text up to its first comma or blank: "12.1(22)EA1, RELEASE
     * SOFTWARE" gives "12.1(22)EA1". Null stays null.
     */
    public static String parse(String version) {
        if (version == null)
            return null;
        String text = version.trim();
        int end = text.length();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ',' || Character.isWhitespace(c)) {
                end = i;
                break;
            }
        }
        return text.substring(0, end);
    }
}
