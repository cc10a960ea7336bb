package app.device;

/**
 * Starts the discovery of a network from one switch: queues its hierarchy task on the discovery
 * manager and waits until that and every member discovery it spawns are done.
 */
public class ClusterBus
{
	private final DeviceDiscoveryManager manager;

	public ClusterBus(DeviceDiscoveryManager manager)
	{
		this.manager = manager;
	}

	/** Discovers the switch at the address and its members into the cluster data. */
	public void register(String address, ClusterData cluster)
	{
		manager.addListener(new HierarchyTask(address, cluster));
		manager.waitForListeners();
	}
}
