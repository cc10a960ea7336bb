/*
 * Shows and edits each VLAN's bridge priority and timers in one editable table. Load takes the
 * VLAN names and running flags from the owning STP panel, reads each running VLAN's bridge values
 * from the device, and sets the device's validators and column labels. Save writes each changed
 * cell back with the matching CLI word.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The STP page's Bridge Parameters tab: the priority, max age, hello time and forward delay of
 * the bridge in each VLAN that runs spanning tree.
 */
class StpBridgeDialog extends BasePage
{
    /**
     * Indexed by column minus one, so column 1 maps to "priority" and column 4 to "forward-time".
     */
    private static final String[] WORDS = { "priority", "max-age", "hello-time", "forward-time" };

    private final StpPanel owner;
    private WDTaskTable table;

    StpBridgeDialog(StpPanel owner, AppContext context, PlaceholderClass placeholder)
    {
        super(context);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Bridge Parameters");
        table = new WDTaskTable(context, new String[] { "VLAN ID", "Priority", "Max Age", "Hello Time", "Forward Delay" });
        table.setEditableColumns(new boolean[] { false, true, true, true, true });
        table.setHelpId("stpbridge");
        addComponent(table);
        table.addSequenceListener(this);
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        // Clearing first means any early return below leaves an empty table instead of stale rows.
        table.clearRows();
        Device device = StpPanel.getDeviceContext(owner).getDevice();
        String[] vlans = StpPanel.getVlanNames(owner);
        boolean[] running = StpPanel.getSelectionFlags(owner);
        // Nothing loads when the switch answered the VLAN query with "Invalid input".
        if (vlans == null || running == null || vlans[0].indexOf("Invalid input") != -1) {
            return;
        }
        table.setValidators(new NodeVisitor[] { null, StpValidators.bridgePriorityValidator(device),
            StpValidators.maxAgeValidator(device), StpValidators.helloTimeValidator(device),
            StpValidators.forwardDelayValidator(device) });
        table.setColumnLabel(1, StpValidators.bridgePriorityLabel(device));
        table.setColumnLabel(2, StpValidators.maxAgeLabel(device));
        table.setColumnLabel(3, StpValidators.helloTimeLabel(device));
        table.setColumnLabel(4, StpValidators.forwardDelayLabel(device));
        List rows = new ArrayList();
        // Walks only as far as the shorter array, and skips VLANs where spanning tree is off or no
        // bridge values were read.
        for (int i = 0; i < vlans.length && i < running.length; i++) {
            if (!running[i]) {
                continue;
            }
            StpConfigRow stp = device.getBase().getPortConfig(device.getAddress(), vlans[i]);
            if (stp.bridge == null) {
                continue;
            }
            WDTaskTableCell[] cells = new WDTaskTableCell[5];
            cells[0] = new LabelCell(vlans[i]);
            for (int k = 0; k < 4; k++) {
                // bridge[k] fills column k + 1, matching WORDS[k].
                cells[k + 1] = new StringTextCell(null, 0, stp.bridge[k]);
            }
            rows.add(new TableRowBase(cells));
        }
        table.setRows(rows);
    }

    /** Each changed value is written for its VLAN; a refused one marks its cell. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // An unchanged table saves without contacting the device.
        if (!table.isChanged()) {
            return true;
        }
        Device device = StpPanel.getDeviceContext(owner).getDevice();
        boolean ok = true;
        for (Iterator i = table.getChangedRows().iterator(); i.hasNext();) {
            TableRowBase row = (TableRowBase)i.next();
            String vlan = (String)row.getValue(0);
            for (int k = 1; k <= 4; k++) {
                if (!row.getCell(k).isChanged()) {
                    continue;
                }
                String reply = device.getBase().setBridgeParameter(device.getAddress(), vlan, WORDS[k - 1], (String)row.getValue(k));
                // Success is a non-null blank reply. Any text, such as an error message, fails the
                // cell and is shown on it, and the loop goes on with the other cells.
                boolean done = reply != null && reply.trim().length() == 0;
                table.setCellResult(row, done, k, done ? null : reply);
                ok &= done;
            }
        }
        return ok;
    }
}
