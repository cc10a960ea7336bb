/*
 * Configuration error with optional message and cause; each constructor passes null for the
 * missing part to the two-argument one.
 */
package app.device;

public class ConfigException extends ChainedException {
    public ConfigException() {
        this(null, null);
    }

    public ConfigException(String message) {
        this(message, null);
    }

    public ConfigException(Throwable cause) {
        this(null, cause);
    }

    public ConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
