/*
 * Loads each VLAN's IGMP snooping settings into a table, lets the user change the selected VLANs
 * in a dialog, and sends the changes to the switch. A load parses show ip igmp snooping block by
 * block into IgmpSnoopingEntry rows. Apply walks the table's changed rows, each a pair of the row
 * as loaded and the row as edited. For each pair it sends one command per changed setting, and
 * stops at the first reply that fails checkResponse.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The IGMP Snooping page's settings tab: each VLAN's snooping status, immediate-leave and
 * multicast router learning method, as show ip igmp snooping gives them; Modify opens an
 * IgmpSnoopingDialog on the selected VLANs and Apply sends the changed ones.
 */
class IgmpQueryPanel extends BasePage
{
    private final IgmpSnoopingPanel owner;
    private AclTarget vlanTable;
    private LabeledButton modifyButton;

    IgmpQueryPanel(IgmpSnoopingPanel owner, AppContext context)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("IGMP Snooping");
        setHelpId("igmpsnp");
        vlanTable = new AclTarget(new String[] { "VLAN", "Status", "Immediate-leave", "Multicast Router Learning" });
        vlanTable.setPreferredSize(400, 150);
        vlanTable.addSequenceListener(this);
        vlanTable.addCellListener(this);
        addComponent(vlanTable);
        modifyButton = new LabeledButton("Modify");
        modifyButton.addCellListener(this);
        addComponent(modifyButton);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // A click, on Modify or from the table itself, opens the dialog only when at least one
        // VLAN is selected.
        if ((c == modifyButton || c == vlanTable) && !vlanTable.isSelectionEmpty()) {
            openDialog(new IgmpSnoopingDialog(context, vlanTable));
        }
    }

    /** The "Vlan N:" blocks of show ip igmp snooping, one entry each. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = owner.setDevice(owner.getMenuItem().getDevice());
        if (device == null) {
            return;
        }
        String reply = device.getCli().executeCommand(device.getSwitchId(), "/exec/show/ip/igmp/snooping/CR")[0];
        // A switch that rejects the command, or gives no reply, puts the owner into read-only mode
        // and leaves the table as it was.
        if (reply == null || reply.indexOf("Invalid input") != -1) {
            owner.setReadOnlyNotified(true);
            return;
        }
        List rows = new ArrayList();
        IgmpSnoopingEntry entry = null;
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken().trim();
            int colon = line.indexOf(':');
            if (line.matches("Vlan [0-9]+:")) {
                // "Vlan 10:" starts a new entry for VLAN "10", the text between "Vlan " and the
                // colon; the entry's other fields keep their defaults until lines of its block set
                // them.
                entry = new IgmpSnoopingEntry(line.substring(5, colon));
                rows.add(entry);
            } else if (entry != null && colon != -1) {
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equals("IGMP snooping")) {
                    entry.status = value;
                } else if (key.equals("Immediate leave")) {
                    entry.immediateLeave = value;
                } else if (key.startsWith("Multicast router learning")) {
                    entry.multicast = value;
                }
            }
        }
        vlanTable.setRows(rows);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        Device device = owner.getDevice();
        boolean ok = true;
        for (Iterator i = vlanTable.getChangedRows().iterator(); i.hasNext();) {
            RowPair pair = (RowPair)i.next();
            IgmpSnoopingEntry was = (IgmpSnoopingEntry)pair.first;
            IgmpSnoopingEntry now = (IgmpSnoopingEntry)pair.second;
            // With now.vlan "10", disabling snooping sends "no/ip/igmp/snooping/vlan/10", and
            // learning by cgmp sends "ip/igmp/snooping/vlan/10/mrouter/learn/cgmp".
            String vlan = "ip/igmp/snooping/vlan/" + now.vlan;
            String reply = "";
            if (!now.status.equals(was.status)) {
                reply = device.getCli().configureGlobal(device.getSwitchId(), (now.status.equals("Enabled") ? "" : "no/") + vlan);
            }
            // Each later setting is sent only while the reply held so far passes checkResponse, so
            // the first rejected command stops the rest for this VLAN.
            if (checkResponse(reply) && !now.immediateLeave.equals(was.immediateLeave)) {
                reply = device.getCli().configureGlobal(device.getSwitchId(),
                    (now.immediateLeave.equals("Enabled") ? "" : "no/") + vlan + "/immediate-leave");
            }
            if (checkResponse(reply) && !now.multicast.equals(was.multicast)) {
                reply = device.getCli().configureGlobal(device.getSwitchId(), vlan + "/mrouter/learn/" + now.multicast);
            }
            // The last reply held decides the row's mark; a failure clears ok, but the remaining
            // VLANs are still sent.
            boolean done = checkResponse(reply);
            vlanTable.updateRow(now, done, done ? null : reply);
            if (!done) {
                showError(reply);
                ok = false;
            }
        }
        vlanTable.setStatus(ok, null);
        return ok;
    }
}
