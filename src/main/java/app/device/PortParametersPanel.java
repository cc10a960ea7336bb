/*
 * Page for STP port settings on a device: a BPDU Guard check box, a VLAN selector and an editable
 * port table. The load and save callbacks receive the triggering component and branch on which of
 * the three it is. The owning StpPanel supplies the device context, VLAN names with selection
 * flags, cached port states and the first-load flag. loadPortRows sets up table editors and
 * validators once per device, and selectedVlan records the last chosen VLAN so reselecting it
 * skips a reload. Saving writes to the device base, verifies Portfast afterwards and notifies the
 * owner's change dispatcher.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Panel showing per-port parameters for a specific VLAN. Allows editing of BPDU Guard,
 * selecting a VLAN via the dropdown menu, and editing a table of port parameters for
 * the selected VLAN.
 */
class PortParametersPanel extends BasePage {

    private PortParametersPanel(StpPanel stppanel, AppContext appcontext) {
        super(appcontext);
        owner = stppanel;
    }

    public void buildComponents() {
        setTitle("Port Parameters");
        FieldGroup fieldgroup = new FieldGroup();
        fieldgroup.setCaption("VLAN ID");
        bpduGuardBox    = new CheckItem("Enable BPDU Guard");
        // Columns by index: 0 Port, 1 State, 2 Port Fast, 3 Path Cost, 4 Priority. Later editor,
        // validator and label calls use these indexes.
        portTable       = new WDTaskTable(super.context, new String[] {"Port", "State", "Port Fast", "Path Cost", "Priority"});
        portTable.setSortColumn(4);
        portTable.setSearchColumn(3);
        // Only Port Fast, Path Cost and Priority can be edited.
        portTable.setEditableColumns(new boolean[] {
            false, false, true, true, true
        });
        // Digits-only editor for column 3. The next field is a digits-only alternative editor for
        // column 4.
        StringTextCell stringtextcell = new StringTextCell();
        stringtextcell.setAcceptedChars("0123456789");
        pathCostField = new StringTextCell();
        pathCostField.setAcceptedChars("0123456789");
        // Sixteen values from 0 to 240 in steps of 16. loadPortRows uses this combo as the column
        // 4 editor on devices with the "stp_802dot1t" feature.
        String as[] = new String[] {
            "0", "16", "32", "48", "64", "80", "96", "112", "128", "144", "160", "176",
            "192", "208", "224", "240"
        };
        pathCostCombo = new ComboField(as);
        portTable.setColumnEditor(3, stringtextcell);
        portTable.setHelpId("stpport");
        portTable.setEditTitle("Modify STP Port Parameters");
        addComponent(bpduGuardBox);
        addComponent(fieldgroup);
        addComponent(portTable);
        vlanCombo = new ComboField();
        vlanCombo.setRequired(true);
        vlanCombo.setSelectedIndex(1);
        fieldgroup.add(vlanCombo);
        // The page listens to its own components, so the callbacks below receive one of them as
        // their argument.
        vlanCombo.addCellListener(this);
        bpduGuardBox.addSequenceListener(this);
        vlanCombo.addSequenceListener(this);
        portTable.addSequenceListener(this);
    }

    /**
     * Reloads the table only when the chosen VLAN differs from the last one recorded, so
     * choosing the same VLAN again does not reload.
     */
    public void onCellUpdated(BaseComponent2 changeevent) {
        if(changeevent.equals(vlanCombo)) {
            String s = (String)vlanCombo.getSelectedItem();
            if(!s.equals(selectedVlan)) {
                portTable.onLoad();
                selectedVlan = s;
            }
        }
    }

