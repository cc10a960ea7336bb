package app.device;

/**
 * The event-thread step of a topology update: lays out its scroll pane. The window was shown when it
 * opened (Controller.open); an update leaves it where it is among the other windows.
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
        view.topology.revalidate();
    }
}
