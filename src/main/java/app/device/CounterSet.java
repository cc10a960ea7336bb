package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Named counters of an interface, received (rxCounters) and transmitted (txCounters), as strings.
 * A subclass declares its counters in initCounters.
 */
public abstract class CounterSet
{
    protected final String mibspace;
    protected Map rxCounters = new HashMap();
    protected Map txCounters = new HashMap();

    public CounterSet(String mibspace)
    {
        this.mibspace = mibspace;
        initCounters();
    }

    protected abstract void initCounters();

    /**
     * Declares a counter at zero: direction 1 is received, 2 transmitted; a shared counter is kept
     * in the other direction too.
     */
    protected void addCounter(int direction, String name, boolean shared)
    {
        (direction == 1 ? rxCounters : txCounters).put(name, "0");
        if (shared)
            (direction == 1 ? txCounters : rxCounters).put(name, "0");
    }
}
