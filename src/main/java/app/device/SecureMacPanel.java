/*
 * Edits the port-security MAC addresses of the device the owner supplies. Load runs show
 * port-security address into the table and fills the interface list from the switch's ports. Add
 * and Remove change only the table, which tracks added and removed rows. Save then sends one
 * interface command per changed row and marks each row with its result.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The MAC Addresses page's secure tab: the secure addresses of the switch's ports (show
 * port-security address), with Add and Remove; Apply sets or clears them on their ports.
 */
class SecureMacPanel extends BasePage
{
    private final DeviceAware owner;
    /**
     * Holds the rows as loaded, plus the user's additions and removals, until save.
     */
    private AclTarget addressTable;
    private StringTextCell macField;
    private LongTextCell vlanField;
    private ComboField portField;
    private LabeledButton addButton;
    private LabeledButton removeButton;

    SecureMacPanel(AppContext context, DeviceAware owner)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Secure Address");
        setHelpId("macaddr");
        addressTable = new AclTarget(new String[] { "MAC Address", "VLAN ID", "Interface" });
        addressTable.setPreferredSize(400, 200);
        addressTable.addSequenceListener(this);
        addressTable.addCellListener(this);
        addComponent(addressTable);
        FieldGroup entry = new FieldGroup(2);
        macField = new StringTextCell("MAC Address (xxxx.xxxx.xxxx):", 14);
        vlanField = new LongTextCell("VLAN ID:", 1L, 1L, 4094L);
        portField = new ComboField("Interface:");
        entry.add(macField);
        entry.add(vlanField);
        entry.add(portField);
        addComponent(entry);
        FieldGroup buttons = new FieldGroup(false);
        addButton = new LabeledButton("Add");
        removeButton = new LabeledButton("Remove");
        buttons.add(addButton);
        buttons.add(removeButton);
        addButton.addCellListener(this);
        removeButton.addCellListener(this);
        addComponent(buttons);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        if (c == addButton) {
            String mac = macField.getText().trim();
            // Three dot-separated groups of four hex digits: "00a0.c9ff.1234" passes, while
            // "00:a0:c9:ff:12:34" is refused.
            if (!mac.matches("[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}")) {
                showError("Enter the MAC address as xxxx.xxxx.xxxx.", macField);
                return;
            }
            if (vlanField.isEmpty() || !vlanField.validate()) {
                showError("Enter a VLAN ID from 1 to 4094.", vlanField);
                return;
            }
            // Stored in lower case, with columns address, VLAN and interface; send later
            // configures the interface column.
            addressTable.addEntry(new MacTableEntry(mac.toLowerCase(), vlanField.getText().trim(),
                (String)portField.getSelectedValue()));
        } else if (c == removeButton) {
            addressTable.removeSelected();
        }
    }

    /** Rows "vlan address type port ..." of show port-security address. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = (Device)owner.getDevice();
        DeviceBase cli = device.getCli();
        String reply = cli.executeCommand(device.getSwitchId(), "/exec/show/port-security/address/CR")[0];
        List rows = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            // Lines with fewer than four words, such as blank or short lines, are dropped.
            if (w.countTokens() < 4) {
                continue;
            }
            String vlan = w.nextToken();
            String mac = w.nextToken();
            // The third word, the address type, is not kept.
            w.nextToken();
            String port = w.nextToken();
            // A numeric first word marks a data row, so headings and separator lines are skipped:
            // "1 0000.1111.2222 SecureConfigured Fa0/1" gives VLAN 1 on Fa0/1.
            if (vlan.matches("[0-9]+")) {
                rows.add(new MacTableEntry(mac, vlan, port));
            }
        }
        addressTable.setRows(rows);
        List ports = new ArrayList();
        String[] names = cli.getPortList(device.getSwitchId());
        for (int i = 0; i < names.length; i++) {
            if (names[i] != null && names[i].length() > 0) {
                // The interface choices use the short form of each port name, and empty names are
                // skipped.
                ports.add(InterfaceNames.shortName(names[i]));
            }
        }
        portField.setItems(ports);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        Device device = (Device)owner.getDevice();
        boolean ok = true;
        // Removals go out before additions. Because &= still calls send for every row after a
        // failure, each row gets its own status.
        for (Iterator i = addressTable.getRemovedRows().iterator(); i.hasNext();) {
            MacTableEntry e = (MacTableEntry)i.next();
            ok &= send(device, e, "no/");
        }
        for (Iterator i = addressTable.getAddedRows().iterator(); i.hasNext();) {
            MacTableEntry e = (MacTableEntry)i.next();
            ok &= send(device, e, "");
        }
        // The table's status is set once, from whether every command succeeded.
        addressTable.setStatus(ok, null);
        return ok;
    }

    /** Sets (no: "") or clears (no: "no/") the entry's address on its port. */
    private boolean send(Device device, MacTableEntry e, String no)
    {
        // Applied on the row's interface, for example
        // "switchport/port-security/mac-address/00a0.c9ff.1234", or with "no/" in front to clear
        // it.
        String reply = device.getCli().configureInterface(device.getSwitchId(), (String)e.get(2),
            no + "switchport/port-security/mac-address/" + e.getAddress());
        boolean ok = checkResponse(reply);
        addressTable.updateRow(e, ok, ok ? null : reply);
        if (!ok) {
            // Each failing row also shows the switch's reply to the user.
            showError(reply);
        }
        return ok;
    }
}