    /**
     *  Reloads the given component from the device.
     */
    public void onSequenceLoad(BaseComponent2 change) throws ChangeException {
        Network devicecontext = StpPanel.getDeviceContext(owner);
        Device session = devicecontext.getDevice();
        DeviceBase base = session.getBase();
        String name = session.getDeviceName();
        // If the first VLAN name contains "Invalid input", only BPDU Guard enablement is set. When
        // the owner reports a refresh is needed, both controls also get a read-only error and the
        // first-load flag is cleared; nothing else loads.
        if(StpPanel.getVlanNames(owner)[0].indexOf("Invalid input") != -1) {
            if(session.supportsFeature("stp_bpdu_guard"))
                bpduGuardBox.setEnabled(true);
            else
                bpduGuardBox.setEnabled(false);
            if(StpPanel.isRefreshNeeded(owner)) {
                StpPanel.setReadOnlyWarn(owner, true);
                bpduGuardBox.setError(false, "Not Supported in Read-Only mode.");
                vlanCombo.setError(false, "Not Supported in Read-Only mode.");
                StpPanel.setFirstLoad(owner, false);
            }
            return;
        }
        if(change.equals(bpduGuardBox)) {
            if(session.supportsFeature("stp_bpdu_guard")) {
                bpduGuardBox.setEnabled(true);
                boolean flag = base.isBpduGuardEnabled(name);
                bpduGuardBox.setChecked(flag);
            } else {
                bpduGuardBox.setEnabled(false);
            }
        } else
        if(change.equals(vlanCombo)) {
            // Records the current choice before the items are replaced, so it can be restored
            // below.
            selectedVlan = (String)vlanCombo.getSelectedItem();
            List arraylist = new ArrayList();
            // Keeps only names whose flag at the same index is true. For example, names [10, 20,
            // 30] with flags [true, false, true] give [10, 30]; a previous choice of 20 is then
            // not found and 10 is selected.
            for(int i = 0; i < StpPanel.getVlanNames(owner).length; i++)
                if(StpPanel.getSelectionFlags(owner)[i])
                    arraylist.add(StpPanel.getVlanNames(owner)[i]);

            if(arraylist.size() > 0) {
                vlanCombo.setItems(arraylist);
                if(arraylist.contains(selectedVlan)) {
                    vlanCombo.setSelectedItem((Object)selectedVlan);
                } else {
                    vlanCombo.setSelectedItem(arraylist.get(0));
                    vlanCombo.setSelectedItem(arraylist.get(0));
                }
            } else {
                // With no flagged VLAN, the single empty item makes the port-table branch below
                // skip loading.
                arraylist.add("");
                vlanCombo.setItems(arraylist);
                vlanCombo.setSelectedItem((Object)"");
            }
        } else
        if(change.equals(portTable)) {
            String s = (String)vlanCombo.getSelectedItem();
            // Falls back to the combo's raw value when no item is selected.
            if(s == null)
                s = (String)vlanCombo.getValue();
            if(!s.equals("")) {
                selectedPort = s;
                currentSession = session;
                // Clears the table and, for a newly seen device, sets up editors; this provides
                // priorityEditor and stateRenderers for the rows built below.
                loadPortRows();
                StpConfigRow topologyObj = null;
                // The first load reads port states cached by the owner, and later loads query the
                // device for this VLAN.
                if(!StpPanel.isFirstLoad(owner))
                    topologyObj = base.getPortConfig(name, s);
                else
                    topologyObj = StpPanel.findPortStateIn(owner, s, StpPanel.getPortStates(owner));
                List arraylist1 = new ArrayList();
                List arraylist2 = topologyObj.entries;
                // A config with no entries leaves the table empty.
                if(arraylist2 == null) {
                    portTable.clearRows();
                    return;
                }
                String s1 = "";
                int j = 0;
                // The per-port Portfast queries run between beginEdit and endEdit. The finally
                // block makes sure endEdit runs even if a query throws.
                base.beginEdit();
                try {
                    for(; j < arraylist2.size(); j++) {
                        PortEntry portentry = (PortEntry)arraylist2.get(j);
                        String s2 = describeState(base.getPortFast(name, portentry.name));
                        StpPortRow portrow = new StpPortRow(owner, portentry.name, portentry.priority, s2, portentry.state, portentry.pathCost);
                        portrow.setPriorityEditor(priorityEditor);
                        portrow.setStateRenderer(stateRenderers);
                        arraylist1.add(portrow);
                    }
                } finally {
                    base.endEdit();
                }
                portTable.setRows(arraylist1);
            }
        }
    }

    /**
     *  Describes the current state of the portfast field
     */
    protected String describeState(String s) {
        // Case-insensitive mapping. "checked" gives "enabled", while "unchecked" or "" gives
        // "disabled". Other text containing "static", such as "static-access", gives "enabled when
        // static access". null and anything else give "NA".
        if(s == null)
            return "NA";
        String s1 = s.toLowerCase();
        if(s1.equals("checked"))
            return "enabled";
        if(!s1.equals("unchecked") && !s1.equals("")) {
            if(s1.indexOf("static") != -1)
                return "enabled when static access";
            else
                return "NA";
        } else {
            return "disabled";
        }
    }

