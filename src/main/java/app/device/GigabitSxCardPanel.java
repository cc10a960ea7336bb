package app.device;

/**
 * Front panel of the 2950SX-24: 24 ports in groups of eight and its two 1000Base-SX ports, as
 * GigabitSxModulePanel lays them out.
 */
public class GigabitSxCardPanel extends GigabitSxModulePanel
{
	public GigabitSxCardPanel(Device device, ChassisView view)
	{
		super(device, view);
	}
}
