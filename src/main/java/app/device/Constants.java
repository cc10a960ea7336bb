/*
 * Holds shared constant values; the private constructor keeps the class from being instantiated.
 */
package app.device;

/**
 * Shared constant values.
 */
public final class Constants {
    /**
     * A zero-length array has no elements to change, so one instance can be shared.
     */
    public static final String[] NO_STRINGS = new String[0];

    private Constants() {
    }
}
