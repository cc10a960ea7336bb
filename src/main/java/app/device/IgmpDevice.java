package app.device;

import java.io.BufferedReader;
import java.util.List;
import java.util.Vector;

/**
 * The IGMP snooping data of a switch: the multicast routers read from the reply of
 * "show ip igmp snooping mrouter" by an IgmpMrouterReader, which notifies this object as rows
 * arrive and calls finishReading at the end.
 */
public class IgmpDevice
{
    static Logger log = Logger.getLogger(2);

    BufferedReader reader;
    final List routers = new Vector();

    /** The reader is through: waiters on this object wake up and find the list complete. */
    synchronized void finishReading()
    {
        reader = null;
        notifyAll();
    }
}
