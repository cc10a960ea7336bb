package app.device;

import java.io.BufferedReader;
import java.util.List;
import java.util.Vector;

/**
 * The multicast MAC addresses of a switch, read from the reply of "show mac multicast" by a
 * MacMulticastReader through the static accessors below.
 */
public class MacMulticastDevice
{
    static Logger log = Logger.getLogger(2);

    private BufferedReader reader;
    private final List macEntries = new Vector();

    static BufferedReader getReader(MacMulticastDevice d)
    {
        return d.reader;
    }

    static List getMacEntries(MacMulticastDevice d)
    {
        return d.macEntries;
    }

    /** The reader is through: waiters on the device wake up and find the list complete. */
    static void finishRead(MacMulticastDevice d)
    {
        synchronized (d) {
            d.reader = null;
            d.notifyAll();
        }
    }
}
