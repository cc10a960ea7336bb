package app.device;

import com.cisco.cpnm.frmwrk.net.device.DeviceDiscoveryModule;

import java.util.Iterator;
import java.util.List;

/**
 * One queued discovery of a DeviceDiscoveryManager: asks each module in turn to build the device
 * of its task (the first that does wins), then leaves the manager's pending list.
 */
final class DiscoveryListener implements Runnable
{
	private final DeviceDiscoveryManager manager;
	private final HierarchyTask task;

	DiscoveryListener(DeviceDiscoveryManager manager, HierarchyTask task)
	{
		this.manager = manager;
		this.task = task;
	}

	public void run()
	{
		try
		{
			for (Iterator it = DeviceDiscoveryManager.getModules(manager).iterator(); it.hasNext();)
			{
				DeviceDiscoveryModule module = (DeviceDiscoveryModule)it.next();
				if (module.discoverDeviceFromInfo(task) != null)
				{
					DeviceDiscoveryManager.getLogger(manager).log("Device " + task.getName() + " discovered by " + module);
					break;
				}
			}
		}
		finally
		{
			List pending = DeviceDiscoveryManager.getPendingListeners(manager);
			synchronized (pending)
			{
				pending.remove(this);
				pending.notifyAll();
			}
		}
	}
}
