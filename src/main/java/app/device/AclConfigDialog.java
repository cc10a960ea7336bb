/*
 * Edits a switch's access lists and the lists bound to its ports, and keeps every change in the
 * page until OK or Apply. onSequenceLoad fills aclList from the chosen switch and records each
 * list's entry vector in loadedAces. It then builds portTable in a column layout picked from the
 * switch's features and fills it from the running configuration. The buttons open sub-pages that
 * are given these tables, and Delete only marks rows. onSequenceSave sends list changes as
 * remove-then-rewrite and port rows as access-group changes through AccessListService, joining the
 * device's refusals into one error text.
 */
package app.device;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The ACL window (Device > ACL...): the access lists of the chosen switch and the lists applied to
 * its ports. Create, Modify and Delete change the list table, Attach/Detach the port table; OK or
 * Apply sends the changes to the switch through its DeviceService (AccessListService).
 */
public class AclConfigDialog extends BasePage implements ActionProvider
{
    /** Port table layouts, as AclAttachDialog reads the rows: PortRowModel, TableRow4, AclEntry. */
    static final String[][] PORT_COLUMNS = { { "Port", "Type", "Inbound ACL", "Outbound ACL" },
        { "Port", "Inbound ACL", "Type", "ACL Type" }, { "Port", "Inbound ACL", "Outbound ACL" } };

    protected Network devices;
    protected AclManager aclList;
    protected StringTextCell nameField;
    protected ComboField typeField;
    protected ShowCliLink createButton;
    protected ShowCliLink modifyButton;
    protected LabeledButton deleteButton;
    protected ShowCliLink detailsButton;
    protected FieldGroup tableGroup;
    protected AclTarget portTable;
    protected ShowCliLink attachButton;
    protected ShowCliLink timeRangeButton;
    /**
     * Index into PORT_COLUMNS of the current portTable. It is -1 until the first load so that load
     * always builds a table; 1 means mask_restricted_acl and 2 means per_port_acl_only_ingress,
     * which wins when both features are set.
     */
    private int layout = -1;
    /** The entries of each list as loaded; a list whose entries were replaced is written anew. */
    private Map loadedAces = new IdentityHashMap();

    public AclConfigDialog(AppContext context)
    {
        super(context);
    }

    /**
     * Lays out the switch chooser, the list group with its buttons, and the port group; tableGroup
     * starts empty because the port table's columns depend on the switch and are added on load.
     */
    public void buildComponents()
    {
        setTitle("ACL");
        setHelpId("aclcfgdg");
        devices = new Network(context, null, this);
        devices.setMenuPath(">Device>ACL...");
        devices.addListener((CellEventListener)this);
        addGroup(devices);

        FieldGroup listGroup = new FieldGroup(2);
        listGroup.setCaption("ACLs");
        listGroup.setBordered(true);
        aclList = new AclManager();
        aclList.setPreferredSize(250, 150);
        aclList.addSequenceListener(this);
        listGroup.add(aclList);
        FieldGroup actions = new FieldGroup();
        actions.setStacked(true);
        nameField = new StringTextCell("ACL Name/Number:", 20);
        actions.add(nameField);
        // The combo items are typeNames, so the selected item's index is an AccessList.type, which
        // Create relies on.
        typeField = new ComboField("ACL Type:", IpAclKeywords.typeNames);
        actions.add(typeField);
        createButton = new ShowCliLink("Create", this);
        actions.add(createButton);
        modifyButton = new ShowCliLink("Modify", this);
        actions.add(modifyButton);
        deleteButton = new LabeledButton("Delete");
        // Delete is a plain button, so its clicks arrive in onCellAdded rather than createCliPage.
        deleteButton.addCellListener(this);
        actions.add(deleteButton);
        detailsButton = new ShowCliLink("Details", this);
        actions.add(detailsButton);
        listGroup.add(actions);
        addGroup(listGroup);

        FieldGroup portGroup = new FieldGroup();
        portGroup.setCaption("Ports");
        portGroup.setBordered(true);
        tableGroup = new FieldGroup();
        portGroup.add(tableGroup);
        attachButton = new ShowCliLink("Attach/Detach", this);
        portGroup.add(attachButton);
        timeRangeButton = new ShowCliLink("Time Ranges", this);
        portGroup.add(timeRangeButton);
        addGroup(portGroup);
    }

    /**
     * With no chosen switch, devices.getDevice() is null, so each caller checks for a switch
     * before calling this.
     */
    private DeviceService service() throws HelpException
    {
        return (DeviceService)devices.getDevice().getService(DeviceService.class, this);
    }

