/*
 * Edits the switch's static MAC table through one table page. buildComponents lays out the address
 * table, an entry group and Add/Remove buttons, and registers this page as listener, so button
 * presses arrive at onCellAdded and load and save arrive at onSequenceLoad and onSequenceSave.
 * Load parses the CLI listing into rows and fills the interface choices. Add and Remove only
 * change the table; save then sends one global configuration command per removed and per added row
 * through send, which marks each row with its result.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The MAC Addresses page's static tab: the switch's static unicast addresses (show mac
 * address-table static), with Add and Remove; Apply sends the added and removed entries.
 */
class StaticMacEntriesPanel extends BasePage
{
    /**
     * Gives the device whose CLI is read and written; it is looked up again on each load and save.
     */
    private final DeviceAware owner;
    private AclTarget addressTable;
    private StringTextCell macField;
    private LongTextCell vlanField;
    private ComboField portField;
    private LabeledButton addButton;
    private LabeledButton removeButton;

    StaticMacEntriesPanel(AppContext context, DeviceAware owner)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Static Address");
        setHelpId("macaddr");
        // Column order fixes the entry indexes used on save: 1 is the VLAN and 2 the interface.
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
            // Three dot-separated groups of exactly four hex digits, e.g. "00A0.c9ff.1234", which
            // is stored lowercased as "00a0.c9ff.1234".
            if (!mac.matches("[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}\\.[0-9a-fA-F]{4}")) {
                showError("Enter the MAC address as xxxx.xxxx.xxxx.", macField);
                return;
            }
            if (vlanField.isEmpty() || !vlanField.validate()) {
                showError("Enter a VLAN ID from 1 to 4094.", vlanField);
                return;
            }
            // Only the table changes here; nothing reaches the switch until save.
            addressTable.addEntry(new MacTableEntry(mac.toLowerCase(), vlanField.getText().trim(),
                (String)portField.getSelectedValue()));
        } else if (c == removeButton) {
            addressTable.removeSelected();
        }
    }

    /** Rows "vlan address STATIC port" of show mac address-table static. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = (Device)owner.getDevice();
        DeviceBase cli = device.getCli();
        String reply = cli.executeCommand(device.getSwitchId(), "/exec/show/mac/address-table/static/CR")[0];
        List rows = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            // Short lines such as blanks are skipped. A line "1 0000.1111.2222 STATIC Fa0/1" gives
            // VLAN "1", address "0000.1111.2222" and port "Fa0/1", and the third word is dropped.
            if (w.countTokens() < 4) {
                continue;
            }
            String vlan = w.nextToken();
            String mac = w.nextToken();
            w.nextToken();
            String port = w.nextToken();
            // Requiring a numeric first word drops header lines, and CPU entries are left out of
            // the table.
            if (vlan.matches("[0-9]+") && !port.equalsIgnoreCase("CPU")) {
                rows.add(new MacTableEntry(mac, vlan, port));
            }
        }
        addressTable.setRows(rows);
        List ports = new ArrayList();
        String[] names = cli.getPortList(device.getSwitchId());
        for (int i = 0; i < names.length; i++) {
            // Null or empty names are skipped; the rest are shortened for the Interface choice.
            if (names[i] != null && names[i].length() > 0) {
                ports.add(InterfaceNames.shortName(names[i]));
            }
        }
        portField.setItems(ports);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        Device device = (Device)owner.getDevice();
        boolean ok = true;
        // Removals go before additions, so an entry that was removed and added again with the same
        // address and VLAN ends up present. The "no" command names only the address and VLAN.
        for (Iterator i = addressTable.getRemovedRows().iterator(); i.hasNext();) {
            MacTableEntry e = (MacTableEntry)i.next();
            // The &= keeps the loop going after a failure, so every row gets its own result.
            ok &= send(device, e, "no/mac/address-table/static/" + e.getAddress() + "/vlan/" + e.get(1));
        }
        for (Iterator i = addressTable.getAddedRows().iterator(); i.hasNext();) {
            MacTableEntry e = (MacTableEntry)i.next();
            ok &= send(device, e, "mac/address-table/static/" + e.getAddress() + "/vlan/" + e.get(1)
                + "/interface/" + CliSession.shortInterfaceName((String)e.get(2)));
        }
        addressTable.setStatus(ok, null);
        return ok;
    }

    private boolean send(Device device, MacTableEntry e, String words)
    {
        // Sent as a global configuration command. checkResponse decides success from the reply
        // text, and a failed row carries the reply as its message.
        String reply = device.getCli().configureGlobal(device.getSwitchId(), words);
        boolean ok = checkResponse(reply);
        addressTable.updateRow(e, ok, ok ? null : reply);
        if (!ok) {
            showError(reply);
        }
        return ok;
    }
}
