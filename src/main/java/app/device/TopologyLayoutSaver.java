package app.device;

/**
 * Handler of View>Save Topology Layout: saves the topology layout when it can be saved.
 */
public class TopologyLayoutSaver implements MenuHandler
{
    public TopologyLayoutSaver(AppContext context)
    {
    }

    public void prepare(String item)
    {
        if (LayoutSaver.canSave())
            LayoutSaver.save();
    }

    /**
     * Saving opens no window.
     */
    public ActionRequest launch(String item)
    {
        return null;
    }

    public boolean isActive(String item)
    {
        return LayoutSaver.canSave();
    }

    public void setLabel(String item, String label)
    {
    }
}
