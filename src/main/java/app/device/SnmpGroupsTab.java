/*
 * Group rows sit in an AclManager table, one SnmpGroupEntry per credentials object from the SNMP
 * service. Create and Modify open an SnmpGroupDialog, passing the table, whether Modify was
 * pressed, the view names from the owner's views panel, and whether the agent supports
 * crypto_image. Delete removes the selected rows from the table only, and Modify and Delete are
 * enabled only while a row is selected. Save reaches the device only if the table changed and SNMP
 * is enabled, and the name queries read the table's current rows.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The SNMPv3 groups of the device, with their views; created, modified and deleted here. */
public class SnmpGroupsTab extends BasePage
{
    private final SnmpSettingsPage owner;
    private AclManager groupTable;
    private LabeledButton createButton;
    private LabeledButton modifyButton;
    private LabeledButton deleteButton;

    public SnmpGroupsTab(SnmpSettingsPage owner, AppContext context)
    {
        super(context, false);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Groups");
        groupTable = new AclManager();
        groupTable.setSelectionMode(0);
        groupTable.setSequenceListener(this);
        groupTable.setCellListener(this);
        addContent(groupTable);
        FieldGroup buttons = new FieldGroup(false);
        createButton = new LabeledButton("Create");
        modifyButton = new LabeledButton("Modify");
        deleteButton = new LabeledButton("Delete");
        // Nothing is selected at first, so Modify and Delete start disabled.
        modifyButton.setEnabled(false);
        deleteButton.setEnabled(false);
        buttons.add(createButton);
        buttons.add(modifyButton);
        buttons.add(deleteButton);
        addContent(buttons);
        createButton.setCellListener(this);
        modifyButton.setCellListener(this);
        deleteButton.setCellListener(this);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // The crypto_image check runs on every press and is passed to the dialog as its privacy
        // flag.
        boolean privacy = SnmpSettingsPage.getAgent(owner).supportsFeature("crypto_image");
        if (c == createButton || c == modifyButton) {
            List views = SnmpSettingsPage.getViewsPanel(owner).getViewNames();
            // One dialog serves both buttons; the flag is true only for Modify.
            openDialog(new SnmpGroupDialog(owner, context, groupTable, c == modifyButton, views, privacy));
        } else if (c == deleteButton) {
            groupTable.removeSelected();
        }
    }

    public void onCellRemoved(BaseComponent2 c)
    {
        // Only events from the table itself change the two buttons.
        if (c == groupTable) {
            modifyButton.setEnabled(!groupTable.isSelectionEmpty());
            deleteButton.setEnabled(!groupTable.isSelectionEmpty());
        }
    }

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        // With no agent the load returns early and the table keeps its rows.
        if (SnmpSettingsPage.getAgent(owner) == null) {
            return;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        List rows = new ArrayList();
        for (Iterator i = service.getGroups().iterator(); i.hasNext();) {
            rows.add(new SnmpGroupEntry((SnmpV3Credentials)i.next()));
        }
        groupTable.setRows(rows);
        setEnabled(SnmpSettingsPage.getEnableCheckbox(owner).isChecked());
    }

    /** Removed groups go first, then changed ones are set anew, then added ones. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // An unchanged table or SNMP switched off sends nothing and counts as success.
        if (!groupTable.isChanged() || !SnmpSettingsPage.getEnableCheckbox(owner).isChecked()) {
            return true;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        boolean result = true;
        String m = null;
        // The order is deletes, then changes, then adds; a failure at any step skips every later
        // row, so a failed delete sends no changes or adds.
        for (Iterator it = groupTable.getRemovedRows().iterator(); result && it.hasNext();) {
            SnmpGroupEntry row = (SnmpGroupEntry)it.next();
            m = service.deleteGroup(row.toRecord());
            result = checkResult(m);
            groupTable.updateRow(row, result, m);
        }
        for (Iterator it = groupTable.getChangedRows().iterator(); result && it.hasNext();) {
            RowPair pair = (RowPair)it.next();
            // Only the pair's second record is sent, through addGroup, the same call used for new
            // groups; the first record is not deleted here.
            m = service.addGroup(((SnmpGroupEntry)pair.second).toRecord());
            result = checkResult(m);
            // The whole pair goes to updateRow, so the changed row is marked as one entry.
            groupTable.updateRow(pair, result, m);
        }
        for (Iterator it = groupTable.getAddedRows().iterator(); result && it.hasNext();) {
            SnmpGroupEntry row = (SnmpGroupEntry)it.next();
            m = service.addGroup(row.toRecord());
            result = checkResult(m);
            groupTable.updateRow(row, result, m);
        }
        // The status shows the last message, which is the failing one when result is false.
        groupTable.setStatus(result, m);
        return result;
    }

    List getGroupNames()
    {
        // Names of the current rows, in table order.
        List names = new ArrayList();
        for (Iterator i = groupTable.getAllRows().iterator(); i.hasNext();) {
            names.add(((SnmpGroupEntry)i.next()).getName());
        }
        return names;
    }

    /** The groups that read, write or notify through the view. */
    List getGroupNamesFor(String view)
    {
        List names = new ArrayList();
        for (Iterator i = groupTable.getAllRows().iterator(); i.hasNext();) {
            SnmpGroupEntry g = (SnmpGroupEntry)i.next();
            // view must not be null; a group whose view fields are null just fails to match. A
            // group reading through "v1" and writing through "v2" is listed once for either name.
            if (view.equals(g.getReadView()) || view.equals(g.getWriteView()) || view.equals(g.getNotifyView())) {
                names.add(g.getName());
            }
        }
        return names;
    }
}
