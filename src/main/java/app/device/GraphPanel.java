package app.device;

import custom.CiscoChartPanel;

import javax.swing.JTextArea;

/**
 * A page that graphs statistics polled from a device: a header, a chart, a text area with the
 * latest values and a footer in one layout group, and a Refresh button. A subclass adds its
 * choosers in initialize and makes its poller in createPoller; the poller feeds pollTarget.
 */
public abstract class GraphPanel extends BasePage
{
    protected FieldGroup layout;
    protected LabelCell titleLabel;
    protected PanelWrapper headerPanel;
    protected PanelWrapper footerPanel;
    protected PanelWrapper chartPanel;
    protected PanelWrapper graphArea;
    protected LabeledButton refreshButton;
    protected CiscoChartPanel pollTarget = new CiscoChartPanel();
    protected JTextArea valueText = new JTextArea(4, 40);
    protected GraphPanel pollOwner = this;
    protected int pollInterval = 5000;
    protected StatsPoller poller;

    public GraphPanel(AppContext context)
    {
        super(context);
    }

    /** Adds the subclass's fields to the layout; runs after buildUi. */
    public abstract void initialize();

    protected boolean isPollingEnabled()
    {
        return false;
    }

    protected void createPoller()
    {
    }

    /** Reads the polling settings; the default keeps a 5 second interval. */
    protected void loadSettings()
    {
    }

    protected void stopPolling()
    {
    }

    public void buildUi()
    {
        layout = new FieldGroup(1);
        titleLabel = new LabelCell("");
        headerPanel = new PanelWrapper(new javax.swing.JLabel(" "));
        footerPanel = new PanelWrapper(new javax.swing.JLabel(" "));
        chartPanel = new PanelWrapper(pollTarget);
        valueText.setEditable(false);
        graphArea = new PanelWrapper(valueText);
        layout.add(headerPanel);
        layout.add(footerPanel);
        addComponent(layout);
        refreshButton = new LabeledButton("Refresh");
        refreshButton.setSequenceListener(this);
        addComponent(refreshButton);
    }

    /** A load of the page loads its Refresh button too: the subclass starts or retargets its poller there. */
    public void onLoad()
    {
        super.onLoad();
        try {
            onSequenceLoad(refreshButton);
        } catch (Exception e) {
            showError(e.getMessage());
        }
    }

    /** A click on Refresh commits the button: the graph is refreshed as by a load. */
    public boolean onSequenceSave(BaseComponent2 c)
        throws Exception
    {
        if (c == refreshButton)
            onSequenceLoad(c);
        return true;
    }

    /** 1 shows the chart, 0 the latest values as text. */
    protected void setDefaultView(int view)
    {
        chartPanel.setVisible(view == 1);
        graphArea.setVisible(view != 1);
    }

    /** The poller's latest values, shown in the text view. */
    void showValues(String text)
    {
        valueText.setText(text);
    }

    protected void buildComponents()
    {
        loadSettings();
        buildUi();
        initialize();
        if (isPollingEnabled())
            createPoller();
    }

    /** Closing the window, by Cancel or by its frame's own close, stops the polling. */
    protected void onWindowClosed()
    {
        if (poller != null)
            stopPolling();
    }
}
