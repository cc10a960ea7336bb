package app.device;

/**
 * The log under its short name: a Logger.
 */
public class Log extends Logger {
    private Log(int category) {
        super(category, Boolean.getBoolean("cms.debug"));
    }

    public static Log getLogger(int category) {
        return new Log(category);
    }

    public static Log getLogger() {
        return new Log(0);
    }
}
