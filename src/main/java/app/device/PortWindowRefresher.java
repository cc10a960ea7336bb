package app.device;

/**
 * Runnable that applies the given panel's pending work through ConfigStatusPanel.applyPending.
 */
class PortWindowRefresher implements Runnable
{
	private final ConfigStatusPanel panel;

	PortWindowRefresher(ConfigStatusPanel panel)
	{
		this.panel = panel;
	}

	public void run()
	{
		ConfigStatusPanel.applyPending(panel);
	}
}
