/*
 * A dialog page for editing the entries of one access list, taken as the first selected row of the
 * owning AclManager. The constructor captures that list's name, type and entry Vector, and
 * buildComponents lays out a read-only info group above an AceTable with Create, Modify and Delete
 * controls. onSequenceLoad fills the table, fetching entries through DeviceService only when the
 * list holds none, and computes aclTypeLabel for the restricted editors. createCliPage opens a
 * per-type entry editor, and onSequenceSave copies the table rows back into the list and refreshes
 * the owner. Selection changes reaching onCellRemoved decide which buttons are enabled.
 */
package app.device;

import java.util.Vector;

public class AclModifyDialog extends BasePage
    implements SequenceListener, CellEventListener, NodeVisitor, ActionProvider
{
    protected FieldGroup panel;
    protected FieldGroup aclInfoPanel;
    protected FieldGroup aceListPanel;
    protected FieldGroup buttonPanel;

    protected LabelCell aclNameField;
    protected LabelCell aclTypeField;
    protected AceTable aceList;

    protected ShowCliLink createButton;
    protected ShowCliLink modifyButton;
    protected LabeledButton deleteButton;

    protected AccessList aclItem;
    protected AclManager owningPage;
    protected String aclName;
    protected int aclType;
    protected String aclTypeLabel;
    protected Vector aceVector;

    protected Device context;

    public AclModifyDialog(AppContext p, 
        AclManager owningPage, 
        Device context) { 
        super(p);
        this.owningPage = owningPage;

        // the first selected access list is the one being modified
        aclItem = (AccessList)owningPage.getSelectedRows().toArray()[0];
        aclName = aclItem.name;
        aclType = aclItem.type;
        // This holds the list's own Vector reference, so an empty entry list here is what later
        // triggers the service fetch in onSequenceLoad.
        aceVector = aclItem.aces;
        this.context = context;
        this.context = context;
    }


    public void buildComponents() {
        setTitle("Modify ACL");
        initHelp("aclmod");

        panel = new FieldGroup();
        addGroup(panel);

        aclInfoPanel = new FieldGroup(2);
        aclInfoPanel.setCaption("ACL Information");
        aclInfoPanel.setMode((byte)3);

        aclNameField = new LabelCell("ACL Name/Number:", aclName);
        aclInfoPanel.add(aclNameField);

        // aclType indexes the name table directly, so it must lie within typeNames; createCliPage
        // also handles only types 0, 1 and 2.
        aclTypeField = new LabelCell("ACL Type:", 
            IpAclKeywords.typeNames[aclType]);
        aclInfoPanel.add(aclTypeField);

        aclInfoPanel.setBordered(true);
        panel.add(aclInfoPanel);

        // panel for the ACE list
        aceListPanel = new FieldGroup(false);
        aceListPanel.setCaption("ACE List");

        aceList = new AceTable();
        // The table reports its load and save events to this page and its selection changes
        // through onCellRemoved.
        aceList.addSequenceListener((SequenceListener)this);
        aceList.addCellListener((CellEventListener)this); 
        aceListPanel.add(aceList);

        buttonPanel = new FieldGroup();

        // create 
        createButton = new ShowCliLink("Create", this);
        buttonPanel.add(createButton);

        // modify but disabled 
        modifyButton = new ShowCliLink("Modify", this);
        // Modify stays disabled until onCellRemoved sees exactly one selected row; this guarantees
        // that the Modify branch of createCliPage finds an element at index 0.
        modifyButton.setEditable(false);
        buttonPanel.add(modifyButton);

        //delete button
        deleteButton = new LabeledButton("Delete"); 
        deleteButton.setEditable(false);
        // Delete clicks arrive at onCellUpdated, which applies the rule that at least one entry
        // must stay.
        deleteButton.addCellListener((CellEventListener)this); 
        buttonPanel.add(deleteButton);

        buttonPanel.setHorizontal(true);

        aceListPanel.setBordered(true);
        aceListPanel.add(buttonPanel);

        panel.add(aceListPanel);
    }

    protected void applyHelp() {
        aceListPanel.setHelpId("aclmod1");
    }

    public void onSequenceLoad(BaseComponent2  b)  throws Exception {
        // The service is looked up on every load call, even when the event comes from a component
        // other than the ACE table.
        DeviceService service = (DeviceService)this.context.getService(
            DeviceService.class, this);

        if (b == aceList) {
            // load the entries when none are present yet
            if (aceVector.size() <= 0) {
                // Only the local reference is replaced; aclItem.aces is updated later, when
                // onSequenceSave copies the table rows.
                aceVector = service.getEntriesFor(aclItem);
            }

            // If the service returns null, the table keeps its rows, but the formatter call below
            // still receives the null Vector.
            if (aceVector != null) {
                aceList.setRows(aceVector);
            }

            // The label is computed from the loaded entries and handed to the restricted editors
            // in createCliPage.
            aclTypeLabel = AceFormatter.format(aceVector, aclType); 
        }
    }

    public boolean onSequenceSave(BaseComponent2  b)  throws ValidationException {
        // The table's rows are the only record of the creates, edits and deletes made here, so
        // they are written back before the owner redraws.
        aclItem.aces = aceList.getRowData();
        owningPage.refresh();

        return true;
    }


    public void onCellUpdated(BaseComponent2  b)  {
        if (b == deleteButton) {
            // Removing every entry would leave an empty list, so that case is refused here and
            // must be done by deleting the whole list in the owning dialog.
            if (aceList.isAllSelected()) {
                showError(" You can not delete all Access Elements in an Access List, if you want to do so please delete it from main Dialog");
                return;
            }
            else {
               aceList.removeSelected();
            }    
        }
    }

    /**
     * Returns the editor to open, or null when nothing should open. Types 0, 1 and 2 choose the
     * standard, extended and MAC editors. With "mask_restricted_acl" set, the restricted variants
     * are used instead and also receive aclTypeLabel, so onSequenceLoad must run first. A null
     * entry argument means a new entry.
     */
    public BasePage createCliPage(ShowCliLink b) {
        BasePage page = null;

        if (b == createButton) {
            if (context.hasFlag("mask_restricted_acl")) { 
                // Only restricted devices are capped. With 100 rows already in the table the check
                // fails, an error is shown and a null page is returned.
                if (aceList.getRowCount() >= 100) {
                    showError("You can not create more than 100 ACEs in an ACL "+aclName);
                    return page;
                }        
            }

            if (aclType == 0) {
                if (context.hasFlag("mask_restricted_acl")) { 
                    page = new RestrictedStandardAclPanel(super.appContext, aceList, 
                       null, aclTypeLabel);                 
                }
                else {
                    page = new StandardAclEntryPanel(super.appContext, aceList, 
                       null);
                }    
            }
            else if (aclType == 1) {
                if (context.hasFlag("mask_restricted_acl")) { 
                    page = new AclExtendedEditor(super.appContext, 
                             aceList, 
                             null,
                             aclTypeLabel,
                             context);                 
                }
                else {
                    page = new ExtendedAceDialog(super.appContext, aceList, 
                             null, 
                             context); 
                } 
            }
            else if (aclType == 2) {
	      if (context.hasFlag("mask_restricted_acl")) {
                page = new MacExtendedAclPanel(super.appContext, aceList, 
                   null,aclTypeLabel);      
	      }
  	      else {
                page = new MacAclPanel(super.appContext, aceList, null);	
	      }   
            }
        }
        else if (b == modifyButton) {
            //there must be single or none selection
            Object[] array = aceList.getSelection().toArray();

            if (aclType == 0) {
                if (context.hasFlag("mask_restricted_acl")) { 
                    page = new RestrictedStandardAclPanel(super.appContext, aceList,
                       (StandardAclEntry)array[0], aclTypeLabel);                 
                }
                else {
                page = new StandardAclEntryPanel(super.appContext, aceList, 
                   (StandardAclEntry)array[0] );
                }   
            }
            else if (aclType == 1) {
                if (context.hasFlag("mask_restricted_acl")) { 
                    page = new AclExtendedEditor(super.appContext, 
                             aceList, 
                             (AccessControlEntry)array[0],
                             aclTypeLabel,
                             context); 
                }
                else {
                page = new ExtendedAceDialog(super.appContext, aceList, 
                           (AccessControlEntry)array[0],
                           context);
                }
            }
            else if (aclType == 2) {
	      if (context.hasFlag("mask_restricted_acl")) { 
	        page = new MacExtendedAclPanel(super.appContext, aceList, 
	           (MacAclEntry)array[0],
	            aclTypeLabel);
	       }
	       else {
	         page = new MacAclPanel(super.appContext, aceList, 
	            (MacAclEntry)array[0]);
	       }    
            }    
        }

        return page;
    }

    public void onCellRemoved(BaseComponent2  b)  {
        if (b == aceList) {
            boolean modeNone = aceList.isSelectionEmpty();            
            // Despite its name, singleMode is true when more than one row is selected. With 0 rows
            // selected both buttons are disabled, with 1 both are enabled, and with 3 only Delete
            // is enabled.
            boolean singleMode =  
                (aceList.getSelection().size() > 1) ? true : false;

            modifyButton.setEditable(!singleMode && !modeNone);
            deleteButton.setEditable(!modeNone);
        }
    }

    public boolean accepts() {
        return true;
    }

    public void onFocusLost(BaseComponent2  b) {

    }

}
