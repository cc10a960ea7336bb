/*
 * Shows a device's sequence entries in a table with Create, Modify, Details and Delete buttons,
 * and writes table edits back to the device's CommandQuery. buildComponents must run first,
 * because the load, save and click handlers all use the table and buttons it creates. Loading
 * fills the table from the model and collects names. Saving replays removed, added and changed
 * rows on the model, then commits the table. Button clicks arrive through onCellAdded, and table
 * events reach onCellRemoved, which enables buttons from the current selection.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SequencePage extends BasePage {
   protected FieldGroup sequenceList;
   protected FieldGroup sequenceButtons;
   protected AclManager sequenceTable;
   protected LabeledButton	newButton;
   protected LabeledButton	deleteButton;
   protected LabeledButton	modifyButton;
   protected LabeledButton	detailsButton;
   protected List sequenceNames;
   protected List sequenceNameList;
   public AppContext context;

   public SequencePage(DeviceHolder owner, AppContext context) {
      super(context);
      this.owner = owner;
      this.context = context;
   }

   private final DeviceHolder owner;

   public void buildComponents() {
      this.setTitle("Configure Sequence");
      this.setHelpId("ratewin");

      sequenceList = new FieldGroup(false);
      sequenceList.setTitle("Sequence List");
      
      sequenceTable = new AclManager();
      sequenceTable.addSequenceListener(this);
      sequenceTable.addCellListener(this);
      sequenceList.addComponent(sequenceTable);
      
      sequenceButtons = new FieldGroup();
      newButton = new LabeledButton("Create");
      newButton.addCellListener(this);
      sequenceButtons.addComponent(newButton);
      modifyButton = new LabeledButton("Modify");
      // Modify, Details and Delete start disabled until onCellRemoved sees a selection in the
      // table.
      modifyButton.setEnabled(false);
      modifyButton.addCellListener(this);
      sequenceButtons.addComponent(modifyButton);
      detailsButton = new LabeledButton("Details");
      detailsButton.setEnabled(false);
      detailsButton.addCellListener(this);
      sequenceButtons.addComponent(detailsButton);
      detailsButton.setAccessCode(1);
      deleteButton = new LabeledButton("Delete");
      deleteButton.setEnabled(false);
      deleteButton.addCellListener(this);
      sequenceButtons.addComponent(deleteButton);
      sequenceButtons.setVisible(true);

      sequenceList.setExpanded(true);
      sequenceList.addComponent(sequenceButtons);

      this.addComponent(sequenceList);
   }
      
   public void onSequenceLoad(BaseComponent2 comp) throws Exception {
      Device device = DeviceHolder.resolve(owner).getDevice();
      CommandQuery model = (CommandQuery)device.getInstance(CommandQuery.class, this);
      // Only the table triggers a load; for any other component the model is still fetched but
      // nothing is read from it.
      if (comp == sequenceTable) {
         List sequences = model.getAllEntries();

         sequenceTable.setRows(sequences);
         Iterator seqs = sequences.iterator();

         // Rebuilt on every load from the entries' names, apart from sequenceNames, which is read
         // from the device and handed to edit pages.
         sequenceNameList = new ArrayList();
         while (seqs.hasNext()) {
            sequenceNameList.add(((NamedGroup)seqs.next()).getName());
         }

         // read existing sequence names
         sequenceNames = new SequenceNameReader(device).read(); 
      }
   }

   public boolean onSequenceSave(BaseComponent2 comp) throws Exception {
      Device device = DeviceHolder.resolve(owner).getDevice();
      CommandQuery model = (CommandQuery)device.getInstance(CommandQuery.class, this);
      // Removals are replayed first, then additions; if any model call throws, the exception
      // propagates and commit below is never reached.
      Iterator removed = sequenceTable.getRemovedRows().iterator();

      while (removed.hasNext()) {
         NamedGroup id = (NamedGroup)removed.next();
         model.removeItem(id);
      }

      Iterator added = sequenceTable.getAddedRows().iterator();

      while (added.hasNext()) {
         NamedGroup id = (NamedGroup)added.next();
         model.addItem(id);
      }

      // Each changed item is written as a remove followed by an add.
      Iterator toChange = sequenceTable.getChangedItems().iterator();

      while (toChange.hasNext()) {
         NamedGroup id = (NamedGroup)toChange.next();
         model.removeItem(id);
         model.addItem(id);
      }
      sequenceTable.commit();
      return true;
   }

   public void onCellAdded(BaseComponent2 comp) {
      if (comp == newButton) {
         openPage(new SequenceEditPage(this, context, sequenceTable, null, sequenceNames));
      } else if (comp == modifyButton) {
         // Modify looks only at the first selected item: an index of 1 opens the editor, and any
         // other index shows the message instead.
         if (((NamedGroup)sequenceTable.getSelectedItems().iterator().next()).getIndex() == 1) {
            openPage(new SequenceEditPage(this, context, sequenceTable, sequenceTable.getSelectedItems(), sequenceNames));
         } else {
            showMessage("Cannot modify system defined sequence.");
         }
      } else if (comp == detailsButton) {
         openPage(new SequenceDetailsPage(this, context, sequenceTable.getSelectedItems(), null));
      } else if (comp == deleteButton) {
         sequenceTable.removeSelected();
      }
    }
   
   public void onCellRemoved(BaseComponent2 comp) {
      if (comp == sequenceTable) {
         boolean empty = sequenceTable.isSelectionEmpty();
         // This flag is true when more than one item is selected, so Modify needs exactly one
         // selection, while Details and Delete need at least one.
         boolean zero = sequenceTable.getSelectedItems().size() > 1;
         modifyButton.setEnabled(! (zero || empty));
         detailsButton.setEnabled(!empty);         
         deleteButton.setEnabled(!empty);
      }
    }
}
