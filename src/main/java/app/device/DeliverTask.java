/*
 * Runnable that hands one entry to one observer's update method. EntryQueue schedules one per
 * listener when a new, different entry arrives.
 */
package app.device;

final class DeliverTask implements Runnable {
    private final EntryQueue owner;
    private DataObserver listener;
    private ClusterResult entry;

    DeliverTask(EntryQueue owner, DataObserver listener, ClusterResult entry) {
        this.owner    = owner;
        this.listener = listener;
        this.entry  = entry;
    }

    public void run() {
        listener.update(entry);
    }
}
