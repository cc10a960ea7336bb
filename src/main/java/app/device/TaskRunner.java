package app.device;

/**
 * Follows one background task of a page. Its CallbackTask brings each outcome to the event
 * thread: while work is pending the page shows it on its status line, and when it is done the
 * target is shown anew and the runner finishes.
 */
class TaskRunner
{
    /** The result a runner finishes with when the task delivered none. */
    static final Object defaultResult = null;

    private boolean running;
    private Object result;

    static void runTask(TaskRunner runner, boolean pending, BaseComponent2 target, BasePage model)
    {
        runner.running = pending;
        model.setStatus(pending ? 1 : 0, pending ? "Working..." : null);
        if (!pending) {
            target.refresh();
        }
    }

    /** Ends the run: still running only when it neither stopped nor failed. */
    void finish(boolean running, boolean failed, Object result)
    {
        this.running = running && !failed;
        this.result = result;
    }
}
