/*
 * An exception built on ChainedException, with or without a message.
 */
package app.device;

public class AdapterConfigException extends ChainedException {
    public AdapterConfigException() {
    }

    public AdapterConfigException(String message) {
        super(message);
    }
}
