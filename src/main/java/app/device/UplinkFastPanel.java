/*
 * Shows and saves a switch's UplinkFast settings: an enable choice, a maximum update rate and, for
 * cross-stack use, a table that picks one stack port. The enable box, rate field and port table
 * each register this panel as their sequence listener, so onSequenceLoad and onSequenceSave run
 * once per control and branch on the source. Device data comes from
 * StpPanel.getDeviceContext(owner) and is read and written per switch id. populatePorts decides
 * whether the cross-stack table, a warning or neither is shown, and handleSelectionChange keeps
 * the rate field and the single stack-port mark consistent.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * Uplink fast configuration panel
 */
class UplinkFastPanel extends BasePage implements SelectionListener, InputValidator {
    /**
     * The STP panel whose device context, refresh flag and read-only warning this panel reads and
     * updates through StpPanel's static helpers.
     */
    private final StpPanel owner;
    
    private boolean readOnly;
    private ComboField enableBox;
    private LongTextCell updateRateField;
    private WDTaskTable portTable;
    String ratePrefix, rateSuffix;
    /**
     * buildComponents fills the mainGroup field with the cross-stack and warning groups, while the
     * enable box and rate field go into a separate local group, so hiding or removing the
     * mainGroup field leaves those two controls in place.
     */
    FieldGroup mainGroup, warningGroup, crossStackGroup;

    /**
     * Constructor
     */
    private UplinkFastPanel(StpPanel owner, AppContext ctx, boolean readOnly) {
        super(ctx);
        this.owner = owner;

        // These label pieces are kept so onSequenceLoad can rebuild the rate label with the device's
        // range in place of the initial "0-65535".
        ratePrefix = "Max. Update Rate (";
        rateSuffix = " Packets/Second):";
        mainGroup = new FieldGroup();
        warningGroup = new FieldGroup();
        crossStackGroup = new FieldGroup();
        this.readOnly = readOnly;
    }

    /**
     * Build controls
     */
    public void buildComponents() {
        setTitle("UplinkFast");

        StpPanel.getDeviceContext(owner).getDevice();

        // Setup main parameter list
        FieldGroup mainGroup = new FieldGroup(2);
        // This local mainGroup shadows the field of the same name and holds only the enable box
        // and the rate field.
        mainGroup.setTitle("UplinkFast");
        addComponent(mainGroup);

        enableBox = new ComboField("UplinkFast:", new String[]{"Enable", "Disable"});
        updateRateField = new LongTextCell(ratePrefix + "0-65535" + rateSuffix);

        updateRateField.setOptional(true);
        mainGroup.addComponent(enableBox);
        mainGroup.addComponent(updateRateField);

        // Registering the panel as sequence listener on each control makes onSequenceLoad and
        // onSequenceSave run with that control as source, which is how those methods pick which
        // part to load or save.
        enableBox.addSequenceListener(this);
        enableBox.addSelectionListener((SelectionListener)this);
        updateRateField.addValidator((InputValidator)this);
        updateRateField.addSequenceListener(this);

        // The mainGroup field is added as a second, separate group; it is the group populatePorts
        // hides and syncPortUplinkFast removes.
        addComponent(this.mainGroup);

        // Setup stacking parameter list
        portTable = new WDTaskTable(super.context, new String[]{"Port", "Connector Type", "Stack Port"});
        portTable.setVisibleRowCount(5);
        portTable.setHelpId("stpmuplnk");
        portTable.setEditTitle("Modify STP UplinkFast");
        // Only the Stack Port column can be edited, through the enable/disable choice set on
        // column 2 below; column 0, the port name, is the row key.
        portTable.setEditableColumns(new boolean[]{false, false, true});

        ChoiceEditor rbox = new ChoiceEditor(new String[]{"enable", "disable"});
        portTable.setColumnEditor(2, rbox);
        portTable.setKeyColumn(0);
        this.crossStackGroup.addComponent(portTable);

        this.mainGroup.addComponent(crossStackGroup);

        // Table selections reach handleSelectionChange, which keeps at most one row marked, and
        // saves go through the portTable branch of onSequenceSave.
        portTable.addSequenceListener(this);
        portTable.addSelectionListener((SelectionListener)this);

        crossStackGroup.setTitle("Cross-stack UplinkFast");
        warningGroup.addComponent(new LabelCell("No GigaStack GBIC module was detected."));
        warningGroup.addComponent(new LabelCell("This feature can only be configured on a GigaStack GBIC"));
        warningGroup.setTitle("Cross-stack UplinkFast");
        this.mainGroup.addComponent(warningGroup);
        // populatePorts shows this warning only when stacking-capable ports exist but none carries
        // a GbicCxModule GBIC.
        warningGroup.setVisible(false); // hide by default
    }

    /**
     * Only the rate field is handled, and only to clear its error while UplinkFast is set to
     * Disable, so a disabled rate never blocks the form; with Enable nothing is done here.
     */
    public void validateInput(final FormComponent source) {
        if (source.equals(updateRateField)) {
            String mode = (String) enableBox.getValue();
            if (mode.equals("Disable")) {
                updateRateField.setError(false, "");
            } else {
                return;
            }
        }
    }

