/*
 * A ChainedException for denied access, with or without a message.
 */
package app.device;

public class AccessDeniedException extends ChainedException {
    public AccessDeniedException() {
    }

    public AccessDeniedException(String message) {
        super(message);
    }
}
