/*
 * Users tab: a table of SNMP users with Create, Modify and Delete buttons. Create and Modify open
 * SnmpUserDialog on the same table, and Delete removes the selected row. All edits stay local
 * until onSequenceSave sends the added, removed and changed rows to the SNMP service. Loading
 * fills the table from the service once the owner page has an agent, and the dialog's group list
 * comes from the groups tab through the owner.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SnmpUserPanel extends BasePage {
  private FieldGroup userPanel;

  private AclTarget userTable;

  private LabeledButton createButton;

  private LabeledButton modifyButton;

  private LabeledButton deleteButton;
  private final SnmpSettingsPage owner;


public SnmpUserPanel(SnmpSettingsPage owner, AppContext context) {
    super(context, true);
    this.owner = owner;
  }

  public void buildComponents() {
    setTitle("Users");

    userPanel = new FieldGroup();
    userPanel.setTitle("SNMP Users");
    setColumns(3);
    addContent(userPanel);

    userTable =
        new AclTarget(new String[] {
            "User", "Group", "Authentication Algorithm", "ACL"
        });
    userTable.setSelectionMode(1);
    userTable.setSortColumn(0);

    createButton = new LabeledButton("Create");
    modifyButton = new LabeledButton("Modify");
    // Modify and Delete start disabled and follow the table selection in onCellRemoved.
    modifyButton.setEnabled(false);
    deleteButton = new LabeledButton("Delete");
    deleteButton.setEnabled(false);

    FieldGroup buttons = new FieldGroup(3);
    buttons.setStacked(true);
    buttons.addItem(createButton);
    buttons.addItem(modifyButton);
    buttons.addItem(deleteButton);

    userPanel.addItem(userTable);
    userPanel.addItem(buttons);

    createButton.setCellListener(this);
    modifyButton.setCellListener(this);
    deleteButton.setCellListener(this);

    userTable.setCellListener(this);

    userPanel.setSequenceListener(this);
  }

  /**
   * Create and Modify both need at least one group, since the dialog preselects one; privacy
   * fields are enabled when the agent supports crypto_image.
   */
  public void onCellAdded(BaseComponent2 c) {
    if (c == createButton) {
      List groups = SnmpSettingsPage.getGroupsPanel(owner).getGroupNames();
      if (groups.size() == 0) {
        showWarning("No SNMP Group available.\n "
            + "Please create an SNMP Group before creating SNMP User.");
       
      }
      else {
        openDialog(new SnmpUserDialog(owner, context, userTable, false, groups, SnmpSettingsPage.getAgent(owner).supportsFeature("crypto_image")));
      }
    }
    else if (c == modifyButton) {
      List groups = SnmpSettingsPage.getGroupsPanel(owner).getGroupNames();
      if (groups.size() == 0) {
        showWarning("No SNMP Group available.");
      }
      else {
        openDialog(new SnmpUserDialog(owner, context, userTable, true, groups, SnmpSettingsPage.getAgent(owner).supportsFeature("crypto_image")));
      }
    }
    else if (c == deleteButton) {
      // Deletes the first selected row locally; the service call happens on save, through the
      // removed rows.
      userTable.removeRow(userTable.getSelectedItems().get(0));
    }
  }

  /**
   * Fired by the table: Modify and Delete are enabled when a row is selected and disabled when
   * none is.
   */
  public void onCellRemoved(BaseComponent2 c) {
    if (c == userTable) {
      modifyButton.setEnabled(! userTable.isSelectionEmpty());
      deleteButton.setEnabled(! userTable.isSelectionEmpty());
    }
  }

  /**
   * Returns without touching the table while the owner has no agent yet; the agent is set in
   * SnmpSettingsPage.onSequenceLoad. The enabled state follows the Enable SNMP checkbox.
   */
  public void onSequenceLoad(BaseComponent2 c) throws Exception {
    if (SnmpSettingsPage.getAgent(owner) == null) {
      return;
    }

    SnmpService service =
        (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
    List userList = service.getSnmpUsers();
    List rows = new ArrayList();
    
    for (Iterator iter = userList.iterator(); iter.hasNext();) {
      rows.add(new SnmpRow((DeviceCredentials) iter.next()));
    }
    userTable.setRows(rows);

    setEnabled(SnmpSettingsPage.getEnableCheckbox(owner).isChecked());
  }

  /**
   * Nothing is sent unless the table changed and SNMP is enabled. Added, removed and changed rows
   * go in that order. After the first failing result, the rest are skipped but still iterated. The
   * last message is shown on the table.
   */
  public boolean onSequenceSave(BaseComponent2 c) throws Exception {
    if (userTable.isChanged() && SnmpSettingsPage.getEnableCheckbox(owner).isChecked()) {
      SnmpService service =
        (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);

      String m = null;
      boolean result = true;

      // process added
      for (Iterator it = userTable.getAddedRows().iterator(); it.hasNext(); ) {
        SnmpRow row = (SnmpRow)it.next();
        if (result) {
          m = service.addUser(row.toRecord());
          result &= checkResult(m);
          userTable.updateRow(row, result, m);
        }
      }
      // process removed
      for (Iterator it = userTable.getRemovedRows().iterator(); it.hasNext(); ) {
        SnmpRow row = (SnmpRow)it.next();
        if (result) {
          m = service.deleteUser(row.toRecord());
          result &= checkResult(m);
          userTable.updateRow(row, result, 0, m);
        }
      }
      // process modified
      for (Iterator it = userTable.getChangedRows().iterator(); it.hasNext(); ) {
        // A changed row is sent with addUser using only the new row of the pair; nothing is
        // deleted first, unlike in SnmpViewsPanel.
        BuPair pair = (BuPair)it.next();
        if (result) {
          m = service.addUser(((SnmpRow)pair.second).toRecord());
          result &= checkResult(m);
          userTable.updateRow(pair, result, 0, m);
        }
      }
      // m is still null if the table was changed but no row was sent, and result then stays true.
      userTable.setStatus(result, m);
      return result;
    } else {
      return true;
    }
  }

  /**
   * Returns each distinct user whose read view, where the dialog stores the group, equals
   * groupName; null gives an empty list. For rows (alice, g1), (bob, g2), (alice, g1), asking for
   * g1 returns [alice].
   */
  public List getUsersInGroup(String groupName) {
    Iterator iter = userTable.getAllRows().iterator();
    List usersList = new ArrayList();

    if (groupName == null) {
      return usersList;
    }

    while (iter.hasNext()) {
      SnmpRow user = (SnmpRow) iter.next();
      if ((groupName.equals(user.getReadView()))  && (! usersList.contains(user.getName()))) {
        usersList.add(user.getName());
      }
    }

    return usersList;
    
  }
}
