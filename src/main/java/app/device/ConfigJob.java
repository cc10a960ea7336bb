package app.device;

import java.util.Arrays;

/**
 * The configuration job of one device. While a wizard configures the device the job is locked for
 * the wizard's threads and carries the log they write to; a lock lapses when all its threads have
 * ended. A thread that already holds the job gets the job's log from lock(Thread), so nested steps
 * write to the same log and leave the release to the holder.
 */
public class ConfigJob
{
	private final Device device;
	private Thread[] owners;
	private ProgressLog log;

	public ConfigJob(Device device)
	{
		this.device = device;
	}

	/** The log of the job, when thread t holds it; JobException otherwise. */
	public synchronized ProgressLog lock(Thread t) throws JobException
	{
		if (owners == null || !Arrays.asList(owners).contains(t))
			throw new JobException("The configuration job of " + device.getDisplayName()
				+ " is not held by " + t.getName());
		return log;
	}

	/** Locks the job for the threads, which write to log; JobException while other threads hold it. */
	public synchronized void lock(Thread[] threads, ProgressLog log) throws JobException
	{
		if (owners != null && isAlive(owners))
			throw new JobException(device.getDisplayName() + " is being configured by another job");
		this.owners = threads.clone();
		this.log = log;
	}

	/** Releases the job that the threads hold. */
	public synchronized void unlock(Thread[] threads) throws JobException
	{
		if (owners == null || !Arrays.equals(owners, threads))
			throw new JobException("The configuration job of " + device.getDisplayName()
				+ " is not held by these threads");
		owners = null;
		log = null;
	}

	private static boolean isAlive(Thread[] threads)
	{
		for (int i = 0; i < threads.length; i++)
			if (threads[i].isAlive())
				return true;
		return false;
	}
}
