/*
 * Holds a set of queue-related settings, with one dirty flag for each group of settings. Every
 * setter raises its group's flag, so a caller can read isFlagSet to learn what changed and call
 * clearFlags to reset. The groups are: 0 entries, 1 params and pending, 2 results and sources, 3
 * statuses, 4 extras, 5 priority and limit, 6 listener, 7 order, 8 mapping. The two-slot arrays
 * take only indexes 0 and 1.
 */
package app.device;

public class ConfigState
{
	protected static int version;

	protected Object[] params;
	protected Object[] pendingParams;
	protected Object[] results;
	protected Object[] sources;
	protected Object[] statuses;
	protected Object[] extras;
	protected int[] order;
	protected int[] mapping;
	protected QueueDropPolicy listener;
	protected boolean ready;

	/**
	 * There are nine flags, indexed 0 to 8; an index outside that range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	boolean dirtyFlags[];
	QueueSet entries[];
	int priority;
	int limit;

	public boolean isFlagSet(int index)
	{
		return dirtyFlags[index];
	}

	public void clearFlags()
	{
		for(int i = 0; i < 9; i++)
			dirtyFlags[i] = false;
	}

	void setFlag(int index)
	{
		dirtyFlags[index] = true;
	}

	/**
	 * Indexes are 1-based: 1 and 2 map to entries[0] and entries[1], and any other index returns
	 * null.
	 */
	public QueueSet getEntry(int index)
	{
		if(index < 1 || index > 2)
			return null;
		else
			return entries[index - 1];
	}

	/**
	 * An out-of-range index is ignored and raises no flag.
	 */
	public void setEntry(int index, QueueSet newQueue)
	{
		if(index < 1 || index > 2)
			return;
		else
		{
			entries[index - 1] = newQueue;
			setFlag(0);
			return;
		}
	}

	public int getPriority()
	{
		return priority;
	}

	public void setPriority(int newPriority)
	{
		setFlag(5);
		priority = newPriority;
	}

	public int getLimit()
	{
		return limit;
	}

	public void setLimit(int newLimit)
	{
		setFlag(5);
		limit = newLimit;
	}

	public int[] getParam(int index)
	{
		return (int[])params[index];
	}

	/**
	 * Returns the stored array and clears the slot, so a second call for the same index returns
	 * null.
	 */
	public int[] takePending(int index)
	{
		int aint[] = (int[])pendingParams[index];
		pendingParams[index] = null;
		return aint;
	}

	public void setParam(int index, int aint[])
	{
		setFlag(1);
		params[index] = aint;
	}

	public void setPending(int index, int aint[])
	{
		setFlag(1);
		pendingParams[index] = aint;
	}

	public int[] getResult()
	{
		return (int[])results[0];
	}

	public int[] getResultAt(int index)
	{
		return (int[])results[index];
	}

	public int[] takeSource(int index)
	{
		int aint[] = (int[])sources[index];
		sources[index] = null;
		return aint;
	}

	/**
	 * Writes into results, not statuses, under flag 2; getResult and getResultAt read these values
	 * back.
	 */
	public void setStatus(int index, int aint[])
	{
		setFlag(2);
		results[index] = aint;
	}

	public void setSource(int index, int aint[])
	{
		setFlag(2);
		sources[index] = aint;
	}

	public int[] getStatus()
	{
		return (int[])statuses[0];
	}

	public int[] getStatusAt(int index)
	{
		return (int[])statuses[index];
	}

	public void setStatusAt(int index, int aint[])
	{
		setFlag(3);
		statuses[index] = aint;
	}

	public int[] getExtra(int index)
	{
		return (int[])extras[index];
	}

	public void setExtra(int index, int aint[])
	{
		setFlag(4);
		extras[index] = aint;
	}

	public int[] getOrder()
	{
		return order;
	}

	public void setOrder(int aint[])
	{
		setFlag(7);
		order = aint;
	}

	public int[] getMapping()
	{
		return mapping;
	}

	public void setMapping(int aint[])
	{
		setFlag(8);
		mapping = aint;
	}

	public QueueDropPolicy getListener()
	{
		return listener;
	}

	public void setListener(QueueDropPolicy listener)
	{
		setFlag(6);
		this.listener = listener;
	}

	public ConfigState()
	{
		params = new Object[2];
		pendingParams = new Object[2];
		results = new Object[2];
		sources = new Object[2];
		statuses = new Object[2];
		extras = new Object[2];
		entries = new QueueSet[2];
		order = null;
		ready = false;
		dirtyFlags = new boolean[9];
		clearFlags();
	}

}
