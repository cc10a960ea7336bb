/*
 * An exception for page errors, with or without a message, built on ChainedException.
 */
package app.device;

public class PageException extends ChainedException {
    public PageException() {
    }

    public PageException(String message) {
        super(message);
    }
}
