/*
 * Creates or modifies a named time range whose entries are DayNames objects, each wrapped in an
 * EntryWrapper and listed in an AclManager table. A null VlanTableRow means create mode, in which
 * the name must be typed, must be non-empty and must be new. onSequenceLoad gathers the names
 * already in the caller's task table and fills the entry list. createCliPage opens a
 * TimeRangeEntryDialog for a new or the selected entry, and onSequenceSave adds a new row in
 * create mode or asks the caller's table to update the existing row.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Dialog for creating or modifying a time range.
 */
class TimeRangeDialog extends BasePage implements ActionProvider
{
    public static String WEEKLY_DAYS_LABEL =
        "Weekly (Select Days)";

    public static String WEEKLY_INTERVAL_LABEL =
        "Weekly (Specify Interval)";

    public static String ONCE_LABEL = 
        "Once";

    /**
     * Month names are indexed from 0 for January and are exposed through the static accessors at
     * the end of the class.
     */
    private final String shortMonthNames[] = 
        new String[]{
            "Jan", "Feb", "Mar",
            "Apr", "May", "Jun",
            "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"
    };

    private final String longMonthNames[] = 
        new String[]{
            "January", "February", "March",
            "April", "May", "June",
            "July", "August", "September",
            "October", "November", "December"
    };


    protected WDTaskTable taskTable;
    protected FieldGroup mainPanel;
    protected FieldGroup namePanel;
    protected FieldGroup entriesPanel;
    protected FieldGroup buttonPanel;

    protected StringTextCell nameField;
    protected AclManager rangeList;

    protected VlanTableRow timeRange;
    protected String rangeName;
    protected List existingNames;

    protected ShowCliLink createButton;
    protected ShowCliLink modifyButton;
    protected LabeledButton deleteButton;
    boolean pending = true;

    public TimeRangeDialog(AppContext p, 
                           VlanTableRow curItem,
                           WDTaskTable callerPage,
                           String name) {
        super(p);
        timeRange = curItem;
        taskTable = callerPage;
        rangeName = name;
    }

    public void buildComponents() {
        if (timeRange == null) {
            setTitle("Create Time Range");
            initHelp("trcreate");
        }
        else {
            setTitle("Modify Time Range");
            initHelp("trmodify");
        }

        mainPanel = new FieldGroup();

        namePanel = new FieldGroup(2);

        nameField = new StringTextCell("Time Range Name:", 15);
        // Most punctuation and spaces are rejected, so the name is limited to 15 letters and
        // digits.
        nameField.setInvalidChars("~`!@#$^&*\",><|#+=:;',.? ()_-/][}{ %\\");
        nameField.applyValue("%+? \\/");
        nameField.addCellListener((CellEventListener)this);
        nameField.addNodeVisitor((NodeVisitor)this);
        namePanel.add(nameField);

        addGroup(namePanel);

        // panel for the time range entries
        entriesPanel = new FieldGroup(2);
        entriesPanel.setBordered(true);
        entriesPanel.setCaption("Time Range Entries");

        rangeList = new AclManager();
        rangeList.setPreferredSize(400,150); 
        rangeList.addSequenceListener((SequenceListener)this);
        rangeList.addCellListener((CellEventListener)this);

        buttonPanel = new FieldGroup();

        // create 
        createButton = new ShowCliLink("Create", this);
        buttonPanel.add(createButton);

        // modify but disabled 
        modifyButton = new ShowCliLink("Modify", this);
        modifyButton.setEditable(false);
        buttonPanel.add(modifyButton);

        //delete button
        deleteButton = new LabeledButton("Delete");
        deleteButton.addCellListener((CellEventListener)this);
        deleteButton.setEditable(false);
        buttonPanel.add(deleteButton);

        buttonPanel.setHorizontal(true);

        entriesPanel.add(rangeList);
        entriesPanel.add(buttonPanel);
        // Entry buttons start disabled; onCellUpdated enables the entries panel once a name is
        // typed.
        buttonPanel.setEditable(false);

        addGroup(entriesPanel);
    }

    protected void applyHelp() {
        nameField.setHelpId("tmr1");
        entriesPanel.setHelpId("tmr1a");
    }    

    public void onSequenceLoad(BaseComponent2  b)  throws ValidationException {
        // existingNames must be collected before the duplicate checks in createCliPage and
        // onFocusLost use it; until this load runs, the field is null.
        collectExistingNames();
        
        List newList = new ArrayList();

        if (timeRange != null) {
            // In modify mode the name identifies the range being edited, so it is locked and the
            // duplicate checks are skipped.
            nameField.setEditable(false);

            NamedGroup2 curItem = timeRange.vlan;

            List oldList = curItem.getItems();

            nameField.setValue(curItem.getName());

            for (int i = 0; i < oldList.size(); i++) {
                // Each wrapper shares its DayNames object with the existing group rather than
                // copying it.
                newList.add(
                    new EntryWrapper((DayNames)oldList.get(i)));
            }
        }
        rangeList.setRows(newList);
    }

