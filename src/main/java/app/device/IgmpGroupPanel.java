/*
 * Shows the switch's multicast groups in a table and sends the edits to the switch. A load runs
 * show mac address-table multicast and parses each data row into a MulticastEntry. Create opens a
 * dialog on the table, while Delete removes the selected rows from it and sends nothing yet. Apply
 * then sends a "no" command for each removed row, followed by a static-entry command for each
 * added row. Each row is marked with the outcome of its own command.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The IGMP Snooping page's multicast group tab: the groups of the switch's multicast MAC table,
 * with Create (CreateMulticastGroupPanel) and Delete; Apply adds the created groups as static
 * entries and removes the deleted ones.
 */
class IgmpGroupPanel extends BasePage
{
    private final IgmpSnoopingPanel owner;
    private AclTarget groupTable;
    private LabeledButton createButton;
    private LabeledButton deleteButton;

    IgmpGroupPanel(IgmpSnoopingPanel owner, AppContext context)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Multicast Groups");
        setHelpId("igmpgrp");
        groupTable = new AclTarget(new String[] { "VLAN", "Group Address", "Type", "Ports" });
        groupTable.setPreferredSize(400, 150);
        groupTable.setSortColumn(0);
        groupTable.addSequenceListener(this);
        groupTable.addCellListener(this);
        addComponent(groupTable);
        FieldGroup buttons = new FieldGroup(false);
        createButton = new LabeledButton("Create");
        deleteButton = new LabeledButton("Delete");
        buttons.addField(createButton);
        buttons.addField(deleteButton);
        createButton.addCellListener(this);
        deleteButton.addCellListener(this);
        addComponent(buttons);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // Every button click first refreshes the owner's device from its menu item, so the dialog
        // and a later Apply act on the switch chosen now.
        owner.setDevice(owner.getMenuItem().getDevice());
        if (c == createButton) {
            openDialog(new CreateMulticastGroupPanel(context, groupTable, owner.getDevice()));
        } else if (c == deleteButton) {
            groupTable.removeSelected();
        }
    }

    /** Rows "vlan address type port,port..." of show mac address-table multicast. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = owner.setDevice(owner.getMenuItem().getDevice());
        if (device == null) {
            return;
        }
        // Only the first of the returned replies is parsed; a null reply is treated as empty and
        // gives an empty table.
        String reply = device.getCli().executeCommand(device.getSwitchId(), "/exec/show/mac/address-table/multicast/CR")[0];
        List rows = new ArrayList();
        StringTokenizer lines = new StringTokenizer(reply == null ? "" : reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer w = new StringTokenizer(lines.nextToken());
            // Header and separator lines fail these two checks: a data row needs at least three
            // words and a numeric first word.
            if (w.countTokens() < 3) {
                continue;
            }
            String vlan = w.nextToken();
            if (!vlan.matches("[0-9]+")) {
                continue;
            }
            String group = w.nextToken();
            String type = w.nextToken();
            StringBuffer ports = new StringBuffer();
            while (w.hasMoreTokens()) {
                ports.append(w.nextToken());
            }
            rows.add(new MulticastEntry(vlan, group, type, ports.toString()));
        }
        groupTable.setRows(rows);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // The device stored by the last load or click is used here; the menu item is not read
        // again.
        Device device = owner.getDevice();
        DeviceBase cli = device.getCli();
        boolean ok = true;
        // Removals are sent before additions, and &= goes on sending the rest after a failure
        // while keeping the overall result false.
        for (Iterator i = groupTable.getRemovedRows().iterator(); i.hasNext();) {
            MulticastEntry e = (MulticastEntry)i.next();
            ok &= send(cli, device, e, "no/" + groupCommand(e));
        }
        for (Iterator i = groupTable.getAddedRows().iterator(); i.hasNext();) {
            MulticastEntry e = (MulticastEntry)i.next();
            StringBuffer ports = new StringBuffer();
            // Each item that splitPairs returns is shortened by CliSession.shortInterfaceName and
            // appended as a further path word after "interface".
            for (Iterator p = e.splitPairs(e.ports).iterator(); p.hasNext();) {
                ports.append('/').append(CliSession.shortInterfaceName((String)p.next()));
            }
            ok &= send(cli, device, e, groupCommand(e) + "/interface" + ports);
        }
        groupTable.setStatus(ok, null);
        return ok;
    }

    /** An IP group is an IGMP snooping static group, any other a static multicast MAC address. */
    private static String groupCommand(MulticastEntry e)
    {
        return e.groupAddress.matches("[0-9.]+")
            ? "ip/igmp/snooping/vlan/" + e.vlan + "/static/" + e.groupAddress
            : "mac/address-table/static/" + e.groupAddress + "/vlan/" + e.vlan;
    }

    private boolean send(DeviceBase cli, Device device, MulticastEntry e, String words)
    {
        // checkResponse decides success; on failure the raw reply goes into the row's status and
        // into an error message.
        String reply = cli.configureGlobal(device.getSwitchId(), words);
        boolean ok = checkResponse(reply);
        groupTable.updateRow(e, ok, ok ? null : reply);
        if (!ok) {
            showError(reply);
        }
        return ok;
    }
}
