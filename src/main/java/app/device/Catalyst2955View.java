package app.device;

/**
 * Front panel of the 2955S-12: twelve ports in pairs and its two 100 Base-LX uplinks, as
 * EthernetPortsPanel lays them out.
 */
public class Catalyst2955View extends EthernetPortsPanel
{
	public Catalyst2955View(Device device, ChassisView view)
	{
		super(device, view);
	}
}
