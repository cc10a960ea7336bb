/*
 * Every factory except getDebugLogger ends in getLogger(category), so the debug switch comes from
 * debugAll; getDebugLogger always debugs, with category 0. Each level method funnels into write,
 * which prints one line per message.
 */
package app.device;

/**
 * The program's log. Messages go to standard error, prefixed with their level; debug and trace
 * messages are written only by a debug logger. The int argument of the factories is the category
 * of the caller and is kept with the logger.
 */
public class Logger {
    /**
     * Read once when the class loads: true only if the system property cms.debug is "true",
     * ignoring case; later changes to the property are not seen.
     */
    private static boolean debugAll = Boolean.getBoolean("cms.debug");

    private final int category;
    private final boolean debug;

    protected Logger(int category, boolean debug) {
        this.category = category;
        this.debug = debug;
    }

    public static Logger getLogger(int category) {
        return new Logger(category, debugAll);
    }

    public static Logger getLogger() {
        return getLogger(0);
    }

    public static Logger forLevel(int category) {
        return getLogger(category);
    }

    public static Logger getInstance(int category) {
        return getLogger(category);
    }

    public static Logger get(int category) {
        return getLogger(category);
    }

    public static Logger create(int category) {
        return getLogger(category);
    }

    public static Logger forCategory(int category) {
        return getLogger(category);
    }

    public static Logger createLogger() {
        return getLogger();
    }

    public static Logger getDefaultLogger() {
        return getLogger();
    }

    public static Logger getDebugLogger() {
        return new Logger(0, true);
    }

    public int getCategory() {
        return category;
    }

    public boolean isDebugEnabled() {
        return debug;
    }

    public void debug(Object msg) {
        if (debug)
            write("DEBUG", msg);
    }

    /**
     * Trace has no level of its own and prints with the DEBUG prefix.
     */
    public void trace(Object msg) {
        debug(msg);
    }

    public void info(Object msg) {
        write("INFO", msg);
    }

    public void log(Object msg) {
        info(msg);
    }

    public void warn(Object msg) {
        write("WARN", msg);
    }

    public void warning(Object msg) {
        warn(msg);
    }

    public void error(Object msg) {
        write("ERROR", msg);
    }

    /**
     * The message line comes first; the trace then goes to standard error through printStackTrace,
     * and a null throwable prints only the message.
     */
    public void error(Object msg, Throwable t) {
        error(msg);
        if (t != null)
            t.printStackTrace();
    }

    /**
     * Subclasses may override; msg is joined by string concatenation, so null prints as "null".
     */
    protected void write(String level, Object msg) {
        System.err.println(level + " " + msg);
    }
}
