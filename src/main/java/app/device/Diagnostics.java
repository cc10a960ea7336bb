package app.device;

/**
 * The diagnostic log shared by classes that have none of their own.
 */
public final class Diagnostics {
    public static Logger log = Logger.getLogger(2);

    private Diagnostics() {
    }
}
