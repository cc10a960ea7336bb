package app.device;

import java.util.LinkedHashSet;

/**
 * The links between one pair of nodes, in the order they were added.
 */
public class LinkSet extends LinkedHashSet
{
    public Object first()
    {
        return iterator().next();
    }
}
