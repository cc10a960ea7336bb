package app.device;

import java.util.List;

/**
 * The QoS Statistics window (Device > QoS > Statistics...): the policer statistics (in and out of
 * profile packets) of the chosen interface of the chosen switch, read from the switch each time
 * the window loads.
 */
public class QosStatisticsPage extends BasePage
{
    protected Network devices;
    protected ComboField portField;
    protected FieldGroup statsGroup;
    protected PolicerStatistics stats;

    public QosStatisticsPage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Statistics");
        setButtonFlags(OK | REFRESH | HELP);
        setSize(520, 560);
        devices = new Network(context, new PageClassMatcher(dda.class), this);   // switches whose policer statistics can be read
        devices.setMenuPath(null);
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        portField = new ComboField("Interface:");
        portField.setSequenceListener(this);
        portField.addCellListener(this);
        addComponent(portField);
        statsGroup = new FieldGroup();
        addGroup(statsGroup);
    }

    /** The interfaces of the switch; the first is chosen unless one was. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c != portField || device == null) {
            return;
        }
        Object chosen = portField.getSelectedItem();
        List names = InterfaceStatus.names(device);
        portField.setItems(names);
        Object port = names.contains(chosen) ? chosen : names.isEmpty() ? null : names.get(0);
        portField.setSelectedItem(port);
        showStatistics((String)port, false);   // the group loads it next
    }

    /** Another switch or interface was chosen: its statistics are shown. */
    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        } else if (c == portField) {
            showStatistics((String)portField.getSelectedItem(), true);
        }
    }

    /** Shows the statistics of the interface; load: read them now. */
    private void showStatistics(String port, boolean load)
    {
        if (stats != null) {
            statsGroup.remove(stats);
            stats = null;
        }
        if (port == null) {
            return;
        }
        stats = new PolicerStatistics(new StatsOwner(devices.getDevice(), port), context);
        statsGroup.add(stats);
        if (load) {
            stats.startAsync();
        }
    }
}
