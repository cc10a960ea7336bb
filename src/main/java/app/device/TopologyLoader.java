package app.device;

/**
 * Loads the saved topology layout at start-up, before the topology window opens.
 */
public final class TopologyLoader
{
    private TopologyLoader()
    {
    }

    public static void load(AppContext context)
    {
        LayoutSaver.load();
    }
}
