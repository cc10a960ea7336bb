package app.device;

import java.util.StringTokenizer;

/**
 * Walks the lines of a CLI reply, keeping those that contain the pattern (or, with keep false,
 * those that do not). hasNext() moves to the next kept line; nextLine() returns that line.
 */
public class LineFilter {
    private final StringTokenizer lines;
    private final String pattern;
    private final boolean keep;
    private String current;

    public LineFilter(String text, String pattern, boolean keep) {
        this.lines = new StringTokenizer(text == null ? "" : text, "\r\n");
        this.pattern = pattern;
        this.keep = keep;
    }

    public boolean hasNext() {
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if ((line.indexOf(pattern) != -1) == keep) {
                current = line;
                return true;
            }
        }
        current = null;
        return false;
    }

    public String nextLine() {
        return current;
    }
}
