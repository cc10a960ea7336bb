/*
 * Replays setRegions with the stored list; RegionOverlay queues it via invokeLater so the call
 * runs on the event dispatch thread.
 */
package app.device;

import java.util.List;

class ListUpdater implements Runnable {
    private final List items;
    private final RegionOverlay target;

    ListUpdater(RegionOverlay target, List items) { this.target = target; this.items = items; }

    public void run() {
        target.setRegions(items);
    }
}
