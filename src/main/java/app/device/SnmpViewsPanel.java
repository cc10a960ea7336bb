/*
 * Views tab: a table of SNMP views with Create, Modify and Delete buttons. Create and Modify open
 * SnmpViewDialog on the same table with a MIB list fetched from the service and cached. Delete
 * removes the selected view locally unless the groups tab reports a group using it. onSequenceSave
 * then sends the added, removed and changed views, replacing a changed view by deleting the old
 * one and adding the new one.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SnmpViewsPanel extends BasePage {
  /**
   * The MIB list is fetched once, on the first Create or Modify, and cached. It stays null if the
   * service call fails, and no dialog is opened.
   */
  private List views;

  private FieldGroup viewsPanel;

  private AclManager viewTable;

  private LabeledButton createButton;

  private LabeledButton modifyButton;

  private LabeledButton deleteButton;
  private final SnmpSettingsPage owner;
  
  public SnmpViewsPanel(SnmpSettingsPage owner, AppContext context) {
    super(context, false);
    this.owner = owner;
  }

  public void buildComponents() {
    setTitle("Views");
    setFillWidth(true);

    viewsPanel = new FieldGroup(2);
    viewsPanel.setTitle("Views");

    setColumns(3);
    addContent(viewsPanel);

    viewTable = new AclManager();
    viewTable.setSelectionMode(0);

    // create button instances
    createButton = new LabeledButton("Create");

    modifyButton = new LabeledButton("Modify");
    // Modify and Delete start disabled and follow the table selection in onCellRemoved.
    modifyButton.setEnabled(false);

    deleteButton = new LabeledButton("Delete");
    deleteButton.setEnabled(false);

    FieldGroup buttons = new FieldGroup();
    buttons.setStacked(true);
    buttons.addItem(createButton);
    buttons.addItem(modifyButton);
    buttons.addItem(deleteButton);

    viewsPanel.addItem(viewTable);
    viewsPanel.addItem(buttons);

    createButton.setCellListener(this);
    modifyButton.setCellListener(this);
    deleteButton.setCellListener(this);

    viewTable.setSequenceListener(this);
    viewTable.setCellListener(this);
  }

  public void onCellAdded(BaseComponent2 c) {
    if (c == createButton) {
      // Create and Modify share one cache, so whichever runs first fetches the list for both; a
      // failure leaves it null, so the next click tries again.
      if (views == null) {
        try {
          SnmpService service =
              (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
          views = service.getMibs();
        }
        catch (Exception e) {
          // service unavailable; views stays null
          showMessage("The SNMP service is unavailable:\n" + e.getMessage());
          return;
        }
      }
      openDialog(new SnmpViewDialog(owner, context, viewTable, false, views));
    }
    else if (c == modifyButton) {
      if (views == null) {
        try {
          SnmpService service =
              (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
          views = service.getMibs();
        }
        catch (Exception e) {
          // service unavailable; views stays null
          showMessage("The SNMP service is unavailable:\n" + e.getMessage());
          return;
        }
      }
      openDialog(new SnmpViewDialog(owner, context, viewTable, true, views));
    }
    else if (c == deleteButton) {
      // Only the first selected view is checked. The groups tab is asked for the names tied to
      // this view name, and the row is removed locally only when that list is empty; otherwise a
      // message explains why it stays.
      SnmpViewEntry view = (SnmpViewEntry) viewTable.getSelectedItems().get(0);
      List usersInGroup = SnmpSettingsPage.getGroupsPanel(owner).getGroupNamesFor(view.getName());
      if (usersInGroup.size() == 0) {
        viewTable.clearSelection();
        viewTable.removeRow(view);
      }
      else {
        showMessage("The SNMP View " + view.getName() + " cannot be deleted,\n"
            + "since it is used by one or more SNMP Group.\n"
            + "Please Modify/Delete those Groups and try to delete the View.");
      }
    }
  }

  public void onCellRemoved(BaseComponent2 c) {
    if (c == viewTable) {
      modifyButton.setEnabled(! viewTable.isSelectionEmpty());
      deleteButton.setEnabled(! viewTable.isSelectionEmpty());
    }
  }

  /**
   * Returns early until the owner has an agent. The table is rebuilt from the service on each
   * load, but the cached MIB list is kept.
   */
  public void onSequenceLoad(BaseComponent2 c) throws Exception {
    if (SnmpSettingsPage.getAgent(owner) == null) {
      return;
    }

    SnmpService service =
        (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);
    List viewList = service.getViews();

    List rows = new ArrayList();
    for (int i = 0; i < viewList.size(); i++) {
      rows.add(new SnmpViewEntry((DeviceGroup) viewList.get(i)));
    }

    viewTable.setRows(rows);

    setEnabled(SnmpSettingsPage.getEnableCheckbox(owner).isChecked());
  }

  public boolean onSequenceSave(BaseComponent2 c) throws Exception {
    // Nothing is sent unless the table changed and the Enable SNMP checkbox is checked; otherwise
    // save succeeds at once.
    if (viewTable.isChanged() && SnmpSettingsPage.getEnableCheckbox(owner).isChecked()) {
      if (! viewTable.isChanged()) {
        return true;
      }

      SnmpService service =
        (SnmpService) SnmpSettingsPage.getAgent(owner).getService(SnmpService.class, this);

      boolean result = true;
      String m = null;

      // process added
      for (Iterator it = viewTable.getAddedRows().iterator(); it.hasNext();) {
        SnmpViewEntry row = (SnmpViewEntry) it.next();
        if (result) {
          m = service.addView(row.getView());
          result &= checkResult(m);
          viewTable.updateRow(row, result, m);
        }
      }
      // process removed
      for (Iterator it = viewTable.getRemovedRows().iterator(); it.hasNext();) {
        SnmpViewEntry row = (SnmpViewEntry) it.next();
        if (result) {
          m = service.deleteView(row.getView());
          result &= checkResult(m);
          viewTable.updateRow(row, result, m);
        }
      }
      // process modified
      for (Iterator it = viewTable.getChangedRows().iterator(); it.hasNext();) {
        // A changed view is sent as a delete of the old view followed by an add of the new one.
        // The add is skipped when the delete fails, and if the add fails, the delete has already
        // been sent.
        RowPair pair = (RowPair) it.next();
        if (result) {
          m = service.deleteView(((SnmpViewEntry) pair.first).getView());
          result &= checkResult(m);
          if (result) {
            m = service.addView(((SnmpViewEntry) pair.second).getView());
            result &= checkResult(m);
          }
          viewTable.updateRow(pair, result, m);
        }
      }
      // m holds the last service message, or null when no row was sent.
      viewTable.setStatus(result, m);
      return result;
    }
    else {
      return true;
    }
  }

  /**
   * Collects each row's toString, which for SnmpViewEntry is the view name, in the table's row
   * order.
   */
  public List getViewNames() {

    Iterator iter = viewTable.getAllRows().iterator();
    List viewList = new ArrayList();
    while (iter.hasNext()) {
      viewList.add(iter.next().toString());
    }

    return viewList;
  }


}
