package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a node to the node drawn in its place: the node itself when it is active and shown,
 * otherwise its logical stack when that is shown, otherwise null. Results are kept until clear.
 */
public class PortMapper
{
    private final Map fixed;
    private final Map cache = new HashMap();

    /**
     * @param fixed mappings given in advance (node to node), or null for none
     */
    public PortMapper(Map fixed)
    {
        this.fixed = fixed;
    }

    public void clear()
    {
        cache.clear();
    }

    public DeviceNode mapNode(DeviceNode node)
    {
        if (node == null)
            return null;
        if (fixed != null && fixed.containsKey(node))
            return (DeviceNode)fixed.get(node);
        if (cache.containsKey(node))
            return (DeviceNode)cache.get(node);

        DeviceNode mapped = null;
        if (node.isActive() && node.isShown())
            mapped = node;
        else
        {
            Object stack = node.getLogicalStack();
            if (stack instanceof DeviceNode && stack != node && ((DeviceNode)stack).isShown())
                mapped = (DeviceNode)stack;
        }
        cache.put(node, mapped);
        return mapped;
    }
}
