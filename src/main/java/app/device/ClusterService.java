package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * The cluster service: the named adapters, each with an entry queue that caches its latest
 * result, polls it every interval once started, and tells the queue's listeners of new results.
 * The look-up names (lookup, find, get, getItem, getData) give the named adapter's current
 * result, read again when it has expired; getAdapter gives the latest result as it is.
 */
public class ClusterService
{
	/** Results kept per adapter. */
	private static final int CACHE_SIZE = 1;

	private final Map queues = new HashMap();
	private final JobScheduler scheduler = new JobScheduler("ClusterService");
	private final ClusterNotifier events = new ClusterNotifier("ClusterEvents");
	/** Set when an adapter is registered or unregistered; cleared when asked. */
	private boolean changed;

	public ClusterService()
	{
	}

	/** Registers an adapter under a name, polled every given number of seconds once started. */
	public synchronized void register(ClusterSource source, String name, int seconds) throws ClusterException
	{
		if (queues.containsKey(name))
			throw new ClusterException("An adapter is already registered as [" + name + "]");
		queues.put(name, new EntryQueue(source, name, seconds, CACHE_SIZE, scheduler));
		changed = true;
	}

	/**
	 * Stops the named adapter and forgets it. The queue is stopped outside this service's lock: a
	 * read in progress holds the queue while discovery looks up other adapters here.
	 */
	public void unregister(String name) throws ClusterException
	{
		EntryQueue queue;
		synchronized (this)
		{
			queue = queue(name);
			queues.remove(name);
			changed = true;
		}
		queue.stopExpiryTimer();
	}

	/** True when adapters were registered or unregistered since the last call. */
	public synchronized boolean takeChanges()
	{
		boolean result = changed;
		changed = false;
		return result;
	}

	synchronized EntryQueue queue(String name) throws ClusterException
	{
		EntryQueue queue = (EntryQueue)queues.get(name);
		if (queue == null)
			throw new ClusterException("No adapter is registered as [" + name + "]");
		return queue;
	}

	/** The registered adapter itself; null when none has the name. */
	synchronized ClusterSource getSource(String name)
	{
		EntryQueue queue = (EntryQueue)queues.get(name);
		return queue == null ? null : queue.owner;
	}

	public int getInterval(String name) throws ClusterException
	{
		return queue(name).getTimeoutSeconds();
	}

	public void setInterval(String name, int seconds) throws ClusterException
	{
		queue(name).setTimeoutSeconds(seconds);
	}

	public void addListener(String name, DataObserver observer) throws ClusterException
	{
		queue(name).addListener(observer);
	}

	/** Reads the first result if there is none yet, then polls the adapter every interval. */
	public void startAdapter(String name) throws ClusterException
	{
		EntryQueue queue = queue(name);
		queue.take();
		queue.startExpiryTimer();
	}

	/** Stops polling the adapter; its results and listeners stay. */
	public void stopAdapter(String name) throws ClusterException
	{
		queue(name).stopExpiryTimer();
	}

	/** The adapter's latest result as it is, without reading; null before the first. */
	public Object getAdapter(String name) throws ClusterException
	{
		return queue(name).peek();
	}

	public Object getData(String name) throws ClusterException
	{
		return queue(name).take();
	}

	public Object lookup(String name) throws ClusterException
	{
		return getData(name);
	}

	public Object find(String name) throws ClusterException
	{
		return getData(name);
	}

	public Object getItem(String name) throws ClusterException
	{
		return getData(name);
	}

	/** The current result; null when no adapter has the name. */
	public Object get(String name)
	{
		EntryQueue queue;
		synchronized (this)
		{
			queue = (EntryQueue)queues.get(name);
		}
		return queue == null ? null : queue.take();
	}

	/** Drops the adapter's results, so that the next read fetches afresh; no adapter, nothing to drop. */
	public void invalidate(String name)
	{
		EntryQueue queue;
		synchronized (this)
		{
			queue = (EntryQueue)queues.get(name);
		}
		if (queue != null)
			queue.clearEntries();
	}

	/** Drops the adapter's results and reads it again, so that its listeners get the data as it is now. */
	public void remove(String name) throws ClusterException
	{
		EntryQueue queue = queue(name);
		queue.clearEntries();
		queue.take();
	}

	/** Runs the adapters' jobs and the deliveries to their listeners. */
	public JobScheduler getScheduler()
	{
		return scheduler;
	}

	/** Runs tasks once the service is set up, such as the start-up polling. */
	public ClusterNotifier getEvents()
	{
		return events;
	}
}
