/*
 * Loads and saves the port monitoring of the monitor port chosen in a MonitorPortsDialog.
 * onSequenceLoad finds the device by name and takes the monitor port from the first selected row.
 * It splits the other ports into monitored and available by the monitor port's row of the VLAN
 * mask table, and keeps a copy of the monitored list. onSequenceSave compares the dialog's current
 * list with that copy, so a load must come first, and it sends each difference through send.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Loads and saves the monitored ports of a MonitorPortsDialog: the monitor port is the row chosen
 * in the dialog's port table (its port in column 0); the ports it monitors come from the switch's
 * port monitor table, and saving adds or removes "port monitor" lines on it.
 */
class PortSelectionHandler implements SequenceListener
{
    private final MonitorPortsDialog dialog;
    private Device device;
    private String monitorPort;
    /**
     * The monitored ports as last loaded or saved; a save sends only what differs from this list.
     */
    private List monitored = new ArrayList();

    PortSelectionHandler(MonitorPortsDialog dialog, PlaceholderClass placeholder)
    {
        this.dialog = dialog;
    }

    public void onSequenceLoad(BaseComponent2 target) throws Exception
    {
        // Reset first, so a failed lookup leaves save with nothing to send.
        device = null;
        ClusterData data = (ClusterData)dialog.context.getClusterService().getAdapter("clusterdata");
        for (Iterator i = data.getDevices().iterator(); i.hasNext();) {
            // If several devices share the name, the last one in the list wins.
            Device d = (Device)i.next();
            if (d.getName().equals(MonitorPortsDialog.getDeviceName(dialog))) {
                device = d;
            }
        }
        List selected = MonitorPortsDialog.getPortTable(dialog).getSelectedRows();
        // With no device or no selected row, the earlier monitor port and lists are left as they
        // were.
        if (device == null || selected.isEmpty()) {
            return;
        }
        monitorPort = (String)((ListAccessor)selected.get(0)).get(0);
        MonitorPortsDialog.getMonitorPortField(dialog).setText(monitorPort);
        DeviceBase base = device.getBase();
        String[] ports = base.getSpanSourcePorts(device.getAddress());
        String[] masks = base.getSpanVlanMasks(device.getAddress());
        int self = -1;
        for (int i = 0; i < ports.length; i++) {
            // Names are compared in short form, so long and short spellings of one interface
            // match. self ends as the monitor port's index, or -1 if it is not listed.
            if (InterfaceNames.shortName(ports[i]).equals(InterfaceNames.shortName(monitorPort))) {
                self = i;
            }
        }
        monitored = new ArrayList();
        List available = new ArrayList();
        for (int z = 0; z < ports.length; z++) {
            if (z == self) {
                continue;
            }
            // Port z counts as monitored when character z+1 of mask row self+1 is '1'; for
            // example, self 2 and z 0 read masks[3].charAt(1). Indexes out of range count as not
            // monitored, and with no self every port is available.
            boolean on = self >= 0 && self + 1 < masks.length && z + 1 < masks[self + 1].length()
                && masks[self + 1].charAt(z + 1) == '1';
            (on ? monitored : available).add(ports[z]);
        }
        MonitorPortsDialog.getMonitoredPorts(dialog).setRows(new ArrayList(monitored));
        MonitorPortsDialog.getAvailablePorts(dialog).setRows(available);
    }

    /** The ports added to the monitored list get a port monitor line on the monitor port; the removed lose it. */
    public boolean onSequenceSave(BaseComponent2 target) throws Exception
    {
        // Nothing was loaded, so the save succeeds without sending anything.
        if (device == null || monitorPort == null) {
            return true;
        }
        List now = MonitorPortsDialog.getMonitoredPorts(dialog).getAllRows();
        DeviceBase base = device.getBase();
        // Additions are sent first, then removals. The first refused command stops the save before
        // the snapshot is updated.
        for (Iterator i = now.iterator(); i.hasNext();) {
            String p = (String)i.next();
            if (!monitored.contains(p) && !send(base, "port/monitor/" + CliSession.shortInterfaceName(p))) {
                return false;
            }
        }
        for (Iterator i = monitored.iterator(); i.hasNext();) {
            String p = (String)i.next();
            if (!now.contains(p) && !send(base, "no/port/monitor/" + CliSession.shortInterfaceName(p))) {
                return false;
            }
        }
        // The snapshot takes the current list only after every command was accepted.
        monitored = new ArrayList(now);
        return true;
    }

    private boolean send(DeviceBase base, String words)
    {
        // The words are applied in the monitor port's interface configuration. A reply that
        // checkResponse refuses is shown as an error.
        String reply = base.configureInterface(device.getAddress(), monitorPort, words);
        if (!dialog.checkResponse(reply)) {
            dialog.showError(reply);
            return false;
        }
        return true;
    }
}
