package app.device;

/**
 * Runs the tasks handed to it (front panel updates, refreshes, the start-up task) in the order
 * given, on its own worker threads, off the event thread.
 */
public class ClusterNotifier
{
	private final JobScheduler queue;

	public ClusterNotifier(String name)
	{
		queue = new JobScheduler(name);
	}

	public void addListener(Runnable task)
	{
		queue.schedule(task);
	}
}
