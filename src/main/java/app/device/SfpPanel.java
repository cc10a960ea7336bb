package app.device;

/**
 * Front panel of the 2912MF XL: its twelve fixed ports in a row and the modules of its slots, as
 * ModuleListPanel lays them out.
 */
public class SfpPanel extends ModuleListPanel
{
	public SfpPanel(Device device, ChassisView view)
	{
		super(device, view);
	}
}
