package app.device;

import java.util.TreeMap;

/**
 * Maps a node to the links that join it to another node, sorted by NodeComparator.
 */
public class NodeMap extends TreeMap
{
    public NodeMap()
    {
        super(new NodeComparator());
    }
}
