package app.device;

/**
 * Text searches that ignore case.
 */
public final class TextSearch {
    private TextSearch() {
    }

    /**
     * The index of the first occurrence of part in text, ignoring case, or -1; -1 too when either is null.
     */
    public static int indexOfIgnoreCase(String text, String part) {
        if (text == null || part == null)
            return -1;
        for (int i = 0; i + part.length() <= text.length(); i++) {
            if (text.regionMatches(true, i, part, 0, part.length()))
                return i;
        }
        return -1;
    }
}
