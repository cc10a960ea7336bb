package app.device;

/**
 * Redraws a front panel's device tree from its cluster data and selection; run on the event
 * thread. A front panel without a tree has nothing to redraw.
 */
public class ModelTreeRefresh implements Runnable
{
	private final FrontPanelView view;

	public ModelTreeRefresh(FrontPanelView view)
	{
		this.view = view;
	}

	public void run()
	{
		if (view.panelUpdater == null)
			return;
		view.panelUpdater.treeModel.setDevices(DeviceTreeUtil.getDevices(view.getClusterData()), view.selectedDevices);
	}
}
