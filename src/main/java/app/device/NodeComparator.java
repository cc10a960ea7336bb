package app.device;

import java.util.Comparator;

/**
 * Orders device nodes by name; nodes of the same name are kept apart by identity.
 */
public class NodeComparator implements Comparator
{
    public int compare(Object o1, Object o2)
    {
        if (o1 == o2)
            return 0;
        String n1 = ((DeviceNode)o1).getName();
        String n2 = ((DeviceNode)o2).getName();
        int result = (n1 == null ? "" : n1).compareTo(n2 == null ? "" : n2);
        if (result != 0)
            return result;
        int h1 = System.identityHashCode(o1);
        int h2 = System.identityHashCode(o2);
        return h1 < h2 ? -1 : (h1 == h2 ? 0 : 1);
    }
}
