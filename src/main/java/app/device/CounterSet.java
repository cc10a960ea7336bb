package app.device;

import java.util.HashMap;
import java.util.Map;

/**
 * Named counters of an interface, received (rxCounters) and transmitted (txCounters), as strings,
 * read from the switch's counter text (mibspace): under a "Transmit ... Receive" heading, each line
 * holds a transmit counter, then from column COLUMN on a receive counter, each as "value name".
 * A subclass declares its counters in initCounters.
 */
public abstract class CounterSet
{
    static final int COLUMN = 41;

    protected final String mibspace;
    protected Map rxCounters = new HashMap();
    protected Map txCounters = new HashMap();

    public CounterSet(String mibspace)
    {
        this.mibspace = mibspace == null ? "" : mibspace;
        initCounters();
    }

    protected abstract void initCounters();

    /**
     * Declares a counter with its value in the text ("0" when the text has none): direction 1 is
     * received, 2 transmitted; a shared counter is read in the other direction too.
     */
    protected void addCounter(int direction, String name, boolean shared)
    {
        (direction == 1 ? rxCounters : txCounters).put(name, read(direction, name));
        if (shared)
            (direction == 1 ? txCounters : rxCounters).put(name, read(3 - direction, name));
    }

    /** The value of the named counter in the transmit (2) or receive (1) column of the text. */
    private String read(int direction, String name)
    {
        String[] lines = mibspace.split("\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            String column = direction == 2 ? line.substring(0, Math.min(COLUMN, line.length())) : line.length() > COLUMN ? line.substring(COLUMN) : "";
            column = column.trim();
            int space = column.indexOf(' ');
            if (space > 0 && column.substring(space + 1).equals(name) && column.substring(0, space).matches("[0-9]+"))
                return column.substring(0, space);
        }
        return "0";
    }

    public String getReceived(String name)
    {
        return (String)rxCounters.get(name);
    }

    public String getTransmitted(String name)
    {
        return (String)txCounters.get(name);
    }
}
