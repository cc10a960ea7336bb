package app.device;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The page of VLAN>Voice VLAN...: each port of the switch with its voice VLAN and mode (VlanEntry
 * rows); Modify opens VoiceVlanDialog for the selected ports, and saving sends the ports whose
 * values the dialog changed to the switch.
 */
public class VoiceVlanPage extends AbstractDialogPanel2
{
    private AclTarget portTable;
    private LabeledButton modifyButton;
    /** The voice VLAN, mode, port fast and CoS of each row as read, to find the rows the dialog changed. */
    private Map loaded = new IdentityHashMap();

    protected void buildComponents()
    {
        setTitle("Voice VLAN");
        setHelpKey("vvlan");
        portTable = new AclTarget(new String[] { "Port", "Voice VLAN", "VLAN Mode", "Appliance 802.1p Priority", "Port Fast" });
        portTable.setPreferredSize(500, 200);
        portTable.addCellListener(this);
        addComponent(portTable);
        modifyButton = new LabeledButton("Modify");
        modifyButton.setEnabled(false);
        modifyButton.addCellListener(this);
        addComponent(modifyButton);
        setSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        List rows = VlanEntry.read((Device)getDevice());
        loaded.clear();
        for (Iterator i = rows.iterator(); i.hasNext();) {
            VlanEntry row = (VlanEntry)i.next();
            loaded.put(row, new String[] { row.getVlanId(), row.getMode(), row.getPortFast(), row.getCos() });
        }
        portTable.setRows(rows);
    }

    /** Modify is enabled while ports are selected. */
    public void onCellRemoved(BaseComponent2 c)
    {
        if (c == portTable) {
            modifyButton.setEnabled(!portTable.isSelectionEmpty());
        }
    }

    /** Modify, or a double click on a port. */
    public void onCellAdded(BaseComponent2 c)
    {
        if ((c == modifyButton || c == portTable) && !portTable.isSelectionEmpty()) {
            openDialog(new VoiceVlanDialog(context, (Device)getDevice(), portTable));
        }
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        Device device = (Device)getDevice();
        DeviceBase console = device.getConsole();
        boolean ok = true;
        for (Iterator i = portTable.getAllRows().iterator(); i.hasNext();) {
            VlanEntry row = (VlanEntry)i.next();
            String[] was = (String[])loaded.get(row);
            try {
                if (!row.getMode().equals(was[1])) {
                    if (row.getMode().startsWith("Dynamic")) {
                        console.checkConfig(console.configureInterface(device.getDeviceId(), row.getDeviceName(),
                            "switchport/mode/dynamic/" + row.getMode().substring(8).toLowerCase()));
                    } else {
                        console.setPortMode(device.getDeviceId(), row.getDeviceName(), row.getMode(), null);
                    }
                }
                if (!row.getVlanId().equals(was[0])) {
                    String id = row.getVlanId();
                    console.setVoiceVlan(device.getDeviceId(), row.getDeviceName(), id.equals("Native VLAN") ? "dot1p"
                        : id.equals("None") ? "none" : id.equals("Untagged") ? "untagged" : id);
                }
                if (!row.getPortFast().equals(was[2])) {   // "Enabled", "Enable when Static Access" or "Disabled"
                    console.checkConfig(console.setPortFast(device.getDeviceId(), row.getDeviceName(),
                        !row.getPortFast().startsWith("Disable")));
                }
                if (!row.getCos().equals(was[3])) {   // the appliance's priority: "None", "Trust" or a CoS number
                    String cos = row.getCos();
                    console.checkConfig(console.configureInterface(device.getDeviceId(), row.getDeviceName(), cos.equals("None")
                        ? "no/switchport/priority/extend" : "switchport/priority/extend/" + (cos.equals("Trust") ? "trust" : "cos/" + cos)));
                }
                loaded.put(row, new String[] { row.getVlanId(), row.getMode(), row.getPortFast(), row.getCos() });
                portTable.updateRow(row, true, null);
            } catch (ConfigException3 e) {
                ok = false;
                portTable.updateRow(row, false, e.getMessage());
                showError(row.getDeviceName() + ": " + e.getMessage());
            }
        }
        portTable.setStatus(ok, null);
        return ok;
    }
}