    /** Loads the lists, then the port table in the layout of the chosen switch. */
    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        if (c == aclList) {
            Vector lists = service().getEntries();
            aclList.setRows(lists);
            // Cleared so that lists of the previously chosen switch no longer count as loaded at
            // save.
            loadedAces.clear();
            for (Iterator i = lists.iterator(); i.hasNext();) {
                AccessList list = (AccessList)i.next();
                loadedAces.put(list, list.aces);
            }
            // Example: a switch with only mask_restricted_acl gets layout 1, with the columns
            // Port, Inbound ACL, Type and ACL Type.
            int newLayout = device.hasFeature("per_port_acl_only_ingress") ? 2
                : device.hasFeature("mask_restricted_acl") ? 1 : 0;
            // The table is rebuilt only when the layout changes, so a switch with the same layout
            // keeps the current one; a new table registers this page so that its own load also
            // comes here.
            if (newLayout != layout) {
                if (portTable != null) {
                    tableGroup.remove(portTable);
                }
                layout = newLayout;
                portTable = new AclTarget(PORT_COLUMNS[layout]);
                portTable.setPreferredSize(400, 150);
                portTable.addSequenceListener(this);
                tableGroup.add(portTable);
            }
        } else if (c == portTable) {
            Vector rows = new Vector();
            List ports = ((AccessListService)service()).getPortAcls();
            for (Iterator i = ports.iterator(); i.hasNext();) {
                // p is { port, inbound IP list, outbound IP list, MAC list }, with "none" where a
                // list is unset.
                String[] p = (String[])i.next();
                if (layout == 0) {
                    rows.add(new PortRowModel(p[0], "interface", p[1], p[2]));
                } else if (layout == 1) {
                    // Layout 1 shows a single inbound list. Example: { "Fa0/1", "none", "none",
                    // "m1" } gives the row "Fa0/1", "m1", "interface", "MAC", because the MAC list
                    // is shown only when no inbound IP list is set.
                    boolean mac = p[1].equals("none") && !p[3].equals("none");
                    rows.add(new TableRow4(p[0], mac ? p[3] : p[1], "interface",
                        mac ? "MAC" : p[1].equals("none") ? "none" : "IP"));
                } else {
                    rows.add(new AclEntry(p[0], "interface", p[1], p[3], p[2]));
                }
            }
            portTable.setRows(rows);
        }
    }

    /** Sends the removed, new and changed lists, or the changed port bindings, to the switch. */
    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        // Other components, or no chosen switch, have nothing to send and report success.
        if (devices.getDevice() == null || c != aclList && c != portTable) {
            return true;
        }
        AccessListService service = (AccessListService)service();
        String error = "";
        if (c == aclList) {
            // Removed lists are deleted first, so a list created under a deleted list's name is
            // not removed after it is written.
            for (Iterator i = aclList.getRemovedRows().iterator(); i.hasNext();) {
                error = note(error, service.removeList((AccessList)i.next()));
            }
            for (Iterator i = aclList.getAllRows().iterator(); i.hasNext();) {
                AccessList list = (AccessList)i.next();
                boolean added = !loadedAces.containsKey(list);
                // A list missing from loadedAces was created here, and one whose aces vector is no
                // longer the recorded object was edited. An edited list is removed before
                // getStatus writes it, so the device holds only its new entries.
                if (added || loadedAces.get(list) != list.aces) {
                    if (!added) {
                        error = note(error, service.removeList(list));
                    }
                    error = note(error, service.getStatus(list));
                    // Recorded even when the device refused a line, so the list is sent again only
                    // after its entries are replaced again.
                    loadedAces.put(list, list.aces);
                }
            }
            aclList.setStatus(error.equals(""), error);
        } else {
            for (Iterator i = portTable.getChangedRows().iterator(); i.hasNext();) {
                RowPair pair = (RowPair)i.next();
                // Column 0 holds the port name in every layout.
                String port = (String)pair.second.get(0);
                String result = "";
                // For layout 0 the code reads the inbound list through getStatus and the outbound
                // list through getSpeed, matching the directions passed.
                if (layout == 0) {
                    PortRowModel was = (PortRowModel)pair.first, now = (PortRowModel)pair.second;
                    result = note(result, bind(service, port, "ip", now.getStatus(), was.getStatus(), "in"));
                    result = note(result, bind(service, port, "ip", now.getSpeed(), was.getSpeed(), "out"));
                } else if (layout == 1) {
                    TableRow4 was = (TableRow4)pair.first, now = (TableRow4)pair.second;
                    // When the list kind changes, the old binding is removed explicitly and the
                    // new one is compared against "none". Example: was IP "a", now MAC "a" removes
                    // ip "a", then binds mac "a", which a plain name comparison would have
                    // skipped.
                    String oldKind = "MAC".equals(was.get(3)) ? "mac" : "ip", newKind = "MAC".equals(now.get(3)) ? "mac" : "ip";
                    if (!oldKind.equals(newKind) && !was.getSecond().equals("none")) {
                        result = note(result, service.setPortAcl(port, oldKind, "none", was.getSecond(), "in"));
                    }
                    result = note(result, bind(service, port, newKind, now.getSecond(),
                        oldKind.equals(newKind) ? was.getSecond() : "none", "in"));
                } else {
                    AclEntry was = (AclEntry)pair.first, now = (AclEntry)pair.second;
                    // Layout 2 binds three lists separately: inbound IP, inbound MAC and outbound
                    // IP.
                    result = note(result, bind(service, port, "ip", now.getIpAcl(), was.getIpAcl(), "in"));
                    result = note(result, bind(service, port, "mac", now.getMacAcl(), was.getMacAcl(), "in"));
                    result = note(result, bind(service, port, "ip", now.getOutboundAcl(), was.getOutboundAcl(), "out"));
                }
                // Each row shows its own result, while error gathers the results of all rows for
                // the table status.
                portTable.updateRow(pair, result.equals(""), result);
                error = note(error, result);
            }
            portTable.setStatus(error.equals(""), error);
        }
        return error.equals("");
    }

    /** Applies a port's list when it was changed to another one ("" is a blank multi-row choice). */
    private static String bind(AccessListService service, String port, String kind, String now, String was,
        String direction)
    {
        // Example: now "none" and was "acl1" passes the checks, and setPortAcl then removes acl1.
        // now "" (a blank multi-row choice), an unchanged name, or "none" on both sides sends
        // nothing.
        if (now == null || now.equals("") || now.equals(was) || now.equals("none") && was.equals("none")) {
            return "";
        }
        return service.setPortAcl(port, kind, now, was, direction);
    }

    private static String note(String errors, String error)
    {
        // Joins error messages with newlines and skips empty ones. Example: note("a", "b") is
        // "a\nb", and note("", "b") is "b".
        return error.equals("") ? errors : errors + (errors.equals("") ? "" : "\n") + error;
    }

    /** Delete marks the selected lists removed; the switch loses them on OK or Apply. */
    public void onCellAdded(BaseComponent2 c)
    {
        if (c == deleteButton) {
            // Only marks the rows; onSequenceSave removes them from the switch.
            aclList.removeSelected();
        }
    }

    /** Another switch was chosen: the window shows its lists. */
    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            // Reloads both tables for the newly chosen switch.
            startAsync();
        }
    }

    /**
     * Returns the sub-page for the clicked link, or null after showing why it can't open.
     */
    public BasePage createCliPage(ShowCliLink link)
    {
        Device device = devices.getDevice();
        if (device == null) {
            return null;
        }
        if (link == timeRangeButton) {
            return new TimeRangeAclPanel(context, devices);
        }
        if (link == detailsButton) {
            return new AclDetailsPanel(context, aclList, device);
        }
        if (link == attachButton) {
            if (portTable.isSelectionEmpty()) {
                showError("Select the ports to attach ACLs to.");
                return null;
            }
            // The attach dialog gets a copy of the list rows, so it can't change aclList's row
            // set.
            return new AclAttachDialog(context, device, portTable, new Vector(aclList.getAllRows()));
        }
        if (link == createButton) {
            String name = nameField.getText2().trim();
            // The duplicate check runs before the empty-name check, so an empty name reports an
            // existing ACL if a row is named "".
            for (Iterator i = aclList.getAllRows().iterator(); i.hasNext();) {
                if (((AccessList)i.next()).name.equals(name)) {
                    showError("An ACL named " + name + " exists.");
                    return null;
                }
            }
            if (name.equals("") || name.indexOf(' ') != -1) {
                showError("Enter the ACL name or number.");
                return null;
            }
            DeviceRef list = new DeviceRef();
            list.name = name;
            // The list is absent from loadedAces, so the next save writes it as a created list.
            list.type = ((List)java.util.Arrays.asList(IpAclKeywords.typeNames)).indexOf(typeField.getSelectedItem());
            aclList.addEntry(list);
            // Selecting the new row leaves exactly one row selected, the state Modify requires
            // before it opens the same dialog.
            aclList.setSelectedIndex(aclList.getAllRows().indexOf(list));
            return new AclModifyDialog(context, aclList, device);
        }
        if (link == modifyButton) {
            if (aclList.getSelectedRows().size() != 1) {
                showError("Select one ACL to modify.");
                return null;
            }
            return new AclModifyDialog(context, aclList, device);
        }
        return null;
    }
}