    /**
     * The table is cleared on every call, but editor and validator setup is skipped when the
     * device object is the same one configured last time.
     */
    private void loadPortRows() {
        portTable.clearRows();
        Network devicecontext = StpPanel.getDeviceContext(owner);
        Device session = devicecontext.getDevice();
        if(lastSession != null && lastSession == session)
            return;
        if(session.supportsFeature("stp_802dot1t"))
            portTable.setColumnEditor(4, pathCostCombo);
        else
            portTable.setColumnEditor(4, pathCostField);
        lastSession = session;
        ChoiceList choicelist;
        // The third choice exists only on "portfast_trunk" devices, matching the value translation
        // in onSequenceSave.
        if(session.supportsFeature("portfast_trunk"))
            choicelist = new ChoiceList(new String[] {
                "enable", "disable", "enable when static access"
            });
        else
            choicelist = new ChoiceList(new String[] {
                "enable", "disable"
            });
        portTable.setColumnEditor(2, choicelist);
        NodeVisitor nodevisitor = StpValidators.pathCostValidator(session, true);
        NodeVisitor nodevisitor1 = StpValidators.portPriorityValidator(session, true);
        // One validator per column index; only Path Cost (3) and Priority (4) are checked.
        NodeVisitor anodevisitor[] = new NodeVisitor[5];
        anodevisitor[0] = null;
        anodevisitor[1] = null;
        anodevisitor[2] = null;
        anodevisitor[3] = nodevisitor;
        anodevisitor[4] = nodevisitor1;
        portTable.setValidators(anodevisitor);
        portTable.setColumnLabel(3, StpValidators.pathCostLabel(session));
        portTable.setColumnLabel(4, StpValidators.portPriorityLabel(session));
        // Stored for onSequenceLoad, which attaches these to every port row it builds.
        priorityEditor = StpValidators.portPriorityValidator(session);
        stateRenderers = new PortPriorityValidator(session);
    }

