package app.device;

/**
 * The event-thread step of a topology update: shows the window and lays out its scroll pane.
 */
public class UpdateTask implements Runnable
{
    private final TopologyUpdateRunnable update;

    public UpdateTask(TopologyUpdateRunnable update)
    {
        this.update = update;
    }

    public void run()
    {
        Controller view = TopologyUpdateRunnable.getView(update);
        view.window.show();
        view.topology.revalidate();
    }
}
