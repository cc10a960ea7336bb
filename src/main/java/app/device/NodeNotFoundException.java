package app.device;

/**
 * A node that is not an end of the link it was asked of.
 */
public class NodeNotFoundException extends Exception
{
    public NodeNotFoundException(String message)
    {
        super(message);
    }
}
