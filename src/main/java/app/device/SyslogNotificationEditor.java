package app.device;

import java.util.Iterator;
import java.util.List;

/**
 * Editor for one syslog notification. Mode 0 creates a new entry and mode 1 modifies the selected
 * one. Any other mode value gets an empty title and no help id, and is otherwise handled like
 * create, since the other checks test only for mode 1.
 */
public class SyslogNotificationEditor extends BasePage {
    /**
     * Severity Labels
     */
    private static String[] severityLabels = {
	"0-Emergency", 
	"1-Alerts", 
	"2-Critical",
	"3-Error", 
	"4-Warning", 
	"5-Notification",
	"6-Informational"};

    /**
     * Options for Facility and Mnemonic: Included/excluded
     */
    private static String[] filterOptions = {
	"Included",
	"Excluded"};
    
    /**
     * This editor can create or modify a Syslog Notification,
     * so it needs to have two different dialog titles
     */
    static String createTitle = "Create Notification Name";
    static String modifyTitle = "Modify Notification Name";

    /** 
     * TabbedSectionPane container.
     */
    private TabbedSectionPane filterTabs;

    /** 
     * ItemListPanel for facilities
     */
    private ItemListPanel facilityList; 

    /** 
     * ItemListPanel for mnemonics
     */
    private ItemListPanel mnemonicList; 

    /** 
     * ComboField for severities. 
     */
    private ComboField severityBox;

    /** 
     * OptionChooser for facility filters. 
     */
    private OptionChooser facilityFilter;

    /** 
     * OptionChooser for mnemonic filters. 
     */
    private OptionChooser mnemonicFilter;

    /**
     * StringTextCell for syslog notification names
     */
    private StringTextCell nameField;

    /**
     * StringTextCell for e-mail recipients
     */
    private StringTextCell recipientField;

    /**
     * Whether this editor is used to create or to modify an entry:
     * create - 0
     * modify - 1;
     */
    private int dialogMode;

    /**
     * The base object containing table model for the originating table.
     */
    private AclTarget notificationModel;

    /** Create a SyslogNotificationEditor instance
     *  @param ac The AppContext that this panel is a part of.
     *  @param model The origin of this editor, through which 
     *         we add or update a notification
     *  @param mode The editor Mode: 0 for create and 1 for modify
     */
    public SyslogNotificationEditor(AppContext ac,
				    AclTarget model,
				    int mode)
    {
	super(ac);

	// Set the dialog mode
	dialogMode = mode;

	notificationModel = model;
    }

    /**
     * Build the UI
     */
    public void buildComponents() {
	
	// First, set the dialog title
	if (dialogMode == 0) {
	    // Each mode has its own help id, so the help shown matches the dialog's purpose.
	    setTitle(createTitle);
	    setHelpId("slogcnot");
	} else if (dialogMode == 1) {
	    setTitle(modifyTitle);
	    setHelpId("slogmnot");
	} else {
	    // No help id is set for an unknown mode.
	    setTitle("");
	}

	// Create the tabbed section pane
	filterTabs = new TabbedSectionPane();
	FieldGroup sysLogNotificationFields = new FieldGroup(2);

	// Create all kinds of inputs for this editor
	nameField = new StringTextCell("Notification Name:", 20);
	// The name and recipient fields get the same character string.
	nameField.applyValue(" /\\#;,");
	// Only the name field reports value changes to this editor; the recipient field does not.
	nameField.setValueListener(this);

	recipientField = new StringTextCell("Recipient E-mail Address:", 20);
	recipientField.applyValue(" /\\#;,");

	severityBox = new ComboField("Severity Threshold:", severityLabels);
	// The cast throws ClassCastException unless this object implements CellEventListener.
	severityBox.setCellEventListener((CellEventListener) this);

	sysLogNotificationFields.add(nameField);
	sysLogNotificationFields.add(recipientField);
	sysLogNotificationFields.add(severityBox);

	// If this is modify case, disable the nameField
	if (dialogMode == 1) 
	    nameField.setEditable(false);

	// Create all kinds of panels for the filter tabs
	facilityList = new ItemListPanel(super.context, 
						       "Facility",
						       "Facilities List");
	mnemonicList = new ItemListPanel(super.context,
						       "Mnemonic",
						       "Mnemonics List");
	// Both choosers share filterOptions, and isIncluded treats index 0 as "Included", so that
	// array's order must stay as it is.
	facilityFilter = new OptionChooser(filterOptions);
	mnemonicFilter = new OptionChooser(filterOptions);
	
	// Fill the panels
	FieldGroup facilityFields = new FieldGroup(false);
	facilityFields.addGroup(facilityList);
	facilityFields.add(facilityFilter);

	FieldGroup mnemonicFields = new FieldGroup(false);
	mnemonicFields.addGroup(mnemonicList);
	mnemonicFields.add(mnemonicFilter);

	// Add panels to the tabbs pane
	filterTabs.addPanel(facilityFields, "Facility Filter");
	// Tabs appear in the order added: facility first, then mnemonic.
	filterTabs.addPanel(mnemonicFields, "Mnemonic Filter");

	// Add all kinds of UI components to the editor
	add(sysLogNotificationFields);
	add(filterTabs);

	// Add SequenceListener to this editor
	setSequenceListener((SequenceListener) this);
    }

