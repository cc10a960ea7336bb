package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The "stack" adapter: keeps the switches that discovery found, from which the members of each
 * stack are read. Its result is itself, refreshed by every discovery.
 */
public class StackModule extends ClusterResult implements ClusterSource, ClusterStackService
{
	protected AppContext context;
	protected UserNotifier notifier;
	protected ProgressMonitor progress;
	private List members = new ArrayList();

	public StackModule(AppContext context)
	{
		this.context = context;
	}

	public void setListeners(UserNotifier notifier, ProgressMonitor progress)
	{
		this.notifier = notifier;
		this.progress = progress;
	}

	/** Replaces the switches with those of the latest discovery. */
	public synchronized void setMembers(List switches)
	{
		members = new ArrayList(switches);
	}

	/** Adds switches not yet known. */
	public synchronized void registerDevices(List devices)
	{
		for (Iterator it = devices.iterator(); it.hasNext();)
		{
			Object device = it.next();
			if (!members.contains(device))
				members.add(device);
		}
	}

	public ClusterResult fetch()
	{
		return this;
	}

	public synchronized List queryList(String stackName) throws ClusterException
	{
		for (Iterator it = members.iterator(); it.hasNext();)
		{
			Device d = (Device)it.next();
			if (d instanceof CommonSwitch2 && !((CommonSwitch2)d).isLogicalStackMember()
				&& d.getName() != null && d.getName().equals(stackName))
				return DeviceTreeUtil.getStackMembers(members, d);
		}
		throw new ClusterException("No stack named [" + stackName + "]");
	}

	public List queryListByName(String stackName) throws ClusterException
	{
		List names = new ArrayList();
		for (Iterator it = queryList(stackName).iterator(); it.hasNext();)
			names.add(((Device)it.next()).getName());
		return names;
	}

	/**
	 * The members of a stack from a switch's version output, one record line per member; output
	 * that could not be read: CliException.
	 */
	public static List getMembers(String versionOutput) throws CliException
	{
		if (versionOutput == null || versionOutput.indexOf("Operation timed out") != -1)
			throw new CliException("No version output" + (versionOutput == null ? "" : " - " + versionOutput));
		List lines = new ArrayList();
		String[] all = versionOutput.split("\n");
		for (int i = 0; i < all.length; i++)
			if (all[i].trim().length() > 0)
				lines.add(all[i].trim());
		return lines;
	}
}
