package app.device;

/**
 * A link between two nodes of the topology.
 */
public class Link extends AbstractLink
{
    public Link(DeviceNode node1, DeviceNode node2)
    {
        super(node1, node2);
    }
}
