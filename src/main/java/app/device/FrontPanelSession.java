package app.device;

import javax.swing.SwingUtilities;

/**
 * The opening of the front panel window: runs the task that reads the window's data off the
 * event thread, then FrontPanelStopTask draws and shows the window on the event thread. The
 * controller's session also holds the current window, whether an opening runs, and whether the
 * window was closed meanwhile (stopped).
 */
class FrontPanelSession implements Runnable
{
    private final FrontPanelController controller;
    private Runnable task;
    private boolean running;
    private boolean stopped;
    private ActionRequest current;

    FrontPanelSession(FrontPanelController controller, Runnable task)
    {
        this.controller = controller;
        this.task = task;
    }

    static FrontPanelController getController(FrontPanelSession session)
    {
        return session.controller;
    }

    static Runnable getTask(FrontPanelSession session)
    {
        return session.task;
    }

    /** Opens the window: the task runs on the cluster notifier, unless an opening runs already. */
    synchronized void start(ActionRequest window)
    {
        if (running)
            return;
        current = window;
        stopped = false;
        running = true;
        controller.clusterContext.getNotifier().addListener(this);
    }

    public void run()
    {
        try
        {
            task.run();
        }
        finally
        {
            SwingUtilities.invokeLater(new FrontPanelStopTask(this));
        }
    }

    synchronized void setTask(Runnable task)
    {
        this.task = task;
    }

    synchronized void setRunning(boolean running)
    {
        this.running = running;
    }

    synchronized boolean isStopped()
    {
        return stopped;
    }

    synchronized void setStopped(boolean stopped)
    {
        this.stopped = stopped;
    }

    synchronized ActionRequest getCurrent()
    {
        return current;
    }

    synchronized void setCurrent(ActionRequest window)
    {
        current = window;
    }

    /**
     * Shows the opened window after the tree redraw that refreshTree queued, so that the window
     * is packed, and its divider placed, around the filled device tree.
     */
    void finish()
    {
        final ActionRequest window = getCurrent();
        if (window != null)
            SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    window.show();
                }
            });
    }
}