    /**
     * Adds or removes the mainGroup field according to the device's port_uplinkfast feature; the
     * containsComponent checks keep repeated calls from adding the group twice or removing it when
     * absent. Reached through applyUplinkFast.
     */
    private void syncPortUplinkFast() {
        if (!StpPanel.getDeviceContext(owner).getDevice().hasFeature("port_uplinkfast")) {
            if (containsComponent(this.mainGroup)) {
                removeComponent(this.mainGroup);
            }
        } else {
            if (!containsComponent(this.mainGroup)) {
                addComponent(this.mainGroup);
            }
        }
    }

    /**
     * Handle update of uplinkfast enable/disable choice box
     */
    public void handleSelectionChange(final FormComponent source) {
        if (source.equals(enableBox)) {
            String mode = (String) enableBox.getValue();
            // With Disable the rate field becomes read-only, its error is cleared and input is
            // turned off; switching back to Enable turns input on and puts back the field's last
            // value.
            updateRateField.setEditable(mode.equals("Enable"));

            if (mode.equals("Disable")) {
                updateRateField.setError(false, "");
                updateRateField.setInputEnabled(false);
            } else {
                updateRateField.setInputEnabled(true);
                updateRateField.setValue(updateRateField.getLastValue());
            }
        } else if (source.equals(portTable)) {
            // Nothing happens unless the selected row is marked as stack port; then every other
            // marked row is unmarked and redrawn, so at most one row stays marked, e.g. marking
            // port B while A is marked clears A.
            if (portTable.getSelectedCount() == 0) {
                return;
            }
            StackPortRecord trec = (StackPortRecord) portTable.getSelectedRecord();
            if (!trec.isStackPort()) {
                return;
            }
            // Make sure that only one row is marked as stack-port
            for (Object tt : portTable.getRows()) {
                StackPortRecord rec = (StackPortRecord) tt;
                if (!rec.equals(trec) && rec.isStackPort()) {
                    rec.setStackPort(false);
                    portTable.updateRow(rec);
                }
            }
        }
    }

    /**
     * Load uplinkfast settings to GUI form
     */
    public void onSequenceLoad(final BaseComponent2 source) throws ValidationException {
        // All device reads and writes go through DeviceBase with this switch id.
        Device dev = StpPanel.getDeviceContext(owner).getDevice();
        DeviceBase device = dev.getDeviceBase();
        String sdid = dev.getSwitchId();

        //refresh content
        String enabled = device.getUplinkFastState(sdid);
        // Not Supported ends the load for every source. The refresh flag is cleared after the
        // first pass sets the read-only status and warning, so the other controls' passes in the
        // same refresh do not repeat it.
        if (enabled.equals("Not Supported")) {
            if (StpPanel.isRefreshNeeded(owner)) {
                enableBox.setStatus(false, "Not Supported in Read-Only mode.");
                updateRateField.setStatus(false, "Not Supported in Read-Only mode.");
                StpPanel.setReadOnlyWarn(owner, true);
                StpPanel.setRefreshNeeded(owner, false);
            }
            return;
        }

        // Only the rate field's pass fetches the range, sets it as the field's limits and rebuilds
        // its label; a reported range of 1 to 32000 gives Max. Update Rate (1-32000
        // Packets/Second):.
        if (source.equals(updateRateField)) {
            ValueRange range = device.getUplinkFastRateRange(sdid);
            updateRateField.setRange(range.getMin(), range.getMax());
            updateRateField.setLabel(ratePrefix + range.getMin() + "-" + range.getMax() + rateSuffix);
        }
        // Only the exact string ENABLED counts as enabled; any other state except Not Supported
        // selects Disable and clears the rate. This runs on every source's pass, and a rate that
        // is not a decimal integer makes Integer.parseInt throw NumberFormatException.
        if (enabled.equals("ENABLED")) {
            enableBox.setSelectedItem((Object) "Enable");
            int prate = Integer.parseInt(device.getUplinkFastRate(sdid));
            updateRateField.setValue(prate);
        } else {
            enableBox.setSelectedItem((Object) "Disable");
            updateRateField.setValue((Long) null);
        }

        if (source.equals(portTable)) {
            populatePorts(dev, device, sdid);
        }
    }

