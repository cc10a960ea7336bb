package app.device;

/**
 * Reads a switch's memory type out of its record field.
 */
public final class SwitchTypes {
    private SwitchTypes() {
    }

    /**
     * The field without surrounding blanks; null when it is null or blank.
     */
    public static String parse(String field) {
        if (field == null || field.trim().length() == 0)
            return null;
        return field.trim();
    }
}
