package app.device;

/**
 * Handler of View>Automatic Topology Layout: arranges the nodes of the open topology window around
 * the command switch. It opens no window; with no topology window open it does nothing.
 */
public class AutomaticLayoutHandler implements MenuHandler
{
    private final AppContext context;

    public AutomaticLayoutHandler(AppContext context)
    {
        this.context = context;
    }

    public void prepare(String item)
    {
    }

    public ActionRequest launch(String item)
    {
        try
        {
            Controller.arrange(((ClusterData)context.getClusterService().getAdapter("clusterdata")).getCommander());
        }
        catch (ClusterException e)
        {
            Controller.log.error("AutomaticLayout: Unable to read [clusterdata] - " + e.getMessage());
        }
        return null;
    }

    public boolean isActive(String item)
    {
        return Controller.getOpen() != null;
    }

    public void setLabel(String item, String label)
    {
    }
}
