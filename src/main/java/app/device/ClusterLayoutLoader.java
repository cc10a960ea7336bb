package app.device;

/**
 * Populates the cluster's layouts at start-up: the LED adapter gets the devices of the cluster
 * data, so that the panels drawing them have LED data to show.
 */
public class ClusterLayoutLoader
{
	public static void load(AppContext context) throws ClusterException
	{
		ClusterService service = context.getClusterService();
		ClusterData data = (ClusterData)service.getAdapter("clusterdata");
		DeviceLedAdapter leds = (DeviceLedAdapter)service.getSource("clusterLED");
		if (data != null && leds != null)
			leds.setDevices(DeviceTreeUtil.getDevices(data));
	}
}
