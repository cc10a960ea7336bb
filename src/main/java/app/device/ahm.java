/*
 * Lazily creates one shared instance that owns a DeviceDiscoveryManager and a ClusterBus wired to
 * it. startDiscovery creates fresh ClusterData, registers it on the bus under the start address
 * and returns it.
 */
package app.device;

public class ahm {

	/**
	 * The lock is the Class object loaded for "app.device.ahm". Loading it here also fills managerClass.
	 */
	private static final Object lock = ahm.managerClass == null ? ahm.managerClass = loadClass("app.device.ahm") : ahm.managerClass;
	private static ahm instance;
    private DeviceDiscoveryManager registry;
    private ClusterData clusterState;
    private ClusterBus clusterBus;
    /**
     * Has no initializer, so the value stored here while lock is initialised is kept.
     */
    static Class managerClass;

    private ahm()
    {
        registry = new DeviceDiscoveryManager();
        clusterBus = new ClusterBus(registry);
    }

    public static ahm getInstance()
    {
        // The static lock guards creation, so concurrent first calls still build only one
        // instance.
        synchronized(lock) {
            if(instance == null)
                instance = new ahm();
            return instance;
        }
    }

    /**
     * Each call replaces the stored clusterState with a new one.
     */
    public synchronized ClusterData startDiscovery(String startIp)
    {
        clusterState = new ClusterData();
        clusterBus.register(startIp, clusterState);
        return clusterState;
    }

    DeviceDiscoveryManager getRegistry()
    {
        return registry;
    }

    static Class loadClass(String input) {
        try {
            return Class.forName(input);
        }
        catch(ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
