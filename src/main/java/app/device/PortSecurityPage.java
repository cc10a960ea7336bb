package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The Port Security page (Port>Port Security...): the device's layer-2 ports and whether port
 * security is on for each; a changed row sets or clears switchport port-security on its port. The
 * port chosen on the front panel (the port popup's Port Security...) is the row selected.
 */
public class PortSecurityPage extends ve
{
    private AclTarget portTable;

    private final int[] rowFlags = { 0 };

    public void buildComponents()
    {
        setTitle("Port Security");
        setHelpId("portsec");
        portTable = new AclTarget(new String[] { "Interface", "Port Security" });
        portTable.setSelectionMode(1);
        portTable.setPreferredSize(500, 150);
        portTable.setSortColumn(-1);
        portTable.setEditable(new boolean[] { false, true });
        portTable.setColumnEditors(new PageEditorFactory[] { null, new CheckItem() });
        portTable.setSequenceListener(this);
        addComponent(portTable);
    }

    public void onSequenceLoad(BaseComponent2 c)
    {
        Device device = (Device) getDevice();
        DeviceBase cli = device.getConsole();
        String[] names = cli.getPortSecurityNames(device.getSwitchId());
        String[] states = cli.getPortSecurityStates(device.getSwitchId());
        List rows = new ArrayList();
        List listed = new ArrayList();
        for (int i = 0; i < names.length && i < states.length; i++) {
            if (names[i] != null && names[i].length() > 0) {
                rows.add(new RowData(new Object[] { names[i], Boolean.valueOf("enabled".equals(states[i])) }, rowFlags));
                listed.add(names[i]);
            }
        }
        portTable.setRows(rows);
        portTable.setSelectedIndex(new PortDataSource(context).indexOfSelected(device, listed));
    }

    /** Sends each changed row; a row the switch refuses is marked with its answer. */
    public boolean onSequenceSave(BaseComponent2 c)
    {
        Device device = (Device) getDevice();
        DeviceBase cli = device.getConsole();
        boolean ok = true;
        for (Iterator i = portTable.getChangedRows().iterator(); i.hasNext();) {
            BuPair row = (BuPair) i.next();
            boolean on = ((Boolean) row.second.get(1)).booleanValue();
            String error = cli.configureInterface(device.getSwitchId(), (String) row.second.get(0),
                (on ? "" : "no/") + "switchport/port-security");
            if (error != null && error.length() > 0) {
                portTable.updateRow(row, false, 1, error);
                showError(row.second.get(0) + ": " + error);
                ok = false;
            } else {
                portTable.updateRow(row, true, null);
            }
        }
        return ok;
    }
}
