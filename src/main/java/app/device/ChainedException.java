package app.device;

/**
 * A checked exception that may carry the exception that caused it.
 */
public class ChainedException extends Exception {
    public ChainedException() {
    }

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
