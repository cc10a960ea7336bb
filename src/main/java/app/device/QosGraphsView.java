package app.device;

import java.util.List;

import custom.CiscoChartPanel;

/**
 * The QoS Graphs window (Reports > QoS Graphs...): the packet counts of one DSCP value on one
 * interface of the chosen switch, plotted over time (DscpChartTask reads them every few seconds).
 * Apply starts the graph of the interface, DSCP value and series chosen.
 */
public class QosGraphsView extends BasePage
{
    static final String[] SERIES = { "Ingress: Incoming", "Ingress: Policed", "Ingress: Dropped", "Ingress: Unchanged",
        "Ingress: Classified", "Egress: Outgoing", "Egress: Policed", "Egress: Dropped" };

    protected Network devices;
    protected ComboField portField;
    protected LongTextCell dscpField;
    protected CheckItem[] seriesFields = new CheckItem[SERIES.length];
    protected CiscoChartPanel chart = new CiscoChartPanel();
    protected DscpChartTask task = new DscpChartTask(chart, 500, 250);

    public QosGraphsView(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Graphs");
        setButtonFlags(OK | APPLY | HELP);
        devices = new Network(context, new PageClassMatcher(ClusterClient.class), this);   // switches whose DSCP counts can be read
        devices.setMenuPath(null);
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        portField = new ComboField("Interface:");
        portField.setSequenceListener(this);
        addComponent(portField);
        dscpField = new LongTextCell("DSCP [0 - 63]:", 0L, 0L, 63L);
        addComponent(dscpField);
        FieldGroup series = new FieldGroup(4);
        series.setCaption("Series");
        series.setBordered(true);
        for (int i = 0; i < SERIES.length; i++) {
            seriesFields[i] = new CheckItem(SERIES[i]);
            seriesFields[i].setChecked(i == 0 || i == 5);
            series.add(seriesFields[i]);
        }
        addGroup(series);
        addComponent(new PanelWrapper(chart));
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    /** The interfaces of the switch; the one chosen stays chosen, as the graph plots it. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c != portField || device == null) {
            return;
        }
        Object chosen = portField.getSelectedItem();
        List names = InterfaceStatus.names(device);
        portField.setItems(names);
        if (names.contains(chosen)) {
            portField.setSelectedItem(chosen);
        }
    }

    /** Starts the graph of the chosen interface, DSCP value and series; a wrong DSCP value is refused. */
    public boolean saveAll() throws Exception
    {
        if (!super.saveAll() || devices.getDevice() == null || portField.getSelectedItem() == null) {
            return false;
        }
        task.setDevice(devices.getDevice());
        task.setInterfaceName((String)portField.getSelectedItem());
        for (int i = 0; i < SERIES.length; i++) {
            task.setSeriesEnabled(i, seriesFields[i].isChecked());
        }
        task.setDscp(dscpField.getOriginalValue().intValue());
        return true;
    }

    /** Closing the window stops the graph's updates. */
    protected void onWindowClosed()
    {
        task.setActive(false);
    }
}
