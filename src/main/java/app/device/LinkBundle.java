package app.device;

/**
 * Several links between the same two nodes, drawn as one.
 */
public class LinkBundle extends AbstractLink
{
    private final Link[] links;

    public LinkBundle(DeviceNode node1, DeviceNode node2, Link[] links)
    {
        super(node1, node2);
        this.links = links;
    }

    public Link[] getLinks()
    {
        return links;
    }
}
