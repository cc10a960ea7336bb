/*
 * Multicast Router Ports tab of IgmpSnoopingPanel. It shows one row per VLAN with its router ports
 * and opens create and modify dialogs on the shared table. On save it sends the differences
 * between the edited and loaded rows to the switch through the CLI's addRouterPort and
 * removeRouterPort. The button, load and save callbacks first refresh the owner's device from the
 * owner's network menu item, so they act on whichever device is selected at that moment.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

class MulticastRouterPortsPanel extends BasePage {
   private FieldGroup outerPanel;
   /**
    * Holds RouterPortRow objects. onSequenceSave reads its changed, added and removed row lists.
    */
   private AclTarget portTable;
   private LabeledButton modifyButton;
   private LabeledButton createButton;
   private LabeledButton deleteButton;
   private FieldGroup buttonPanel;
   private final IgmpSnoopingPanel owner;
   
     
   public MulticastRouterPortsPanel(IgmpSnoopingPanel owner, AppContext ctx) {
      super(ctx);
      this.owner = owner;
   }

   public void buildComponents() {
      setTitle("Multicast Router Ports");
      setHelpId("igmpsnp");

      outerPanel = new FieldGroup();
      addComponent(outerPanel);

      buttonPanel = new FieldGroup(false);
      addComponent(buttonPanel);

      
      portTable = new AclTarget(new String[]{"VLAN", "Ports"});
      portTable.setVisibleRows(4);
      portTable.setSequenceListener(this);
      portTable.setCellListener(this);
      portTable.setSortColumn(0);
      portTable.setPreferredSize(400, 150);

      outerPanel.addField(portTable);

      createButton = new LabeledButton("Create");
      createButton.setCellListener(this);
      createButton.setSequenceListener(this);
      buttonPanel.addField(createButton);

      modifyButton = new LabeledButton("Modify");
      // Modify and Delete start disabled; onCellRemoved switches them on or off from the table's
      // selection.
      modifyButton.setEnabled(false);
      modifyButton.setCellListener(this);
      modifyButton.setSequenceListener(this);
      buttonPanel.addField(modifyButton);

      deleteButton = new LabeledButton("Delete");
      deleteButton.setEnabled(false);
      deleteButton.setCellListener(this);
      deleteButton.setSequenceListener(this);
      buttonPanel.addField(deleteButton);
      buttonPanel.setColumns(3);

   }

   public void onCellAdded(BaseComponent2 field) {
      owner.setDevice(owner.getMenuItem().getDevice()); //current selected device in network  menu item

      // Both dialogs get the same portTable, so their edits show up as changed or added rows at
      // the next save.
      if (field == modifyButton) {
         openDialog(new MulticastRouterDialog(context, portTable, owner.getDevice()));
      } else if (field == createButton) {
         openDialog(new MulticastRouterAddDialog(context, portTable, owner.getDevice()));
      } else if (field == deleteButton) {
         // Only drops rows from the table. onSequenceSave removes their ports from the device.
         portTable.removeSelected();
         return;
      }
   }

   public void onCellRemoved(BaseComponent2 changedField) {
      if (changedField == portTable) {
         // An empty table selection disables both buttons.
         modifyButton.setEnabled(!portTable.isSelectionEmpty());
         deleteButton.setEnabled(!portTable.isSelectionEmpty());
      }
   }

   public void onSequenceLoad(BaseComponent2 changedField) {
      String[][] data = null;
      int ndata = 0;

      owner.setDevice(owner.getMenuItem().getDevice()); //current selected device in network  menu item
      // A null router table counts as zero rows, so the table is just emptied.
      data = owner.getDevice().getCli().getRouterTable(owner.getDevice().getSwitchId());
      if (data != null) {
         ndata = data.length;
      }

      final List buData = new Vector(ndata);

      for (int i = 0; i < ndata; i++) {
         // Each raw String[] row from the CLI becomes one RouterPortRow.
         buData.add(new RouterPortRow(data[i]));
      }

      portTable.setRows(buData);

      // The warning is shown once, and then the owner's flag is cleared so later loads stay quiet.
      if (owner.isReadOnlyNotified()) {
         showWarning("The software version of the selected switch does not support some of the CLI commands" +
         " in read-only mode for this window.\n You must have read-write access to this switch to display" +
         " complete information in this window.");

         owner.setReadOnlyNotified(false);
      }

   }

   public boolean onSequenceSave(BaseComponent2 changedField) {
       Iterator changed;
       Iterator added;
       Iterator removed;
       boolean status = false;

       // Skips all CLI traffic when the table reports no edits.
       if (!portTable.isChanged()) {
          return true;  //nothing to commit
       }

       // If the table reports a change but all three row lists are empty, status stays false and
       // false is returned.
       status = false;

       owner.setDevice(owner.getMenuItem().getDevice());
       final CliBase cli = owner.getDevice().getCli();
       final String switchId = owner.getDevice().getSwitchId();

       // modified rows
       changed = portTable.getChangedRows().iterator();
       while (changed.hasNext()) {

          // status is reset to true for each row and ANDed with every CLI result. The value
          // returned therefore reflects only the last row handled.
          status = true;
          // Each changed row comes as a BuPair whose first is the row as loaded and whose second
          // is the edited row.
          BuPair pack = (BuPair)changed.next();
          RouterPortRow newRow = (RouterPortRow)pack.second;
          RouterPortRow oldRow = (RouterPortRow)pack.first;

          if (newRow.ports.equals(null)) {

             final List oldPorts = oldRow.splitPorts(newRow.ports);

             // update object with new attributes
             oldRow.ports = newRow.ports;

             // commit changes to device now
             for (int i=0; i < oldPorts.size(); i++) {
                status &=  cli.addRouterPort(switchId,(String)oldPorts.get(i), newRow.vlan);
             }

             portTable.updateRow(newRow, true, null);
             portTable.setStatus(status, null);
             return status;

          } else if (!oldRow.ports.equals(newRow.ports)){     // is there an update

             final List oldPorts = oldRow.splitPorts(oldRow.ports);
             final List newPorts = newRow.splitPorts(newRow.ports);

             // update object with new attributes
             oldRow.ports = newRow.ports;

             // Ports only in the new list are added and ports only in the old list are removed;
             // shared ports get no command. For example, old [1, 2] and new [2, 3] adds port 3 and
             // removes port 1.
             for (int i=0; i < newPorts.size(); i++) {
                if (!oldPorts.contains(newPorts.get(i))) {
                   status &=  cli.addRouterPort(switchId,(String)newPorts.get(i), newRow.vlan);
                }
             }

             for (int i=0; i < oldPorts.size(); i++) {
                if (!newPorts.contains(oldPorts.get(i))) {
                   status &=  cli.removeRouterPort(switchId,(String)oldPorts.get(i), newRow.vlan);
                }
             }

             // The whole pair is passed to updateRow here, marked with this row's status.
             portTable.updateRow(pack, status, null);
          }
      }
       // added rows
       added = portTable.getAddedRows().iterator();
       while (added.hasNext()) {

         status = true;
         RouterPortRow row = (RouterPortRow)added.next();

         // A new row has no earlier ports, so every port in it is added for the row's VLAN.
         final List ports = row.splitPorts(row.ports);

         for (int i=0; i < ports.size(); i++) {
            status &=  cli.addRouterPort(switchId,(String)ports.get(i), row.vlan);
         }

         portTable.updateRow(row, status, null);
      }
      // removed row - entire VLAN
      removed = portTable.getRemovedRows().iterator();
      while (removed.hasNext()) {

         status = true;
         RouterPortRow bu = (RouterPortRow)removed.next();

         // A removed row takes all of its ports off its VLAN on the switch.
         final List ports = bu.splitPorts(bu.ports);

         // they all need to be deleted
         for (int i=0; i < ports.size(); i++) {
            status &=  cli.removeRouterPort(switchId,(String)ports.get(i), bu.vlan);
         }

         portTable.updateRow(bu, status, null);
         ports.clear();

      }

      // Marks the table with the status of the last row processed.
      portTable.setStatus(status, null);
      return status;
   }

  

}
