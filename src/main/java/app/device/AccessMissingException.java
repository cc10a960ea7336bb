package app.device;

/**
 * Thrown when a component has no access policy set: a kind of denied access.
 */
public class AccessMissingException extends AccessDeniedException {
    public AccessMissingException(String message) {
        super(message);
    }
}