    /**
     * Takes the SyslogNotification of the selected entry and fills
     * the fields of this editor 
     * @param comp The selected base obj impl
     */
    public void onSequenceLoad(BaseComponent2 comp) {
	// Get the original object
	List entries = notificationModel.getEntries();
	// With no selected entry, the fields keep their current values.
	if(entries==null||entries.size()==0) {
		 // No entry selected
		return;
	}
	// Only the first selected entry is used, even if several are selected.
	SyslogNotificationEntry entry = (SyslogNotificationEntry)entries.get(0);
	SyslogNotification obj = entry.getEntry();
	
	if (obj != null) {
	    // Modify loads every field. Create seeds the other fields from the selected entry but
	    // keeps the name the user typed.
	    if (dialogMode == 1) {
		loadFields(obj);
	    } else {
		reloadFields(obj);
	    }
	}
    }

    /**
     * This method gets called when an action is taken on any cell
     * @param comp The object that trigger this listener
     */
    public void onCellUpdated(BaseComponent2 comp) {
	// Events from other cells are ignored here.
	if (comp.equals(severityBox)) {
	    int severityIndex = severityIndex((String)severityBox.getSelectedValue());
	    if (severityBox.isModified()) {
		// Higher numbers are less severe, so only 4, 5 and 6 trigger the warning, and only after
		// the user changes the value. An unknown label maps to 2 and gives no warning.
		if (severityIndex > 3)
		    showWarning("Setting the severity threshold below the level Error(3) may cause you to receive too many notifications!");
	    }	
	}
    }

    /**
     * This method loads the component fields by the input 
     * syslog notification obj
     * @param notiObj The SysLogNotification to be loaded
     */
    private void loadFields(SyslogNotification notiObj) {
	
	// Set the notification name
	nameField.setValue(notiObj.getName());

	// Set the email recipient
	recipientField.setValue(notiObj.getEmail());

	// Set the severity
	int severity = notiObj.getSeverity();
	// Only 0..6 have labels. Any other stored value shows as "2-Critical", the same default
	// severityIndex returns.
	if ((severity >= 0) && (severity <= 6)) {
	    severityBox.setSelectedItem(severityLabels[severity]);
	} else {
	    severityBox.setSelectedItem(severityLabels[2]);
	}

	// Set the facilities
	List currentFacilities = notiObj.getFacilities();
	facilityList.setItems(currentFacilities);

	// Set the facility filter
	boolean isFacilityIncluded = 
	    notiObj.isFacilityIncluded();
	if (isFacilityIncluded) {
	    // filterOptions[0] is "Included" and [1] is "Excluded".
	    facilityFilter.setSelected(filterOptions[0]);
	} else {
	    facilityFilter.setSelected(filterOptions[1]);
	}
	
	// Set the mnemonics
	List currentMnemonics = notiObj.getMnemonics();
	mnemonicList.setItems(currentMnemonics);

	// Set the mnemonic filter
	boolean isMnemonicIncluded = 
	    notiObj.isMnemonicIncluded();
	if (isMnemonicIncluded) {
	    mnemonicFilter.setSelected(filterOptions[0]);
	} else {
	    mnemonicFilter.setSelected(filterOptions[1]);
	}
    }

