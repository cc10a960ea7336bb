package app.device;

/**
 * The LRE rate-selection panel: the status rows of the sequences, the selected rate text and the
 * upgrade flags that StatusUpgradeTask and RateSelectionTask read through the static accessors.
 */
class SequencePanel extends BasePage
{
    private WDTaskTable statusRows;
    private StringTextCell selection;
    private boolean upgrading;
    private boolean syncRunning;

    SequencePanel(AppContext context)
    {
        super(context);
    }

    /** The status table (one TaskRow per sequence task) and the rate selection field. */
    protected void buildComponents()
    {
        setTitle("LRE Rate Selection");
        setHelpId("ratewin");
        statusRows = new WDTaskTable(context, new String[] { "Name", "Enabled", "Target", "Status", "Active" });
        addComponent(statusRows);
        selection = new StringTextCell("Rate Selection:", 20);
        addComponent(selection);
    }

    static AppContext getAppContext(SequencePanel panel)
    {
        return panel.context;
    }

    static boolean isUpgrading(SequencePanel panel)
    {
        return panel.upgrading;
    }

    static void setUpgrading(SequencePanel panel, boolean upgrading)
    {
        panel.upgrading = upgrading;
    }

    static void setSyncRunning(SequencePanel panel, boolean running)
    {
        panel.syncRunning = running;
    }

    static WDTaskTable getStatusRows(SequencePanel panel)
    {
        return panel.statusRows;
    }

    static StringTextCell getSelection(SequencePanel panel)
    {
        return panel.selection;
    }

    static void showError(SequencePanel panel, String message)
    {
        panel.showError(message);
    }
}
