package app.device;

public class QueueException extends ChainedException {
    public QueueException() {
    }

    public QueueException(String message) {
        super(message);
    }
}
