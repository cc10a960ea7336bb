package app.device;

import java.util.Calendar;

/**
 * One result of a cluster adapter (cluster data, LED data ...), kept in the adapter's entry
 * queue; the queue stamps it with the time it was added.
 */
public abstract class ClusterResult {

    private Calendar timestamp;

    public Calendar getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Calendar timestamp) {
        this.timestamp = timestamp;
    }
}
