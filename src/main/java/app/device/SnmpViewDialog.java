/*
 * Dialog for creating or modifying an SNMP view, where a view is a DeviceGroup whose device list
 * holds the included OIDs. onSequenceLoad offers the known OIDs plus those of the edited view as
 * OidEntry items and preselects the view's devices. onSequenceSave builds a new group or replaces
 * the edited group's device list, then resets the table range to all rows.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SnmpViewDialog
      extends BasePage
{

    /**
     * Table of SnmpViewEntry rows; in modify mode its first entry is the view being edited.
     */
    private AclManager viewTable;

    // fieldGroup components
    private StringTextCell viewNameField;
    private ListSelector oidListField;

    private boolean modify;
    /**
     * OID names from the caller; they are copied on load, so the caller's list is left unchanged.
     */
    private List existingViews;
    private final SnmpSettingsPage owner;

    public SnmpViewDialog(SnmpSettingsPage owner, AppContext context, AclManager view, boolean modify, List views)
    {
        super(context, true);
        this.owner = owner;
        this.viewTable = view;
        this.modify = modify;
        this.existingViews = views;
    }

    public void buildComponents()
    {
        // create fieldGroup

        if (modify)
        {
            setTitle("Modify SNMP View");
            setHelpId("snmpmvew");
        }
        else
        {
            setTitle("Create SNMP View");
            setHelpId("snmpcvew");
        }

        FieldGroup fg1 = new FieldGroup(2);
        FieldGroup fg2 = new FieldGroup(3);

        addComponent(fg1);
        addComponent(fg2);

        setSize(450, 220);

        viewNameField = new StringTextCell("View Name:", 12);
        viewNameField.applyValue(" /\\");
        fg1.add(viewNameField);

        oidListField = new ListSelector("OIDs",
                                        "Included OIDs",
                                        new ArrayList(),
                                        new ArrayList());

        fg2.add(oidListField);

        fg2.setSequenceListener(this);
        oidListField.setStateHandler(this);
    }

    /**
     * Flags the OID selector as in error for as long as it holds no items.
     */
    public void visit(BaseComponent2 component)
    {
        if (component == oidListField)
        {
            boolean addedOid = this.oidListField.getItems().size() == 0;
            this.oidListField.setError(addedOid, "Atleast one OID need to be added to create a view");
        }
    }

    /**
     * Sets an error for an empty name and returns the negation of the field's isValid.
     */
    public boolean validateInput()
    {
        // checking view name field
        String group = viewNameField.getText();
        viewNameField.setError(group.equals(""), "No View name specified.");

        return (!viewNameField.isValid());
    }

    public void onSequenceLoad(BaseComponent2 component) throws ValidationException
    {
        // Working copy of the known OIDs, extended with the edited view's OIDs without duplicates.
        // For known a and b and a view with devices b, c and port d, the items are a, b, c, d and
        // the preselected ones are b and c.
        List chosenViews = new ArrayList(existingViews);
        List items = new ArrayList();

        List vlans = new ArrayList();
        List chosenVlans = new ArrayList();

        Iterator it = null;

        if (this.modify)
        {
            DeviceGroup view;

            view = ((SnmpViewEntry) this.viewTable.getEntries().get(0)).getView();

            this.viewNameField.setValue(view.getName());
            this.viewNameField.setReadOnly(true);

            // merge selected and non selected lists
            it = view.getDevices().iterator();
            while (it.hasNext())
            {
                String excludedOid = (String) it.next();
                if (!chosenViews.contains(excludedOid))
                {
                    chosenViews.add(excludedOid);
                }
            }

            // Port OIDs are offered as items too, but only getDevices feeds the selection.
            it = view.getPorts().iterator();
            while (it.hasNext())
            {
                String excludedOid = (String) it.next();
                if (!chosenViews.contains(excludedOid))
                {
                    chosenViews.add(excludedOid);
                }
            }

            vlans = view.getDevices();
        }

        it = chosenViews.iterator();

        while (it.hasNext())
        {
            items.add(new OidEntry((String) it.next()));
        }

        this.oidListField.setItems(items);

        it = vlans.iterator();
        while (it.hasNext())
        {
            chosenVlans.add(new OidEntry((String)it.next()));
        }

        // The selected entries are new OidEntry objects; OidEntry.equals compares the OID strings,
        // so these equal the matching items.
        this.oidListField.setSelectedItems(chosenVlans);
    }

    public boolean onSequenceSave(BaseComponent2 component) throws ValidationException
    {
        Object field = null, changed = null;
        DeviceGroup view = null;

        OidEntry vlan;
        List vlans = new ArrayList();

        // A new view takes every OID in the selector as its devices and gets an empty ports list.
        if (!modify)
        {
            Iterator it = this.oidListField.getItems().iterator();

            while (it.hasNext())
            {
                vlan = (OidEntry) it.next();
                vlans.add(vlan.getOid());
            }

            view = new DeviceGroup(viewNameField.getText(), vlans, new ArrayList());

            // Views are unique by name alone; a clash shows an error and returns before the range
            // reset.
            if (viewExists(view))
            {
                showError("SNMP View "+view.getName()+" already exists.");
                return false;
            }
            else
            {
                this.viewTable.addEntry(new SnmpViewEntry(view));
            }
        }
        else
        {

            view = ((SnmpViewEntry) this.viewTable.getEntries().get(0)).getView();

            // In modify mode the device list is replaced only when the selector changed; the name
            // and ports list are kept.
            if (this.oidListField.isChanged())
            {
                Iterator it = this.oidListField.getItems().iterator();

                while (it.hasNext())
                {
                    vlan = (OidEntry) it.next();
                    vlans.add(vlan.getOid());
                }

                view.setDevices(vlans);
            }
        }

        // Sets the range from 0 to size minus 1 after both an add and an edit, so it spans every
        // row.
        this.viewTable.setRange(0, viewTable.size() - 1);

        return true;
    }

    /**
     * Linear scan that compares names only, unlike the group check, which also compares the
     * security level.
     */
    private boolean viewExists(DeviceGroup view)
    {
        // compare view names
        List entries = this.viewTable.getAllRows();
        Iterator itr = entries.iterator();
        DeviceGroup table;
        while (itr.hasNext())
        {
            table = ((SnmpViewEntry) itr.next()).getView();

            if (view.getName().equals(table.getName()))
                return true;
        }
        return false;
    }
}
