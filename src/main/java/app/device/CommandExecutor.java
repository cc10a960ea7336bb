package app.device;

/** Runs a command path, or only checks it when executable is false. */
public abstract class CommandExecutor {
    public abstract String[] execute(String path, boolean executable);

    /** Escapes one word of a command path (see CliSession.encode). */
    public static String escapePathSegment(String s) {
        return CliSession.encode(s);
    }
}
