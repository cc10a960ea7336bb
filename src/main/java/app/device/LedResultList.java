/*
 * Collects LedData entries that concurrent LedJobs add, and exposes them read-only.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * This class stores the LED data collected for a set of devices.
 */
public final class LedResultList extends ClusterResult {

    List entries = new ArrayList();

    /**
     * Synchronized because several scheduler threads add entries at once.
     */
    synchronized void addEntry(LedData e) {
        entries.add(e);
    }

    /**
     * Returns a read-only view backed by entries, not a copy.
     */
    public List getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * Each entry must be non-null and have its device set, or its toString throws.
     */
    public String toString() {
        Iterator iterator = entries.iterator();
        StringBuffer buff = new StringBuffer();

        while (iterator.hasNext()) {
            LedData data1 = (LedData) iterator.next();
            buff.append(data1.toString());
            buff.append("\n");
        }

        return buff.toString();
    }
}