    /**
     * Applies the BPDU Guard setting or the edited port rows to the device.
     * After port rows are applied, ports whose Portfast setting did not take
     * effect are reported, and the change of the selected VLAN is passed to
     * the change dispatcher.
     */
    public boolean onSequenceSave(BaseComponent2 changeevent) throws ChangeException {
        // Nothing changed, so nothing is sent and the save counts as successful.
        if(!bpduGuardBox.isChanged() && !portTable.isChanged())
            return true;
        Network devicecontext = StpPanel.getDeviceContext(owner);
        Device session = devicecontext.getDevice();
        DeviceBase base = session.getBase();
        String name = session.getDeviceName();
        // Overall success, combined from every result and returned.
        boolean flag = true;
        if(changeevent.equals(bpduGuardBox)) {
            if(bpduGuardBox.isChanged()) {
                if(bpduGuardBox.isChecked()) {
                    StringBuffer stringbuffer = new StringBuffer(250);
                    stringbuffer.append("BPDU Guard is used to enforce the STP domain borders.\n");
                    stringbuffer.append("Enabling BPDU Guard may shut down ports with enabled Portfast\n");
                    stringbuffer.append("upon reception of BUDUs on these ports.\n");
                    stringbuffer.append("Do you want to continue the BPDU Guard setting? ");
                    // If the user declines, the method returns true without sending the setting.
                    if(!confirm(stringbuffer.toString()))
                        return true;
                }
                // The device reply decides the check box's status.
                flag = checkResponse(base.setBpduGuard(name, bpduGuardBox.isChecked()));
                bpduGuardBox.setStatus(flag, null);
            }
        } else
        if(changeevent.equals(portTable)) {
            // The selected VLAN is passed with every priority and path cost call.
            String s = (String)vlanCombo.getSelectedItem();
            List arraylist = null;
            for(Iterator iterator = portTable.getRows().iterator(); iterator.hasNext();) {
                StpPortRow portrow = (StpPortRow)iterator.next();
                String s1 = portrow.getPortName();
                // Per-row success. The Portfast cell is marked with this value while it is still
                // true, because the setPortFast reply is not checked here; the real outcome is
                // verified after the loop.
                boolean flag1 = true;
                if(portrow.isPortFastChanged()) {
                    String s3 = portrow.getPortFastValue();
                    // On portfast_trunk devices, "enable" is sent as "Trunk"; otherwise a 'd' is
                    // appended, so "disable" is sent as "disabled", and "enable when static access"
                    // is sent as "enabled". An empty value sends nothing.
                    if(session.supportsFeature("portfast_trunk") && s3.equals("enable"))
                        s3 = "Trunk";
                    else
                    if(s3.equals("enable when static access"))
                        s3 = "enabled";
                    else
                    if(s3.length() != 0)
                        s3 = s3 + 'd';
                    if(s3.length() != 0)
                        base.setPortFast(name, s1, s3);
                    portTable.setCellResult(portrow, flag1, 2, null);
                    // Rows whose Portfast was changed are collected for the check after the loop.
                    if(arraylist == null)
                        arraylist = new ArrayList();
                    arraylist.add(portrow);
                }
                if(portrow.isPriorityChanged()) {
                    boolean flag2 = checkResponse(base.setPriority(name, s1, s, portrow.getPriority()));
                    portTable.setCellResult(portrow, flag2, 4, null);
                    flag1 &= flag2;
                }
                if(portrow.isPathCostChanged()) {
                    boolean flag3 = checkResponse(base.setPathCost(name, s1, s, portrow.getPathCost()));
                    portTable.setCellResult(portrow, flag3, 3, null);
                    flag1 &= flag3;
                }
                flag &= flag1;
            }

            // Re-reads the VLAN's port config and compares the first letter of each intended value
            // with the device's value for the same port. For example, the UI value "enable"
            // against a device value "disabled" compares 'e' with 'd', so the port is reported.
            if(arraylist != null) {
                List arraylist1 = null;
                StpConfigRow topologyobj = base.getPortConfig(name, s);
                List arraylist2 = topologyobj.entries;
                for(int i = 0; i < arraylist.size(); i++) {
                    StpPortRow portrow1 = (StpPortRow)arraylist.get(i);
                    String s7 = portrow1.getPortName();
                    String s9 = portrow1.getPortFastValue();
                    for(int k1 = 0; k1 < arraylist2.size(); k1++) {
                        PortEntry portentry = (PortEntry)arraylist2.get(k1);
                        if(s7.equals(portentry.name) && s9.charAt(0) != portentry.portFast.charAt(0)) {
                            if(arraylist1 == null)
                                arraylist1 = new ArrayList();
                            arraylist1.add(s7);
                        }
                    }

                }

                if(arraylist1 != null) {
                    // The buffer size is only an estimate of 150 characters plus 25 per port; the
                    // buffer grows if needed.
                    StringBuffer stringbuffer1 = new StringBuffer(150 + arraylist1.size() * 25);
                    stringbuffer1.append("Portfast can not be set as intended on following interfaces:\n");
                    for(int j = 0; j < arraylist1.size(); j++) {
                        stringbuffer1.append(arraylist1.get(j));
                        stringbuffer1.append("\n");
                    }

                    stringbuffer1.append("Make sure these ports are not trunk or etherchannel ports.\n");
                    stringbuffer1.append("Portfast should only be enabled on ports directly connected to end-user workstations.\n");
                    showWarning(stringbuffer1.toString());
                }
            }
            // Marks the whole table with the combined result.
            portTable.setResult(flag, null);
            List arraylist3 = new ArrayList();
            arraylist3.add(s);
            currentSession = null;
            // Passes a one-element list holding the VLAN to the owner's dispatcher under its STP
            // group key.
            StpPanel.getChangeDispatcher(owner).notifyChange(StpPanel.getStpGroupKey(owner), arraylist3);
        }
        return flag;
    }

    private final StpPanel owner;
    /**
     * Set when the port table loads and cleared after a port-table save.
     */
    private Device currentSession;
    /**
     * Device for which loadPortRows last set up editors and validators.
     */
    private Device lastSession;
    private String selectedVlan;
    /**
     * Holds the VLAN string read for the last table load.
     */
    private String selectedPort;
    private CheckItem bpduGuardBox;
    private ComboField vlanCombo;
    private WDTaskTable portTable;
    private StringTextCell pathCostField;
    private ComboField pathCostCombo;
    private NodeVisitor priorityEditor;
    private NodeVisitor stateRenderers;

    /**
     * The placeholder is ignored; the call delegates to the private constructor.
     */
    PortParametersPanel(StpPanel stppanel, AppContext appcontext, PlaceholderClass placeholder) {
        this(stppanel, appcontext);
    }
}
