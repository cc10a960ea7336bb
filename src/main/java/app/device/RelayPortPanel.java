package app.device;

/**
 * Front panel of the 2950ST-8-LRE: eight LRE port LEDs by the RJ-21 connector and two uplinks,
 * as ConnectorPanel lays them out.
 */
public class RelayPortPanel extends ConnectorPanel
{
	public RelayPortPanel(Device device, ChassisView view)
	{
		super(device, view);
	}
}
