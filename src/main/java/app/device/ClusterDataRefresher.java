/*
 * Rereads the cluster data with zero seconds of validity, so cached data never counts, while
 * holding the registry lock; failure only prints.
 */
package app.device;

/**
 * Forces a refresh of the cluster data.
 */
public class ClusterDataRefresher implements Runnable
{
	private final DeviceNodeHandler owner;

	public ClusterDataRefresher(DeviceNodeHandler owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		synchronized (owner.registry)
		{
			try
			{
				owner.registry.update("clusterdata", 0);
			}
			catch (ClusterException e)
			{
				System.out.println("Forced refresh of cluster data FAILED");
			}
		}
	}
}
