package app.device;

/**
 * Looks up the cluster's adapters and their latest data in the context's cluster service, and
 * holds the notifier and refresher that run the front panel's update and refresh tasks.
 */
public class ClusterContext
{
	private static final Logger log = Logger.getLogger(2);

	private final ClusterService service =
		((AppContext)ObjectRegistry.lookup(AppContext.class)).getClusterService();
	private final ClusterNotifier notifier = new ClusterNotifier("ClusterNotifier");
	private final ClusterNotifier refresher = new ClusterNotifier("ClusterRefresher");

	/** The latest data of the named adapter. */
	public ClusterResult get(String name) throws ClusterException
	{
		return (ClusterResult)service.getData(name);
	}

	/** The named adapter itself; null when none has the name. */
	public Object lookup(String name)
	{
		return service.getSource(name);
	}

	/** Starts the named adapter with one more listener. */
	public void start(String name, DataObserver observer) throws ClusterException
	{
		service.addListener(name, observer);
		service.startAdapter(name);
	}

	/** Stops polling the named adapter. */
	public void stop(String name) throws ClusterException
	{
		service.stopAdapter(name);
	}

	/** The observer (a closed window) is no longer told of the named adapter's results. */
	public void restart(String name, DataObserver observer) throws ClusterException
	{
		service.queue(name).removeListener(observer);
	}

	/** Reads the named adapter again unless its data is younger than the given seconds. */
	public void update(String name, int validitySeconds) throws ClusterException
	{
		service.queue(name).take(validitySeconds);
	}

	/** Reads the named adapter again now; its listeners are told of the new data. */
	public void refresh(String name)
	{
		try
		{
			update(name, 0);
		}
		catch (ClusterException e)
		{
			log.error("ClusterContext: Unable to refresh [" + name + "] - " + e.getMessage());
		}
	}

	public ClusterNotifier getNotifier()
	{
		return notifier;
	}

	public ClusterNotifier getRefresher()
	{
		return refresher;
	}
}