    /**
     * This method reloads the component fields by the input 
     * syslog notification obj
     * @param notiObj The SysLogNotification to be loaded
     */
    private void reloadFields(SyslogNotification notiObj) {
    	
    	// The name field is not reloaded here
    	// Set the email recipient
    	recipientField.setText(notiObj.getEmail());

    	// Set the severity
    	int severity = notiObj.getSeverity();
    	// Unlike loadFields, this leaves the name field alone and uses setText, setSelectedValue
    	// and loadItems.
    	if ((severity >= 0) && (severity <= 6)) {
    	    severityBox.setSelectedValue(severityLabels[severity]);
    	} else {
    	    severityBox.setSelectedValue(severityLabels[2]);
    	}

    	// Set the facilities
    	List currentFacilities = notiObj.getFacilities();
    	facilityList.loadItems(currentFacilities);

    	// Set the facility filter
    	boolean isFacilityIncluded = 
    	    notiObj.isFacilityIncluded();
    	if (isFacilityIncluded) {
    	    facilityFilter.setSelected(filterOptions[0]);
    	} else {
    	    facilityFilter.setSelected(filterOptions[1]);
    	}
    	
    	// Set the mnemonics
    	List currentMnemonics = notiObj.getMnemonics();
    	mnemonicList.loadItems(currentMnemonics);

    	// Set the mnemonic filter
    	boolean isMnemonicIncluded = 
    	    notiObj.isMnemonicIncluded();
    	if (isMnemonicIncluded) {
    	    mnemonicFilter.setSelected(filterOptions[0]);
    	} else {
    	    mnemonicFilter.setSelected(filterOptions[1]);
    	}
    }

    /**
     * Save this editor
     * @param comp The object that trigger this listener (button)
     */
    public boolean onSequenceSave(BaseComponent2 comp) {
		
	// If there is no name or recipient, return
	if ((nameField.isEmpty()) || (recipientField.isEmpty()))
	    return false;

	// Construct the SyslogNotification object from this editor
	if (dialogMode == 1) {
	    // Modify mode
	    List entries = notificationModel.getEntries();
	    // In modify mode with nothing selected, this reports success without changing any entry.
	    if(entries==null||entries.size()==0) {
		 // No entry selected
		return true;
	    }

	    // Get the original object
	    SyslogNotificationEntry entry = (SyslogNotificationEntry)entries.get(0);
	    // The selected entry is updated in place rather than replaced.
	    fillEntry(entry);

	    // Update the display model
	    notificationModel.setRange(0, notificationModel.size()-1);
	} else {
	    // Create mode
	    SyslogNotificationEntry newEntry = new SyslogNotificationEntry();
	    fillEntry(newEntry);
	    // Update the display model
	    notificationModel.addEntry(newEntry);
	}

	// Once both fields are non-empty, both modes report success.
	return true;
    }

    /**
     * Fills a syslognotification entry's data from the editor.
     * @param entry the entry to fill.
     */
    private void fillEntry(SyslogNotificationEntry entry)
    {
        SyslogNotification notificationObject;

        notificationObject = entry.getEntry();
        if(notificationObject==null)
            notificationObject  = new SyslogNotification();

        // Set the notification name
        notificationObject.setName(nameField.getText2());

        // Set the email recipient
        notificationObject.setEmail(recipientField.getText2());

        // Set the severity
        int severity = severityIndex((String) severityBox.getSelectedValue());
        // The stored severity is the label's index. An unmatched label stores 2.
        notificationObject.setSeverity(severity);

        // Construct the facility Component
        notificationObject.setFacilities(
                facilityList.getItems(),
                isIncluded(facilityFilter.getSelected()));

        // Construct the mnemonic Component
        notificationObject.setMnemonics(mnemonicList.getItems(),
                isIncluded(mnemonicFilter.getSelected()) );
    }