    private void collectExistingNames () {
        existingNames = new ArrayList();
        Iterator names = taskTable.getRows().iterator();

        while (names.hasNext()) {
            VlanTableRow row = (VlanTableRow)names.next();
            NamedGroup2 curItem = row.vlan;
            existingNames.add(curItem.getName());
        }
    }

    public AclManager getAclManager() {
        return rangeList;
    }

    /**
     * In create mode a new group is built from every wrapper in the entry table and appended to
     * the caller's table. In modify mode the existing row is simply handed to updateRow.
     */
    public boolean onSequenceSave(BaseComponent2  b)  throws ValidationException {
        if (timeRange == null) {
            //we are from the creation dialog, so create container    
            NamedGroup2 temp = new NamedGroup2(nameField.getOriginalValue());

            Iterator names = rangeList.getAllRows().iterator();

            List expressions = new ArrayList();
            while(names.hasNext()) {  
                  expressions.add(((EntryWrapper)names.next()).entry);
            }
            
            temp.setItems(expressions);
            timeRange = new VlanTableRow(temp);
            timeRange.rowStatus = this; 
            
            taskTable.addRow(timeRange);
        }
        else {
            // existing time range: update its row
            taskTable.updateRow(timeRange);
        }

        return true;
    }

    /**
     * Only changes to the entry table count as unsaved; a name typed without any entries does not.
     */
    public boolean isDirty() {
        if (rangeList.isChanged()) { 
            return true;
        }

        return false;
    }

    public void onCellUpdated(BaseComponent2  b) {
        if (b == deleteButton) {
            deleteEntry();
        }
        else if (b == nameField) {
	  // The entries panel becomes editable only while the name text is non-empty, and it is
	  // disabled again when the name is cleared.
	  if (!nameField.getText2().equals("")) {
	    entriesPanel.setEditable(true);
          }
	  else {
            entriesPanel.setEditable(false);
          }
        }
    }

    public BasePage createCliPage(ShowCliLink b) {
        BasePage page = null;

        if (b == createButton) {
            // creation dialog ?
            if (timeRange == null) {
               // if there is existing item with same name
               if (existingNames.contains(nameField.getOriginalValue())) {
                   showError("Time Range with same name already exists, can not create");
                   return page;
               }
               else if (nameField.getOriginalValue().equals("")) {
		   showError("Can not create: Invalid Time Range Name");
		   return page;
               }
               else {
                   page = new TimeRangeEntryDialog(this, super.appContext, null);
               }
            }
            else { 
               // In modify mode the name is locked, so no name checks are needed before opening a
               // new entry dialog.
               page = new TimeRangeEntryDialog(this, super.appContext, null);
            }
        }
        else if (b == modifyButton) {
            List oneSelected = rangeList.getSelectedRows();

            // Modify is enabled only for a single selection (see onCellRemoved), so index 0 is the
            // entry to edit.
            EntryWrapper wrapper = 
                (EntryWrapper)oneSelected.get(0);

            page = new TimeRangeEntryDialog(this, super.appContext, wrapper);
        }

        return page;
    }

    public void onFocusLost(BaseComponent2  b) {
        if (b == nameField) {
          // These are the same two name rules that createCliPage enforces, shown on the field as
          // soon as it loses focus.
          if (nameField.getOriginalValue().equals("")){
                nameField.setError(true,"Time Range name is not specified.");
	  }
          else {
            if (existingNames.contains(nameField.getOriginalValue())) {
              nameField.setError(true,"Time Range already exist.");
            }
          }
        } 
    }


    private void deleteEntry() {
        rangeList.removeSelected();
    }

    public void onCellRemoved(BaseComponent2  b)  {
        if (b == rangeList) {
            boolean modeNone = rangeList.isSelectionEmpty();
            // The logic matches AclModifyDialog: singleMode is true for more than one selected
            // row, so Modify is enabled only for exactly one and Delete for any selection.
            boolean singleMode =
              (rangeList.getSelectedRows().size() > 1) ? true : false;

            modifyButton.setEditable(!singleMode && !modeNone);
            deleteButton.setEditable(!modeNone);
        }  
    }

    public boolean accepts() {
        return true;
    }

    /**
     * Returns the instance's own array rather than a copy, so a caller's changes would affect this
     * dialog.
     */
    static String[] getMonthNamesShort(TimeRangeDialog x0) {
        return x0.shortMonthNames;
    }

    static String[] getMonthNamesLong(TimeRangeDialog x0) {
        return x0.longMonthNames;
    }
 
}
