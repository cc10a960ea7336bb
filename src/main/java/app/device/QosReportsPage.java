package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The QoS Reports window (Reports > QoS Reports...): whether the chosen switch applies QoS, and
 * each of its policy maps with its classes and the interfaces it is attached to, read from the
 * switch each time the window loads.
 */
public class QosReportsPage extends BasePage
{
    static final String[] COLUMNS = { "Policy", "Classes", "Inbound Interfaces", "Outbound Interfaces" };

    protected Network devices;
    protected LabelCell statusField;
    protected AclTarget policyTable;

    public QosReportsPage(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("QoS Reports");
        setButtonFlags(OK | REFRESH | HELP);
        setSize(560, 380);
        devices = new Network(context, null, this);
        devices.setMenuPath(">Reports>QoS Reports...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);
        statusField = new LabelCell("QoS:", "");
        addComponent(statusField);
        policyTable = new AclTarget(COLUMNS);
        policyTable.setPreferredSize(500, 150);
        policyTable.setSequenceListener(this);
        addComponent(policyTable);
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            startAsync();
        }
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (c != policyTable || device == null) {
            return;
        }
        statusField.setTextSafely(device.getSession().execute("/exec/show/mls/qos/CR")[0].trim());
        AbstractVlanModel maps = (AbstractVlanModel)device.getAdapter(AbstractVlanModel.class, this);
        List ports = maps.getPolicies();
        List rows = new ArrayList();
        for (Iterator i = maps.getPolicyList().iterator(); i.hasNext();) {
            NamedEntryList policy = (NamedEntryList)i.next();
            StringBuffer in = new StringBuffer(), out = new StringBuffer();
            for (Iterator p = ports.iterator(); p.hasNext();) {
                ConfigRow port = (ConfigRow)p.next();
                if (port.getInboundName().equals(policy.getName())) {
                    in.append(in.length() > 0 ? ", " : "").append(port.getName());
                }
                if (port.getOutboundName().equals(policy.getName())) {
                    out.append(out.length() > 0 ? ", " : "").append(port.getName());
                }
            }
            rows.add(new DataRow(new Object[] { policy.getName(), join(policy.getItems()), in.toString(), out.toString() }, new int[] { 0 }));
        }
        policyTable.setRows(rows);
    }

    private static String join(List items)
    {
        StringBuffer b = new StringBuffer();
        for (Iterator i = items.iterator(); i.hasNext();) {
            b.append(b.length() > 0 ? ", " : "").append(i.next());
        }
        return b.toString();
    }
}
