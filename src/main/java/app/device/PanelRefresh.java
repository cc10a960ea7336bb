package app.device;

/**
 * Redraws a front panel's canvas; run on the event thread.
 */
public class PanelRefresh implements Runnable
{
	private final FrontPanelView view;

	public PanelRefresh(FrontPanelView view)
	{
		this.view = view;
	}

	public void run()
	{
		view.panelView.revalidate();
		view.panelView.repaint();
	}
}
