package app.device;

import java.util.Iterator;

import javax.swing.table.DefaultTableModel;

/**
 * Reports > Inventory: the devices of the cluster, each with its model, address, serial number and
 * software and hardware versions, as discovery read them.
 */
public class InventoryPage extends ReportPage
{
    static final String[] COLUMNS = { "Host Name", "Device Type", "IP Address", "Serial Number", "Software Version", "Hardware Version" };

    DefaultTableModel rows = readOnlyRows(COLUMNS);

    public InventoryPage(AppContext context)
    {
        super(context);
    }

    protected void buildComponents()
    {
        setTitle("Inventory");
        setHelpId("inventory");
        setSize(760, 260);
        addReport(rows, 720, 160);
    }

    public void loadSettings(BaseComponent2 c) throws Exception
    {
        ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
        rows.setRowCount(0);
        for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
            Device d = (Device)i.next();
            rows.addRow(new Object[] { d.getName(), d.getModelName(), d.getAddress(), d.serialNumber, d.getSoftwareVersion(), d.hardwareVersion });
        }
    }
}
