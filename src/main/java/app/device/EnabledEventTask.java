package app.device;

import java.awt.event.ActionEvent;

/**
 * Follows a change of the front panel's enabled devices: redraws the panels, then reads the LEDs
 * of the new selection.
 */
public class EnabledEventTask implements Runnable
{
	private final FrontPanelView view;
	private final ActionEvent event;

	public EnabledEventTask(FrontPanelView view, ActionEvent event)
	{
		this.view = view;
		this.event = event;
	}

	public void run()
	{
		FrontPanelView.log.info("FrontPanelMediator - enabled devices changed (" + event.getID() + ")");
		view.refreshPanels();
		view.dataCollector.refresh("clusterLED");
	}
}
