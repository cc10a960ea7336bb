/*
 * An exception type: a ChainedException with an optional message.
 */
package app.device;

public class JobException extends ChainedException {
    public JobException() {
    }

    public JobException(String message) {
        super(message);
    }
}
