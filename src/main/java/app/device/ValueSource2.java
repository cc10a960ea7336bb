package app.device;

/**
 * Implementors expose a single value, which may be null when none applies.
 */
public interface ValueSource2 {
    /**
     * Return the value that this source represents as an Object (null if not applicable).
     *
     * @return the value represented in the source or null.
     */
    public abstract Object getValue();
}
