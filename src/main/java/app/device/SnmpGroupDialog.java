/*
 * Dialog for creating or modifying one SNMP group. onSequenceLoad fills the name, the three view
 * combos and the security levels, taking them in modify mode from the first entry of the
 * AclTarget. onSequenceSave either writes changed fields back into that entry or builds a new
 * SnmpGroupEntry and adds it when no row shares its name and security level. The view list passed
 * in is shared with the caller and is extended and sorted here.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class SnmpGroupDialog
      extends BasePage
{
    private FieldGroup mainPanel;

    // fieldGroup components
    private StringTextCell groupNameField;
    /**
     * Drop-downs for the security level and the read, write and notify views; all three view
     * combos get the same item list.
     */
    private ComboField securityLevelField, readViewField, writeViewField, notifyViewField;
    private RangeField aclField;

    /**
     * modify selects edit mode over create mode; privacyEnabled adds Privacy to the offered
     * security levels.
     */
    private boolean modify, privacyEnabled;
    /**
     * Table whose first entry is the group being edited and to which new groups are added.
     */
    private AclTarget device;
    /**
     * View names offered in the combos; this is the caller's list object itself, so the additions
     * made on load stay in it.
     */
    private List existingGroups;

    private String[] securityLevels;
    private final SnmpSettingsPage owner;

    public SnmpGroupDialog(SnmpSettingsPage owner, AppContext context, AclTarget entry, boolean modify, List groups, boolean privacyEnabled)
    {
        super(context, false);

        this.owner = owner;
        this.securityLevels = new String[]{ "None", "Authenticate" };
        this.device = entry;
        this.modify = modify;
        this.existingGroups = groups;
        this.privacyEnabled = privacyEnabled;
    }

    public void buildComponents()
    {
        if (modify)
        {
            setTitle("Modify SNMP Group");
            setHelpId("snmpmgrp");
        }
        else
        {
            setTitle("Create SNMP Group");
            setHelpId("snmpcgrp");
        }

        // Layout: a bordered single-column main panel holds the name group and a bordered box
        // containing Security (level, ACL) and Views (read, write, notify).
        mainPanel = new FieldGroup(1);
        mainPanel.setBordered(true);
        addComponent(mainPanel);

        groupNameField = new StringTextCell("Group Name:", 12);
        groupNameField.applyValue(" /\\");
        securityLevelField    = new ComboField("Security Level :");
        readViewField         = new ComboField("Read View :");
        writeViewField        = new ComboField("Write View :");
        notifyViewField       = new ComboField("Notify View :");
        // The ACL field accepts 1 to 99 and may be left empty.
        aclField              = new RangeField("ACL [1-99]:", 5, 1L, 99L);
        aclField.setAllowEmpty(true);
        FieldGroup fg1       = new FieldGroup(2);
        FieldGroup fg2       = new FieldGroup(2);
        fg2.setTitle("Views");
        FieldGroup fg3       = new FieldGroup(2);
        fg3.setTitle("Security");
        FieldGroup fg4       = new FieldGroup(2);
        fg4.setBordered(true);

        mainPanel.add(fg1);
        mainPanel.add(fg4);
        fg4.add(fg3);
        fg4.add(fg2);

        fg1.add(groupNameField);
        fg2.add(readViewField);
        fg2.add(writeViewField);
        fg2.add(notifyViewField);
        fg3.add(securityLevelField);
        fg3.add(aclField);

        fg1.setSequenceListener(this);
        groupNameField.setStateHandler(this);
    }

    /**
     * Sets an error for an empty name or one over 28 characters, then returns the negation of the
     * field's isValid.
     */
    public boolean validateInput()
    {
        // checking group name field
        String group = groupNameField.getText();
        if (group.equals(""))
        {
            groupNameField.setError(true, "No Group name specified.");
        }
        else if (group.length() > 28)
        {
            groupNameField.setError(true, "Group Name exceeded 28 character.");
        }

        return (!groupNameField.isValid());
    }

    public void onSequenceLoad(BaseComponent2 component) throws ValidationException
    {
        String read = "",write = "",notify = "",secLevel = "None";

        List secLevels = null;

        // Copied into a new list so that appending Privacy leaves the securityLevels array
        // unchanged.
        secLevels = new ArrayList(Arrays.asList(securityLevels));

        if (privacyEnabled)
        {
           secLevels.add("Privacy");
        }

        if (modify)
        {
            // Only the first entry is read; the name and security level are locked, since together
            // they are what groupExists compares.
            SnmpGroupEntry entry = (SnmpGroupEntry) device.getEntries().get(0);

            groupNameField.setValue(entry.getName());
            groupNameField.setReadOnly(true);

            secLevel = entry.getSecurityLevel();
            securityLevelField.setEditable(false);

            read = entry.getReadView();
            write = entry.getWriteView();
            notify = entry.getNotifyView();

            if (entry.getAcl() !=null && !entry.getAcl().equals(""))
            {
               // A non-numeric ACL string makes the Long constructor throw NumberFormatException.
               aclField.setValue(new Long(entry.getAcl()));
            }
        }

        // Ensures each current view and the empty choice appear in the list; in create mode all
        // three views are "", so only the empty entry is added.
        if (!existingGroups.contains(read))      //Adding it in the drop down list if its not available
            existingGroups.add(read);

        if (!existingGroups.contains(write))
            existingGroups.add(write);

        if (!existingGroups.contains(notify))
            existingGroups.add(notify);

        if (!existingGroups.contains(""))
            existingGroups.add("");

        // sort the list of view names
        Collections.sort(existingGroups);

        // The list was sorted in place just before, so every combo shows the names in order and
        // the caller also sees the sorted list.
        readViewField.setItems(existingGroups);
        readViewField.setSelectedValue(read);

        writeViewField.setItems(existingGroups);
        writeViewField.setSelectedValue(write);

        notifyViewField.setItems(existingGroups);
        notifyViewField.setSelectedValue(notify);

        securityLevelField.setItems(secLevels);
        securityLevelField.setSelectedValue(secLevel);
    }

    public boolean onSequenceSave(BaseComponent2 component) throws ValidationException
    {
        Object field = null, changed = null;


        // Modify mode writes only the fields the user changed into the existing entry object.
        if (modify)
        {
            SnmpGroupEntry entry = (SnmpGroupEntry) device.getEntries().get(0);

            
                if (readViewField.isChanged())
                {
                    // The read view goes through setVersion, which writes slot 2, the slot that
                    // getReadView returns.
                    entry.setVersion((String)readViewField.getSelectedValue());
                }
                if (writeViewField.isChanged())
                {
                    entry.setWriteView((String)writeViewField.getSelectedValue());
                }
                if (notifyViewField.isChanged())
                {
                    entry.setNotifyView((String)notifyViewField.getSelectedValue());
                }

                if (securityLevelField.isChanged())
                {

                  entry.setSecurityLevel((String)securityLevelField.getSelectedValue());
                }

                if (aclField.isChanged())
                {
                    entry.setAcl(String.valueOf(aclField.getValue()));
                }

            // Setters above changed the entry object itself. The table shows its rows anew and
            // counts them as changed.
            device.setRange(0, device.size() -1);

        }
        else
        {

            // Unchanged fields keep these defaults, so an untouched security level saves as None
            // and untouched views and ACL save as empty strings.
            String group = groupNameField.getText();
            String read="",write="",notify="",secLevel = "None",acl="";

            if (securityLevelField.isChanged())
               secLevel = (String)securityLevelField.getSelectedItem();
            if (aclField.isChanged())
               acl = String.valueOf(aclField.getValue());

            if (readViewField.isChanged())
            {
                 read = (String)readViewField.getSelectedItem();
            }

            if (writeViewField.isChanged())
            {
                  write =(String) writeViewField.getSelectedItem();
            }

            if (notifyViewField.isChanged())
            {
                 notify = (String)notifyViewField.getSelectedItem();
            }

            SnmpV3Credentials entry = new SnmpV3Credentials(group, "v3", secLevel, acl, read, write, notify);


            // make sure that the combination (GroupName AND securityLevel) is unique            
            if (groupExists(new SnmpGroupEntry(entry)))
            {
                 // The message shows the name and level; returning false ends the save without
                 // adding anything.
                 showError("SNMP Group "+entry.getUser()+" with security level "+entry.getSecurityLevel()+" already exists.");
                return false;
            }
            else
            {
                // A fresh SnmpGroupEntry is built here, separate from the one used for the
                // duplicate check.
                device.addEntry(new SnmpGroupEntry(entry));
            }

        }
        return true;  
    }



    /**
     * Linear scan of every row; a match needs both the name and the security level, so ops with
     * None and ops with Authenticate can coexist.
     */
    private boolean groupExists(SnmpGroupEntry entry)
    {
        // check both group name and security level
        List entries = device.getAllRows();
        Iterator itr = entries.iterator();
        SnmpGroupEntry table;
        while (itr.hasNext())
        {
            table = (SnmpGroupEntry) itr.next();
            if (entry.getName().equals(table.getName())
                  && entry.getSecurityLevel().equals(table.getSecurityLevel()))
            {
                return true;
            }
        }
        return false;
    }
}
