/*
 * Holds a flag and passes it to the ComboField's applyEnabled when run, so the change can be
 * queued as a Runnable.
 */
package app.device;

class BooleanUpdateTask implements Runnable
{
    private final boolean flag;
    private final ComboField target;

    BooleanUpdateTask(ComboField target, boolean flag)
    {
        this.target = target;
        this.flag = flag;
    }

    public void run()
    {
        this.target.applyEnabled(flag);
    }
}
