/*
 * The page builds a device chooser, a VLAN table with Create, Modify and Delete buttons, and a
 * port table with editable columns; both tables send their load and save to this page. A change of
 * device reloads both tables. Each VLAN load also records the switch's VTP mode for the edit
 * dialogs. Create adds a record to the table through the dialog's save callback, and Delete
 * removes selected rows in memory. Saving the VLAN table deletes removed VLANs on the switch, then
 * creates each added or changed one. Saving the port table sends each changed port's mode and
 * VLANs.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * VLAN > VLAN... (and VLAN... on the port popup): the VLANs of the chosen switch, created, modified
 * and deleted through VlanEditDialog, and the ports' membership: mode, access VLAN and native VLAN.
 * The port chosen on the front panel (the port popup's VLAN...) is the membership row selected.
 */
public class VlanPage extends BasePage {
    /**
     * The port table's mode choices; isAdminTrunk selects index 1, and the port save treats any
     * mode containing "Trunk" as a trunk.
     */
    static final String[] MODES = { "Static Access", "802.1Q Trunk" };

    Network devices;
    AclTarget vlans;
    AclTarget ports;
    private LabeledButton createButton, modifyButton, deleteButton;
    /**
     * Empty until the first VLAN load; every edit dialog receives the value from the latest load.
     */
    private String vtpMode = "";

    public VlanPage(AppContext context) {
        super(context);
    }

    public void buildComponents() {
        setTitle("VLAN");
        setHelpId("vlan");

        devices = new Network(context);
        devices.setMenuPath(">VLAN>VLAN...");
        addComponent(devices);

        FieldGroup vlanGroup = new FieldGroup();
        vlanGroup.setTitle("VLANs");
        // The records are VlanEditDialog's: id, name, status, media type, SAID, MTU, the two
        // translational bridges, then the token ring and FDDI fields; the first six are shown.
        vlans = new AclTarget(new String[] { "VLAN ID", "Name", "Status", "Media Type", "SAID", "MTU" });
        vlans.setSelectionMode(0);
        vlans.setPreferredSize(420, 120);
        vlanGroup.add(vlans);
        FieldGroup buttons = new FieldGroup(3);
        createButton = new LabeledButton("Create...");
        modifyButton = new LabeledButton("Modify...");
        deleteButton = new LabeledButton("Delete");
        buttons.add(createButton);
        buttons.add(modifyButton);
        buttons.add(deleteButton);
        vlanGroup.add(buttons);
        addComponent(vlanGroup);

        FieldGroup portGroup = new FieldGroup();
        portGroup.setTitle("Port Membership");
        ports = new AclTarget(new String[] { "Port", "Mode", "Access VLAN", "Native VLAN" });
        // The port name is read-only; mode is edited with a combo of MODES, and the two VLAN
        // columns are editable.
        ports.setEditable(new boolean[] { false, true, true, true });
        ports.setColumnEditors(new PageEditorFactory[] { null, new ComboField(MODES), null, null });
        ports.setPreferredSize(420, 150);
        portGroup.add(ports);
        addComponent(portGroup);

        devices.addListener(this);
        createButton.addCellListener(this);
        modifyButton.addCellListener(this);
        deleteButton.addCellListener(this);
        vlans.addSequenceListener(this);
        ports.addSequenceListener(this);
    }

    /** The device changed: read its VLANs and ports. */
    public void onCellUpdated(BaseComponent2 c) {
        if (c == devices) {
            // Both tables reload for the new device, the VLAN table first.
            vlans.onLoad();
            ports.onLoad();
        }
    }

    public void onCellAdded(BaseComponent2 c) {
        if (c == createButton) {
            final VlanEditDialog dialog = editDialog(false);
            dialog.getComponent();
            dialog.setSequenceListener(new SequenceListener() {
                public void onSequenceLoad(BaseComponent2 target) {
                }

                // The dialog's save only adds a row, in column order id, name, status, media type,
                // SAID, MTU, two bridges, ring number, parent VLAN and bridge number, with the
                // rest null. The VLAN reaches the switch only when the page is saved.
                public boolean onSequenceSave(BaseComponent2 target) {
                    vlans.addEntry(new ColumnRecord(VlanEditDialog.getVlanIdField(dialog).getOriginalValue(),
                        VlanEditDialog.getVlanNameField(dialog).getOriginalValue(),
                        (String) VlanEditDialog.getStatusBox(dialog).getSelectedItem(),
                        (String) VlanEditDialog.getMediaTypeBox(dialog).getSelectedItem(),
                        VlanEditDialog.getSaidField(dialog).getOriginalValue(),
                        VlanEditDialog.getMtuField(dialog).getOriginalValue(),
                        VlanEditDialog.getBridge1Field(dialog).getOriginalValue(),
                        VlanEditDialog.getBridge2Field(dialog).getOriginalValue(),
                        VlanEditDialog.getRingNumberField(dialog).getOriginalValue(),
                        VlanEditDialog.getParentVlanField(dialog).getOriginalValue(),
                        VlanEditDialog.getBridgeNumberField(dialog).getOriginalValue(), null, null, null, null, null));
                    return true;
                }
            });
            openDialog(dialog);
        } else if (c == modifyButton && !vlans.isSelectionEmpty()) {
            // Modify and Delete do nothing while no VLAN is selected.
            openDialog(editDialog(true));
        } else if (c == deleteButton && !vlans.isSelectionEmpty()) {
            // Only the first selected row is checked, by comparing its id string with "1".
            if (((ColumnRecord) vlans.getSelectedRows().get(0)).getColumn0().equals("1"))
                showError("VLAN 1 cannot be deleted.");
            else
                vlans.removeSelected();
        }
    }

