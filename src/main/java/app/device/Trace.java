package app.device;

/**
 * Writes trace messages through a debug logger.
 */
public final class Trace {
    private static final Trace instance = new Trace();
    private final Logger log = Logger.getLogger(2);

    private Trace() {
    }

    public static Trace getInstance() {
        return instance;
    }

    public void trace(String msg) {
        log.trace(msg);
    }
}