    /**
     * Collects ports carrying a GbicCxModule GBIC into two parallel lists, names and GBIC
     * descriptions at the same index. A NamedItem port, tested first, or a GigabitPort2 port marks
     * the device as stacking-capable even without such a GBIC.
     */
    void populatePorts(Device dev, DeviceBase device, String sdid) {
        List ports = new ArrayList();
        List types = new ArrayList();
        String stkPort = device.getUplinkFastStackPort(sdid);
        boolean stacking = false;
        portTable.clearRows();
        for (int m = 0; m < dev.getModules().size(); m++) {
            Module module = dev.getModule(m);

            for (int p = 0; p < module.getPortCount(); p++) {
                if (module.getPort(p) instanceof NamedItem) {
                    stacking = true;
                    if (((NamedItem) module.getPort(p)).getGbic() instanceof GbicCxModule) {
                        ports.add(module.getPort(p).getName());
                        types.add(((NamedItem) module.getPort(p)).getGbic().toString());
                    }
                } else if (module.getPort(p) instanceof GigabitPort2) {
                    stacking = true;
                }
            }
        }
        // With no qualifying port the table stays empty: a stacking-capable device shows the
        // warning in place of the table, and a device with no stacking ports hides the mainGroup
        // field, which holds both.
        if (ports.size() == 0) {
            portTable.clearRows();
            if (stacking) { // no gbic cx
                warningGroup.setVisible(true);
                crossStackGroup.setVisible(false);
            } else { // no gigastack support
                mainGroup.setVisible(false);
            }
            return;
        }
        // At least one port qualifies, so the table and its group are shown and the warning
        // hidden.
        warningGroup.setVisible(false);
        crossStackGroup.setVisible(true);
        mainGroup.setVisible(true);

        List recs = new ArrayList();

        for (int i = 0; i < ports.size(); i++) {
            String connType = (String) types.get(i);
            int doff = connType.indexOf("(");
            boolean stkP = false;
            // Only the device's stack port is trimmed before comparing, so a reported "1/1 " with
            // a trailing space still marks the row named 1/1; a null stack port marks no row.
            if (stkPort != null && ports.get(i).equals(stkPort.trim())) {
                stkP = true;
            }
            recs.add(new StackPortRecord(owner, (String) ports.get(i),
                                    connType, stkP));
        }

        portTable.setRows(recs);
    }

    /**
     * Save settings
     */
    public boolean onSequenceSave(BaseComponent2 source) throws ValidationException {
        // Nothing to save when no input has changed
        if (!enableBox.isChanged() &&
                !updateRateField.isChanged() &&
                !portTable.isChanged() ) {
            return true;
        }

        // The change check above looks at all three controls whatever the source, so a pass for an
        // unchanged control still gets here when another control changed; each branch below
        // therefore also tests its own source.
        Device dev = StpPanel.getDeviceContext(owner).getDevice();
        DeviceBase device = dev.getDeviceBase();
        String sdid = dev.getSwitchId();
        boolean exit = true;
        Object result = null;
        if (source.equals(enableBox) && enableBox.isChanged()) {
            device.setUplinkFastEnabled(sdid, enableBox.getValue().equals("Enable"));
            enableBox.setStatus(true, null);
        }
        // The rate is sent only while the box shows Enable, yet setStatus(true, null) is applied
        // to the field in both cases.
        if (source.equals(updateRateField) && updateRateField.isChanged()) {
            String mode = (String) enableBox.getValue();
            if (mode.equals("Enable")) {
                device.setUplinkFastRate(sdid, updateRateField.getOriginalValue());
            }
            updateRateField.setStatus(true, null);
        }
        if (source.equals(portTable)) {
            StackPortRecord stkRec = null;
            int success = 1;
            // Changed rows are sent in order except the first one marked as stack port, which is
            // then sent last after the loop. exit becomes false if any call fails, and each
            // failure shows its error.
            for (Object tt : portTable.getChangedRows()) {
                StackPortRecord rec = (StackPortRecord) tt;
                // Because handleSelectionChange keeps one row marked, holding that row back means
                // rows being unmarked reach the device before the new stack port is set.
                if (stkRec == null && rec.isStackPort()) {
                    stkRec = rec;
                    continue;
                }
                String ret = device.setUplinkFastStackPort(sdid,
                        rec.getPortName(),
                        rec.isStackPort());
                // isSuccess decides from the returned text; the outcome is shown on column 2 of
                // the row, and any failure makes the whole save return false.
                boolean stat = isSuccess(ret);
                portTable.setCellResult(rec, stat, 2, ret);
                exit &= stat;
                if (!stat) {
                    showError(ret);
                }
            }
            if (stkRec != null) {
                String ret = device.setUplinkFastStackPort(sdid,
                        stkRec.getPortName(),
                        stkRec.isStackPort());
                boolean stat = isSuccess(ret);
                portTable.setCellResult(stkRec, stat, 2, ret);
                exit &= stat;
                if (!stat) {
                    showError(ret);
                }
            }
            // Only this branch can return false; the enable and rate branches always leave exit
            // true.
            portTable.setResult(exit, null);
            return exit;
        }
        return exit;
    }

    /**
     * Package-visible route to the private constructor; the PlaceholderClass argument is not used.
     */
    UplinkFastPanel(StpPanel owner, AppContext ctx, boolean readOnly, PlaceholderClass placeholder) {
        this(owner, ctx, readOnly);
    }

    /**
     * Static entry point that lets package code run syncPortUplinkFast on a panel.
     */
    static void applyUplinkFast(UplinkFastPanel panel) {
        panel.syncPortUplinkFast();
    }
}
