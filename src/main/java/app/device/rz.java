package app.device;

/** The QoS Maps page of a device: a model's page lays out its map tabs in buildLayout. */
public abstract class rz extends AbstractDialogPanel
{
    protected abstract void buildLayout();

    /** The page's name, which is also its help topic. */
    protected void setPageName(String name)
    {
        setHelpId(name);
    }

    protected void buildComponents()
    {
        buildLayout();
    }
}
