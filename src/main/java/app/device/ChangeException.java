/*
 * A ChainedException offering only the empty and message-only constructors, with no cause
 * constructor.
 */
package app.device;

public class ChangeException extends ChainedException {
    public ChangeException() {
    }

    public ChangeException(String message) {
        super(message);
    }
}
