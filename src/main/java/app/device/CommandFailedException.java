/*
 * Exception for a failed command, created with or without a message.
 */
package app.device;

public class CommandFailedException extends ChainedException {
    public CommandFailedException() {
    }

    public CommandFailedException(String message) {
        super(message);
    }
}
