/*
 * Builds a tab with a global traps checkbox, a Host/Community table and Add/Remove fields for
 * editing trap receivers locally. Load reads the trap state and receivers from the owner's agent's
 * SnmpService. Save sends the traps toggle, then removals, then additions, and ends at the first
 * failed result. The tab is enabled only while the owner's SNMP enable checkbox is checked.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/** The trap managers (hosts and communities) that get the device's traps, and the global trap switch. */
public class TrapManagersTab extends BasePage
{
    private final SnmpSettingsPage owner;
    private CheckItem trapsBox;
    private AclTarget managerTable;
    private StringTextCell hostField;
    private StringTextCell communityField;
    private LabeledButton addButton;
    private LabeledButton removeButton;

    public TrapManagersTab(SnmpSettingsPage owner, AppContext context)
    {
        super(context, false);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Trap Managers");
        trapsBox = new CheckItem("Enable Traps");
        trapsBox.setSequenceListener(this);
        addContent(trapsBox);
        managerTable = new AclTarget(new String[] { "Host", "Community" });
        addContent(managerTable);
        FieldGroup fields = new FieldGroup(false);
        hostField = new StringTextCell("Host:", 15);
        communityField = new StringTextCell("Community:", 12);
        addButton = new LabeledButton("Add");
        removeButton = new LabeledButton("Remove");
        fields.add(hostField);
        fields.add(communityField);
        fields.add(addButton);
        fields.add(removeButton);
        addContent(fields);
        addButton.setCellListener(this);
        removeButton.setCellListener(this);
    }

    /** The tab can be changed only while SNMP is enabled. */
    void setTrapsEnabled(boolean on)
    {
        setEnabled(on);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // Add needs a non-blank host but accepts an empty community; only the host field is
        // cleared, so the community stays for the next entry.
        if (c == addButton && hostField.getText2().trim().length() > 0) {
            managerTable.addEntry(new ListRow(new String[] { hostField.getText2().trim(), communityField.getText2().trim() }, new int[] { 0 }));
            hostField.setValue("");
        } else if (c == removeButton) {
            managerTable.removeSelected();
        }
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        // Without an agent the table and checkbox keep whatever they held before.
        if (SnmpSettingsPage.getAgent(owner) == null) {
            return;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        trapsBox.setChecked(service.isGlobalTrapEnabled());
        Vector receivers = service.getTrapReceivers();
        List rows = new ArrayList();
        for (Iterator i = receivers.iterator(); i.hasNext();) {
            Object r = i.next();
            // Receivers of any other type are skipped, so they never show in the table and are
            // never removed by save.
            if (r instanceof DeviceFilter) {
                rows.add(new ListRow(new String[] { ((DeviceFilter)r).getName(), ((DeviceFilter)r).getCategory() }, new int[] { 0 }));
            }
        }
        managerTable.setRows(rows);
        setTrapsEnabled(SnmpSettingsPage.getEnableCheckbox(owner).isChecked());
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // With no agent, or SNMP unchecked, nothing is sent and save still reports success.
        if (SnmpSettingsPage.getAgent(owner) == null || !SnmpSettingsPage.getEnableCheckbox(owner).isChecked()) {
            return true;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        // The toggle is sent only when the user changed the box, so an unchanged setting causes no
        // call.
        if (trapsBox.isChanged()) {
            if (trapsBox.isChecked()) {
                service.enableTraps();
            } else {
                service.disableTraps();
            }
        }
        boolean result = true;
        String m = null;
        // The loop ends at the first failure. Because result is shared, the additions loop then
        // does not run at all.
        for (Iterator it = managerTable.getRemovedRows().iterator(); result && it.hasNext();) {
            ListAccessor row = (ListAccessor)it.next();
            m = service.updateTrapReceiver((String)row.get(0), (String)row.get(1), null, null, false);
            result = checkResult(m);
            // Each row sent gets its own result and message, so the user sees which one failed.
            managerTable.updateRow(row, result, m);
        }
        for (Iterator it = managerTable.getAddedRows().iterator(); result && it.hasNext();) {
            ListAccessor row = (ListAccessor)it.next();
            m = service.updateTrapReceiver((String)row.get(0), (String)row.get(1), new String[0], null, true);
            result = checkResult(m);
            managerTable.updateRow(row, result, m);
        }
        // m is the last message sent, or null when no rows were removed or added.
        managerTable.setStatus(result, m);
        return result;
    }
}
