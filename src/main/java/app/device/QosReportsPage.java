/*
 * Builds a read-only report for the chosen switch: a status line with the answer to "show mls
 * qos", then one table row per policy map. loadSettings clears the table, then reads the policy
 * maps and each port's attached policies through the switch's AbstractVlanModel adapter. For each
 * policy it scans every port and gathers the names of those whose inbound or outbound policy name
 * matches it.
 */
package app.device;

import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableModel;

/**
 * Reports > QoS Reports: whether the chosen switch applies QoS, and each of its policy maps with
 * its classes and the interfaces it is attached to.
 */
public class QosReportsPage extends ReportPage
{
    static final String[] COLUMNS = { "Policy", "Classes", "Inbound Interfaces", "Outbound Interfaces" };

    /**
     * Emptied at the start of each load, so a refresh replaces the rows instead of adding to them.
     */
    DefaultTableModel rows = readOnlyRows(COLUMNS);
    JLabel status = new JLabel(" ");

    public QosReportsPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("QoS Reports");
        setSize(600, 400);
        addDeviceSelector(new Network(context, null, this));
        devices.setMenuPath(">Reports>QoS Reports...");
        addComponent(new PanelWrapper(status));
        addReport(rows, 560, 200);
    }

    public synchronized void loadSettings(BaseComponent2 c) throws Exception
    {
        rows.setRowCount(0);
        Device device = devices.getDevice();
        // With no switch chosen, the table stays empty and the status line keeps its previous
        // text.
        if (device == null) {
            return;
        }
        String reply = device.getSession().execute("/exec/show/mls/qos/CR")[0];
        status.setText("QoS: " + (reply == null ? "" : reply.trim()));
        AbstractVlanModel maps = (AbstractVlanModel)device.getAdapter(AbstractVlanModel.class, this);
        // Read once before the loop, so every policy is matched against the same port list.
        List ports = maps.getPolicies();
        for (Iterator i = maps.getPolicyList().iterator(); i.hasNext();) {
            NamedEntryList policy = (NamedEntryList)i.next();
            StringBuffer in = new StringBuffer(), out = new StringBuffer();
            for (Iterator p = ports.iterator(); p.hasNext();) {
                ConfigRow port = (ConfigRow)p.next();
                if (port.getInboundName().equals(policy.getName())) {
                    // The separator is added only before the second and later names, so ports A
                    // and B give "A, B".
                    in.append(in.length() > 0 ? ", " : "").append(port.getName());
                }
                if (port.getOutboundName().equals(policy.getName())) {
                    out.append(out.length() > 0 ? ", " : "").append(port.getName());
                }
            }
            rows.addRow(new Object[] { policy.getName(), join(policy.getItems()), in.toString(), out.toString() });
        }
    }

    private static String join(List items)
    {
        StringBuffer b = new StringBuffer();
        for (Iterator i = items.iterator(); i.hasNext();) {
            // Each class is shown through its own toString, comma-separated the same way.
            b.append(b.length() > 0 ? ", " : "").append(i.next());
        }
        return b.toString();
    }
}