    VlanEditDialog editDialog(boolean modify) {
        Device d = devices.getDevice();
        // The dialog gets the fixed range 1500 to 18190, the current device, which may be null,
        // and the VTP mode of the last VLAN load.
        return new VlanEditDialog(context, new ValueRange(1500, 18190), modify, vlans, false, d, vtpMode);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception {
        Device d = devices.getDevice();
        // With no device chosen, both tables keep their rows.
        if (d == null)
            return;
        DeviceBase cli = d.getConsole();
        String address = d.getAddress();
        if (c == vlans) {
            vtpMode = cli.getVlanInfo(address).mode;
            List rows = new ArrayList();
            for (Iterator i = cli.getVlanList(address).iterator(); i.hasNext();) {
                Vlan v = (Vlan) i.next();
                // The SAID is derived as 100000 plus the VLAN number, so VLAN 10 shows "100010".
                // Both bridge columns start as "0".
                rows.add(new ColumnRecord(v.vlanNumberText, v.name, v.state, v.mediaType,
                    String.valueOf(100000 + v.vlanNumber), v.mtu, "0", "0", v.ringNumber, v.parentVlan,
                    v.bridgeNumber, v.stpType, null, null, null, null));
            }
            vlans.setRows(rows);
        } else if (c == ports) {
            List rows = new ArrayList();
            List names = new ArrayList();
            for (Iterator i = cli.getSwitchports(address).iterator(); i.hasNext();) {
                SwitchportEntry p = (SwitchportEntry) i.next();
                // Routed ports are skipped. names holds the same ports in the same order as rows,
                // so an index into names is also a row index.
                if (!p.routed) {
                    rows.add(new RowData(new Object[] { p.name, p.isAdminTrunk() ? MODES[1] : MODES[0],
                        p.accessVlan, p.nativeVlan }, new int[] { 0 }));
                    names.add(p.name);
                }
            }
            ports.setRows(rows);
            // Selects the row of the port chosen on the front panel, as PortDataSource finds it
            // among names.
            ports.setSelectedIndex(new PortDataSource(context).indexOfSelected(d, names));
        }
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception {
        Device d = devices.getDevice();
        if (d == null)
            return true;
        DeviceBase cli = d.getConsole();
        String address = d.getAddress();
        if (c == vlans) {
            // Deletions go first, by VLAN id.
            for (Iterator i = vlans.getRemovedRows().iterator(); i.hasNext();)
                cli.deleteVlan(address, ((ColumnRecord) i.next()).getColumn0());
            // The new records of changed rows are appended to the added rows, so both kinds are
            // sent through createVlan.
            List saved = vlans.getAddedRows();
            for (Iterator i = vlans.getChangedRows().iterator(); i.hasNext();)
                saved.add(((RowPair) i.next()).second);
            for (Iterator i = saved.iterator(); i.hasNext();) {
                ColumnRecord r = (ColumnRecord) i.next();
                // An empty ring number or bridge number is sent as "0".
                cli.createVlan(address, r.getColumn0(), r.getColumn1(), r.getColumn4(), r.getColumn5(),
                    r.getColumn8().length() == 0 ? "0" : r.getColumn8(), r.getColumn10().length() == 0 ? "0" : r.getColumn10(),
                    r.getColumn2());
            }
        } else if (c == ports) {
            for (Iterator i = ports.getChangedRows().iterator(); i.hasNext();) {
                // Only changed rows are sent, using their new values. Mode and access VLAN always
                // go together, and the native VLAN is set only when the mode contains "Trunk".
                RowData r = (RowData) ((RowPair) i.next()).second;
                String port = (String) r.getValue(0);
                cli.setPortMode(address, port, (String) r.getValue(1), (String) r.getValue(2));
                if (((String) r.getValue(1)).indexOf("Trunk") != -1)
                    cli.setNativeVlan(address, port, (String) r.getValue(3));
            }
        }
        // Any exception from the console leaves this method before this line and goes to the
        // caller.
        return true;
    }
}
