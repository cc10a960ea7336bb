package app.device;

import java.util.LinkedList;

/**
 * Runs scheduled jobs in order on worker threads named after the scheduler. A new worker starts
 * unless an idle one is left for each queued job, so a job may schedule others and wait for them;
 * idle workers end after a minute.
 */
public class JobScheduler implements Runnable
{
	private static final Logger log = Logger.getLogger(2);
	private final String name;
	private final LinkedList jobs = new LinkedList();
	private int idle = 0;
	private int workers = 0;

	public JobScheduler(String name)
	{
		this.name = name;
	}

	public synchronized void schedule(Runnable job)
	{
		jobs.addLast(job);
		if (idle >= jobs.size())   // an idle worker for each queued job: a notified one counts as idle until it wakes
		{
			notify();
			return;
		}
		Thread worker = new Thread(this, name + "-" + (++workers));
		worker.setDaemon(true);
		worker.start();
	}

	/** A worker's loop. */
	public void run()
	{
		while (true)
		{
			Runnable job;
			synchronized (this)
			{
				if (jobs.isEmpty())
				{
					idle++;
					try
					{
						wait(60000);
					}
					catch (InterruptedException e)
					{
					}
					idle--;
					if (jobs.isEmpty())
						return;
				}
				job = (Runnable)jobs.removeFirst();
			}
			try
			{
				job.run();
			}
			catch (RuntimeException e)
			{
				log.error(name + ": job " + job + " failed", e);
			}
		}
	}
}
