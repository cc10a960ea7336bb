package app.device;

/**
 * Front panel of the 3550-24: 24 ports in vertical pairs, in two blocks of twelve, and its two
 * GBIC ports at the right, as SmallPortPanel lays them out.
 */
public class Catalyst3550View extends SmallPortPanel
{
	public Catalyst3550View(Device device, ChassisView view)
	{
		super(device, view);
	}
}
