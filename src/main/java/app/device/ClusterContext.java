package app.device;

/**
 * Looks up the cluster's adapters and their latest data in the context's cluster service.
 */
public class ClusterContext
{
	private final ClusterService service =
		((AppContext)ObjectRegistry.lookup(AppContext.class)).getClusterService();

	/** The latest data of the named adapter. */
	public ClusterResult get(String name) throws ClusterException
	{
		return (ClusterResult)service.getData(name);
	}

	/** The named adapter itself. */
	public Object lookup(String name) throws ClusterException
	{
		return service.getAdapter(name);
	}

	/** Starts the named adapter with one more listener. */
	public void start(String name, DataObserver observer) throws ClusterException
	{
		service.addListener(name, observer);
		service.startAdapter(name);
	}
}
