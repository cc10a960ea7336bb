/*
 * Holds a list and hands it to the ComboField's applyItems when run, so the item update can be
 * queued as a Runnable.
 */
package app.device;

import java.util.List;

class ListUpdateTask implements Runnable
{
    private final List items;
    private final ComboField target;

    ListUpdateTask(ComboField target, List items)
    {
        this.target = target;
        this.items = items;
    }

    public void run()
    {
        this.target.applyItems(items);
    }
}
