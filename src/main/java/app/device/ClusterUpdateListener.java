package app.device;

/**
 * Brings a front panel up to date with the current cluster data: prunes its selection and
 * redraws its tree, panels and LEDs (FrontPanelView.update).
 */
public class ClusterUpdateListener implements Runnable
{
	private static final Logger log = Logger.getLogger(2);
	private final FrontPanelView view;

	public ClusterUpdateListener(FrontPanelView view)
	{
		this.view = view;
	}

	public void run()
	{
		try
		{
			view.update(view.dataCollector.get("clusterdata"));
		}
		catch (ClusterException e)
		{
			log.error("FrontPanelView: Error while getting [clusterdata] - " + e.getMessage());
		}
	}
}
