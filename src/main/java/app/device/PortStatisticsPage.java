/*
 * Fills a read-only report for the switch chosen in the device selector. It lists the ports from
 * show interfaces status, then runs show controllers ethernet-controller for each port and adds
 * one row of that port's counters. A switch with n ports therefore costs n+1 commands.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Reports > Port Statistics: the traffic and error counters of each port of the chosen switch, as
 * its Ethernet controller counts them (EthernetCounters).
 */
public class PortStatisticsPage extends ReportPage
{
    /**
     * The order of these headings must match the order of the values in each row added by
     * loadSettings.
     */
    static final String[] COLUMNS = { "Port", "Received Frames", "Transmitted Frames", "Received Bytes", "Transmitted Bytes",
        "Collision Frames", "Transmit Errors", "Discarded Frames" };

    DefaultTableModel rows = readOnlyRows(COLUMNS);

    public PortStatisticsPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Port Statistics");
        setHelpId("portstat");
        setSize(800, 420);
        addDeviceSelector(new Network(context, null, this));
        addReport(rows, 760, 240);
    }

    public synchronized void loadSettings(BaseComponent2 c) throws Exception
    {
        // The table is cleared first, so a reload does not append to it and an empty selection
        // leaves it empty.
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
            // The port is shown in short form, while the command above uses the formatted full
            // name.
            rows.addRow(new Object[] { InterfaceNames.shortName(port), counters.getReceived("Frames"), counters.getTransmitted("Frames"),
                counters.getReceived("Bytes"), counters.getTransmitted("Bytes"), new Long(counters.getCollisionFrames()),
                new Long(counters.getErrorFrames()), new Long(counters.getDiscardedFrames()) });
        }
    }
}
