package app.device;

/**
 * Two nodes that are not the two distinct ends of a link.
 */
public class NodePairException extends Exception
{
    public NodePairException(String message)
    {
        super(message);
    }
}