    /**
     * Check if the string values is included
     * @param str the string value ("Included" or "Excluded")
     * @return true if value is included
     */
    private boolean isIncluded(String str) {
	// Any value other than "Included" counts as excluded. A null value throws
	// NullPointerException.
	if (str.equals(filterOptions[0]))
	    return true;
	return false;
    }

    /**
     * Get the severity value according to it's string value
     * @param str the severity string value
     * @return the severity int value
     */
    private int severityIndex(String str) {
	// The index equals the numeric severity because the labels are listed in order 0 to 6.
	for (int i = 0; i < severityLabels.length; i++) {
	    if (severityLabels[i].equals(str))
		return i;
	}
	// Same fallback as loadFields uses for out-of-range severities.
	return 2;
    }   

    /**
     * Checks the inputs of this editor and shows an error
     * for the first one that is missing or invalid.
     * @return boolean indicating whether the entries are valid
     */
    public boolean validateInput() {
	// If no input in both name and recipient field, show error
	if ((nameField.isEmpty()) && (recipientField.isEmpty())) {
	    // Checks run in a fixed order: both empty, then each field alone, then the duplicate name.
	    // Only the first failure is shown.
	    showError("Please Enter Inputs in Notification Name Field and Recipient Mail Alias Field ");
	    return false;
	}
	
	// If no input in name field only, show error
	if ((nameField.isEmpty())) {
	    showError("Please Enter Input in Notification Name Field");
	    return false;
	}

	// If no input in recipient field only, show error
	if ((recipientField.isEmpty())) {
	    showError("Please Enter Input in Recipient Mail Alias Field");
	    return false;
	}

	// If notification name duplicated, show error
	if (isDuplicateName()) {
	    showError("Duplicated Notification Name");
	    return false;	
	}
	
	return true; 	 
    }

    /**
     * This method validates whether there is a duplicated syslog notification name
     */
    private boolean isDuplicateName() {
	// Get all entries from the modelTable
	List entries = notificationModel.getAllRows();

	// Exclude current selected object
	SyslogNotificationEntry currentEntry = null;
	// The name is compared as getText2 returns it, without trimming.
	String name = nameField.getText2();
	
	// With no entries, no name can clash.
	if(entries==null || entries.size()==0) 
	    // No entries, skip test
	    return false;
	
	// If in modify mode, get the current selected object first
	if (dialogMode == 1) {
	    // Modify mode expects a selected entry here, so that the entry being edited is not
	    // reported as its own duplicate.
	    currentEntry = (SyslogNotificationEntry)notificationModel.getEntries().get(0);
	}

	for(Iterator it = entries.iterator(); it.hasNext(); ){
	    SyslogNotificationEntry entry = (SyslogNotificationEntry)it.next();
	    // This is an exact, case-sensitive match against column 0 of each entry.
	    if (entry.getField(0).equals(name)) {
			// The skip is by object identity. An equal but different entry still counts as a
			// duplicate.
			if (entry == currentEntry) {
			    continue;
			}
			return true;
	    }	
	}
	return false;
    }

    /**
     * Marks the notification name field when its name is duplicated.
     * @param comp The component on which the event was generated
     */
    public void onNameFocusLost(BaseComponent2 comp) {
	// This only marks the error. Nothing here clears it once the name becomes unique.
	if ((comp.equals(nameField)) && (isDuplicateName())) {
	    nameField.setError(true, "The Syslog Notification Name Is "+
	    		"Duplicated");
	}
    }
}
