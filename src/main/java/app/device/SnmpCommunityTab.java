/*
 * Community rows live in an AclManager table loaded from the SNMP service of the owner page's
 * agent, and on save they go back as deletes followed by adds. Add builds a row from the trimmed
 * name and the RO/RW combo; Remove drops the selected rows from the table only. Nothing reaches
 * the device until save, and then only if the table changed and the owner's enable box is checked.
 * After each load the tab is enabled or disabled to match that box.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/** The SNMP community strings of the device, read-only or read-write; added and removed here. */
public class SnmpCommunityTab extends BasePage
{
    private final SnmpSettingsPage owner;
    private AclManager communityTable;
    private StringTextCell nameField;
    private ComboField accessField;
    private LabeledButton addButton;
    private LabeledButton removeButton;

    public SnmpCommunityTab(SnmpSettingsPage owner, AppContext context)
    {
        super(context, false);
        this.owner = owner;
    }

    public void buildComponents()
    {
        setTitle("Community Strings");
        communityTable = new AclManager();
        // This tab answers the table's load and save callbacks.
        communityTable.setSequenceListener(this);
        addContent(communityTable);
        FieldGroup fields = new FieldGroup(false);
        nameField = new StringTextCell("Community:", 12);
        accessField = new ComboField(new String[] { "RO", "RW" });
        addButton = new LabeledButton("Add");
        removeButton = new LabeledButton("Remove");
        fields.add(nameField);
        fields.add(accessField);
        fields.add(addButton);
        fields.add(removeButton);
        addContent(fields);
        addButton.setCellListener(this);
        removeButton.setCellListener(this);
    }

    public void onCellAdded(BaseComponent2 c)
    {
        // A blank or all-space name adds nothing.
        if (c == addButton && nameField.getText2().trim().length() > 0) {
            // "RO" selected gives a read-only row; any other choice gives read-write.
            communityTable.addEntry(new SnmpCommunity(nameField.getText2().trim(), "RO".equals(accessField.getSelectedText())));
            // The name field is cleared after each add, ready for the next one.
            nameField.setValue("");
        } else if (c == removeButton) {
            communityTable.removeSelected();
        }
    }

    /**
     * The lines read are "<option>name 1 r|w", whose access letter gives read-only or read-write,
     * or, from the running config, "snmp-server community name RO|RW".
     */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        // With no agent the load returns early and the table keeps the rows it had.
        if (SnmpSettingsPage.getAgent(owner) == null) {
            return;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        String[] lines = service.getCommunities();
        List rows = new ArrayList();
        for (int i = 0; i < lines.length; i++) {
            // Null lines and lines carrying the device's "Invalid input" error are skipped.
            if (lines[i] == null || lines[i].indexOf("Invalid input") != -1) {
                continue;
            }
            StringTokenizer st = new StringTokenizer(lines[i].replaceAll("<option>", ""));
            // The prefix is tested on the raw trimmed line, so a running-config line such as
            // "snmp-server community public RO" hands its remainder "public RO" whole to the
            // one-argument constructor.
            if (lines[i].trim().startsWith("snmp-server community ")) {
                rows.add(new SnmpCommunity(lines[i].trim().substring("snmp-server community ".length())));
            } else if (st.countTokens() >= 3) {
                String name = st.nextToken();
                st.nextToken();
                // For "<option>public 1 r" the tag is dropped, giving tokens public, 1 and r; the
                // middle one is skipped, and an access token starting with "r" makes the row
                // read-only, while "w" makes it read-write.
                rows.add(new SnmpCommunity(name, st.nextToken().startsWith("r")));
            }
        }
        communityTable.setRows(rows);
        setEnabled(SnmpSettingsPage.getEnableCheckbox(owner).isChecked());
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // An unchanged table or SNMP switched off sends nothing and counts as a successful save.
        if (!communityTable.isChanged() || !SnmpSettingsPage.getEnableCheckbox(owner).isChecked()) {
            return true;
        }
        SnmpService service = (SnmpService)SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
        boolean result = true;
        String m = null;
        // Deletes run before adds, so removing a community and adding it back with other access
        // sends the delete first; a failure ends both loops.
        for (Iterator it = communityTable.getRemovedRows().iterator(); result && it.hasNext();) {
            SnmpCommunity row = (SnmpCommunity)it.next();
            // Access is sent in lower case, so "RO" goes as "ro".
            m = service.updateCommunity(row.getName(), row.getAccess().toLowerCase(), "delete");
            result = checkResult(m);
            // Each row is marked with its own result and message.
            communityTable.updateRow(row, result, m);
        }
        for (Iterator it = communityTable.getAddedRows().iterator(); result && it.hasNext();) {
            SnmpCommunity row = (SnmpCommunity)it.next();
            m = service.updateCommunity(row.getName(), row.getAccess().toLowerCase(), "add");
            result = checkResult(m);
            communityTable.updateRow(row, result, m);
        }
        // The table status shows the last message, which is the failing one when result is false.
        communityTable.setStatus(result, m);
        return result;
    }

    /** The first community of the table, which enabling SNMP sets; "" when there is none. */
    String getFirstCommunityString()
    {
        // Reads the table's rows as they stand, not the device.
        List rows = communityTable.getAllRows();
        return rows.isEmpty() ? "" : ((SnmpCommunity)rows.get(0)).getName();
    }
}
