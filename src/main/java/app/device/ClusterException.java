package app.device;

/**
 * A failure of the cluster service: an adapter that is not registered or cannot run.
 */
public class ClusterException extends Exception {
    public ClusterException(String message) {
        super(message);
    }
}
