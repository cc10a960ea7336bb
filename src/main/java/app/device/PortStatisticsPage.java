package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Reports > Port Statistics: the traffic and error counters of each port of the chosen switch, as
 * its Ethernet controller counts them (EthernetCounters).
 */
public class PortStatisticsPage extends BasePage implements PageEventListener
{
    static final String[] COLUMNS = { "Port", "Received Frames", "Transmitted Frames", "Received Bytes", "Transmitted Bytes",
        "Collision Frames", "Transmit Errors", "Discarded Frames" };

    Network devices;
    private FieldGroup report;
    DefaultTableModel rows = new DefaultTableModel(COLUMNS, 0)
    {
        public boolean isCellEditable(int row, int column)
        {
            return false;
        }
    };

    public PortStatisticsPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Port Statistics");
        setHelpId("portstat");
        setButtonFlags(REFRESH | CANCEL | HELP);
        setSize(800, 420);
        devices = new Network(context, null, this);
        devices.addListener(this);
        addGroup(devices);
        report = new FieldGroup();
        JTable table = new JTable(rows);
        table.setPreferredScrollableViewportSize(new java.awt.Dimension(760, 240));
        report.add(new PanelWrapper(new JScrollPane(table)));
        addComponent(report);
        report.addPageListener(this);
    }

    /** Another switch chosen: its counters are read. */
    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            report.startAsync();
        }
    }

    public synchronized void loadSettings(BaseComponent2 c) throws Exception
    {
        rows.setRowCount(0);
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        CliSession cli = device.getConsole();
        List ports = InterfaceStatus.parse(cli.executeCommand(device.getCliPrefix(), "/exec/show/interfaces/status/CR")[0], true);
        for (Iterator i = ports.iterator(); i.hasNext();) {
            String port = ((InterfaceStatus)i.next()).name;
            EthernetCounters counters = new EthernetCounters(cli.executeCommand(device.getCliPrefix(),
                "/exec/show/controllers/ethernet-controller/" + CliSession.formatInterfaceName(port) + "/CR")[0]);
            rows.addRow(new Object[] { InterfaceNames.shortName(port), counters.getReceived("Frames"), counters.getTransmitted("Frames"),
                counters.getReceived("Bytes"), counters.getTransmitted("Bytes"), new Long(counters.getCollisionFrames()),
                new Long(counters.getErrorFrames()), new Long(counters.getDiscardedFrames()) });
        }
    }

    public boolean saveChanges(BaseComponent2 c)
    {
        return true;
    }
}
