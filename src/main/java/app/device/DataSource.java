package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The topology window's access to the cluster service: reads the adapters' data, passes their
 * new results to observers, and holds the topology options (the cluster cache) it shows.
 */
public class DataSource
{
    private final Controller owner;
    private final ClusterService service;
    /** Name to the observers startPush added. */
    private final Map pushed = new HashMap();
    private ClusterCache options;

    public DataSource(Controller owner, ClusterService service, ClusterCache options)
    {
        this.owner = owner;
        this.service = service;
        this.options = options;
    }

    /** The named adapter's current result, read again when it has expired. */
    public Object fetchValue(String name) throws ClusterException
    {
        return service.getData(name);
    }

    /** The named adapter's latest result as it is. */
    public Object peekValue(String name) throws ClusterException
    {
        return service.getAdapter(name);
    }

    /** The observer is told of each new result of the named adapter. */
    public synchronized void startPush(String name, DataObserver observer) throws ClusterException
    {
        // An observer that already listens (the topology window) keeps listening after stopPush.
        if (service.queue(name).listeners.contains(observer))
            return;
        service.addListener(name, observer);
        List list = (List)pushed.get(name);
        if (list == null)
            pushed.put(name, list = new ArrayList());
        list.add(observer);
    }

    /** Stops telling the observers that startPush added for the named adapter. */
    public synchronized void stopPush(String name) throws ClusterException
    {
        List list = (List)pushed.remove(name);
        if (list == null)
            return;
        for (Iterator it = list.iterator(); it.hasNext();)
            service.queue(name).removeListener((DataObserver)it.next());
    }

    /** Stops telling the observer of the named adapter's results; it keeps the data it has. */
    public void save(String name, DataObserver observer) throws ClusterException
    {
        service.queue(name).removeListener(observer);
    }

    /** Takes new topology options and shows the topology with them. */
    public void register(ClusterCache cache)
    {
        options = cache;
        owner.handle(null);
    }

    /** Whether the topology option of the given key (IPAddr, HName, LinkSpeed ...) is on. */
    public boolean isEnabled(String key)
    {
        return options != null && options.isTrue(key);
    }
}
