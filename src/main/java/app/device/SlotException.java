/*
 * Exception with an optional message handed to ChainedException.
 */
package app.device;

public class SlotException extends ChainedException {
    public SlotException() {
    }

    public SlotException(String message) {
        super(message);
    }
}
