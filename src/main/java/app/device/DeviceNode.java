package app.device;

/**
 * A device as a node of the network graph: links join two nodes, and a stack member node stands
 * for its logical stack.
 */
public interface DeviceNode {

    public String getName();

    /** The device answers (is up). */
    public boolean isActive();

    /** The node is drawn in the current view. */
    public boolean isShown();

    /** The logical stack this node is a member of. */
    public Device getLogicalStack();
}
