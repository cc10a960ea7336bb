package app.device;

import java.util.StringTokenizer;

/**
 * Reads values out of the text of a show command.
 */
public final class OutputParser {
    private OutputParser() {
    }

    /**
     * The number in the field that stands fromEnd places from the end of the last non-empty line
     * (1 is the last field), read from its digits alone: "a-100" gives 100. 0 when there is none.
     */
    public static int parseInt(int fromEnd, String text) {
        if (text == null)
            return 0;
        String last = null;
        StringTokenizer lines = new StringTokenizer(text, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (line.trim().length() > 0)
                last = line;
        }
        if (last == null)
            return 0;
        StringTokenizer st = new StringTokenizer(last);
        String[] fields = new String[st.countTokens()];
        for (int i = 0; i < fields.length; i++)
            fields[i] = st.nextToken();
        if (fromEnd < 1 || fromEnd > fields.length)
            return 0;
        StringBuffer digits = new StringBuffer();
        String field = fields[fields.length - fromEnd];
        for (int i = 0; i < field.length(); i++) {
            if (Character.isDigit(field.charAt(i)))
                digits.append(field.charAt(i));
        }
        return digits.length() == 0 ? 0 : Integer.parseInt(digits.toString());
    }
}
