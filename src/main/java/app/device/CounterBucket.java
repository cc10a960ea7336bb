package app.device;

import java.util.ArrayList;

/**
 * Two lists of counters (e.g. incoming and outgoing) for the indexes low to high (inclusive) of
 * one section of the QoS statistics, as their source parsed them.
 */
public class CounterBucket
{
    private final StatsSource source;
    private final int low;
    private final int high;
    private final ArrayList first = new ArrayList();
    private final ArrayList second = new ArrayList();

    public CounterBucket(StatsSource source, int low, int high)
    {
        this.source = source;
        this.low = low;
        this.high = high;
    }

    public ArrayList getFirstList()
    {
        return first;
    }

    public ArrayList getSecondList()
    {
        return second;
    }

    /** Nothing was read into it yet. */
    public boolean isUnused()
    {
        return first.isEmpty() && second.isEmpty();
    }

    /** The lists don't hold one counter per index: the read was cut off and must be redone. */
    public boolean isLocked()
    {
        int n = high - low + 1;
        return first.size() != n || (!second.isEmpty() && second.size() != n);
    }

    /** 0: the first index; 1 and 2: the totals of the first and second list; null when unread. */
    public Object valueAt(int i)
    {
        if (i == 0)
            return new Integer(low);
        ArrayList list = i == 1 ? first : i == 2 ? second : null;
        if (list == null || list.isEmpty())
            return null;
        long sum = 0;
        for (int k = 0; k < list.size(); k++)
            sum += ((Integer) list.get(k)).longValue();
        return new Long(sum);
    }

    /** The two totals as one table row. */
    public Object[] rowValues()
    {
        return new Object[] { valueAt(1), valueAt(2) };
    }
}
