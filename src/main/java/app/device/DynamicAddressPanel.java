/*
 * A dialog that shows a switch's dynamic MAC address table and edits the MAC aging time, either
 * for the whole switch or per VLAN when the device has the Vlan_Based_Aging_Time feature.
 * buildComponents creates the widgets and registers the panel as their listener. onSequenceLoad
 * fills them from the device console, onCellAdded reacts to local UI actions, and onSequenceSave
 * writes changes back. Two pieces of state link these steps: agingByVlan is read on load and
 * updated on save, and removeAllPending is set by Remove All, cleared on table load and acted on
 * at save.
 */
package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * DynamicAddressPanel is used to configure the MAC address table.
 */
public class DynamicAddressPanel extends AbstractDeviceDialog {
    private Device switchInfo;
    private AclTarget addressTable;
    private CheckItem agingCheckbox;
    private RangeField agingTimeField;
    private LabeledButton removeAllButton;
    /**
     * Aging time in seconds, last taken from the device, the VLAN cache or the default. Zero means
     * aging is off and a negative value disables the check box.
     */
    private long agingTime = 300L;
    /**
     * Set when Remove All empties the table on screen. The console clear is deferred until the
     * table is saved.
     */
    private boolean removeAllPending;
    private DeviceAware context2;
    /**
     * Upper bound of the VLAN choices built in buildComponents.
     */
    private int maxVlanId = 4094;
    private ComboField vlanCombo;
    /**
     * Cache keyed by VLAN choice, holding each VLAN's aging value. It is refilled from the console
     * on load and patched on save so later VLAN switches show saved values without a reload.
     */
    private HashMap agingByVlan = new HashMap();
    private String defaultAgingTime = "300";
    private CheckItem applyToOthers;
    /**
     * Set when the table load finds only an all-zero placeholder address. The warning at the end
     * of onSequenceLoad shows it once and then resets it.
     */
    private boolean readOnlyWarned = false;
    
    /**
     * Creates a new DynamicAddressPanel instance.
     *
     * @param context2 context for swtich whose MAC address table is to
     * be configured
     */
    public DynamicAddressPanel(AppContext context, DeviceAware context2) {
        this.context2 = context2;
        // The device is fetched again at the start of each load and save, so this first lookup
        // only covers the time before the first load.
        switchInfo = ((Device) context2.getDevice());
    }

    public void buildComponents() {
        setTitle("Dynamic Address");
        setHelpId("macaddr");

        FieldGroup entrySet = new FieldGroup();

        add(entrySet);

        FieldGroup macEntries = new FieldGroup();
        macEntries.setLabel("");

        entrySet.add(macEntries);

        addressTable = new AclTarget(new String[] {
                "MAC Address", "VLAN ID", "Output Interface"
            });
        addressTable.setSelectionMode(1);
        addressTable.setPreferredSize(400, 200);

        macEntries.add(addressTable);
        addressTable.setSelectedIndex(-1);

        removeAllButton = new LabeledButton("Remove All");

        macEntries.add(removeAllButton);

        FieldGroup agingGroup = new FieldGroup();
        agingGroup.setLabel("Aging");

        entrySet.add(agingGroup);

        applyToOthers = new CheckItem("Apply to Other VLANs");
        applyToOthers.setChecked(false);
        applyToOthers.addCellListener(this);
        applyToOthers.addSequenceListener(this);

        FieldGroup vlanSelect = new FieldGroup(2);
        // The choices are the strings "1" to "4094": i = 0 gives "1" and i = 4093 gives "4094".
        String[] vlanChoices = new String[maxVlanId];
        for (int i = 0; i < maxVlanId; i++) {
            vlanChoices[i] = String.valueOf(i + 1);
        }
        vlanCombo = new ComboField("VLAN:", vlanChoices);

        vlanSelect.add(vlanCombo);

        // The VLAN selector is created either way but is only placed in the layout when per-VLAN
        // aging is supported. The same applies to applyToOthers below.
        if (switchInfo.hasFeature("Vlan_Based_Aging_Time")) {

            agingGroup.add(vlanSelect);

        }

        agingGroup.setExpanded(true);

        agingCheckbox = new CheckItem("Enable Aging (Default 300 seconds)");

        agingGroup.add(agingCheckbox);
        agingGroup.setVisible(true);

        FieldGroup agingTimeGroup = new FieldGroup(false);

        // The range field is given a lower bound of 10 and an upper bound of 1000000 seconds,
        // matching its label.
        agingTimeField =
            new RangeField("Aging Time (10-1000000 Seconds):", 7, 10L,
                1000000L);

        agingTimeGroup.add(agingTimeField);
        agingGroup.add(agingTimeGroup);

        if (switchInfo.hasFeature("Vlan_Based_Aging_Time")) {

            agingGroup.add(applyToOthers);

        }

        // Listeners are registered only after every widget exists, so no callback can reach a
        // field that is still null.
        addressTable.addSequenceListener(this);
        removeAllButton.addCellListener(this);
        agingCheckbox.addCellListener(this);
        agingTimeField.addSequenceListener(this);
        vlanCombo.addCellListener(this);
        vlanCombo.addSequenceListener(this);
    }

    public void onCellAdded(BaseComponent2 cell) {
        if (cell == agingCheckbox) {
            // Checking the box always restores the 300-second default rather than a previous
            // value. Unchecking it shows 0, which is how aging-off is represented in the field.
            if (agingCheckbox.isChecked()) {
                agingTimeField.setEnabled(true);
                agingTime = Long.parseLong(defaultAgingTime);
                agingTimeField.setValue(new Long(agingTime));
            } else {
                agingTimeField.setValue(new Long(0L));
                agingTimeField.setEnabled(false);
            }
        } else if (cell == removeAllButton) {
            // Only the displayed rows are cleared here. The device is untouched until
            // onSequenceSave sees removeAllPending.
            addressTable.clearAll();
            removeAllPending = true;
        } else if (cell == vlanCombo) {
            // A VLAN with no cached value is treated as "0" here, which unchecks the box and
            // disables the field. For example, with a cache of {"10": "600"}, choosing 10 shows
            // 600 with the box checked. On load, by contrast, a missing value falls back to
            // defaultAgingTime.
            String localAge = null;
            if (agingByVlan.get(vlanCombo.getSelectedValue()) == null) {
                localAge = "0";
            } else {
                localAge = agingByVlan.get(vlanCombo.getSelectedValue()).toString();
            }
            agingTime = Long.parseLong(localAge);
            agingTimeField.setValue(new Long(agingTime));
            agingCheckbox.setEnabled(agingTime >= 0L);
            agingCheckbox.setChecked(agingTime > 0L);
            agingTimeField.setEnabled(agingTime > 0L);
            agingTimeField.setValue(agingTime);
        }
    }

    public void onSequenceLoad(BaseComponent2 cell) {
        switchInfo = ((Device) context2.getDevice());

        DeviceBase console = switchInfo.getConsole();
        String address = switchInfo.getAddress();
        // Each load resets the selector to VLAN 1, so the per-VLAN value read below is always VLAN
        // 1's.
        vlanCombo.setValue("1");
        if (switchInfo.hasFeature("MAC_Dynamic_Aging")) {
            agingCheckbox.setVisible(true);
        } else {
            agingCheckbox.setVisible(false);
        }
        agingTimeField.setEnabled(true);

        if ((cell == agingTimeField) || (cell == vlanCombo)) {
            if (switchInfo.hasFeature("Vlan_Based_Aging_Time")) {
                applyToOthers.setVisible(true);
                vlanCombo.setVisible(true);
                // The console map replaces the cache wholesale, dropping any values patched in by
                // earlier saves.
                agingByVlan = console.getAgingByVlan(address);
                String localAge = null;
                if (agingByVlan.get(vlanCombo.getSelectedValue()) == null) {
                    localAge = defaultAgingTime;
                } else {
                    localAge = agingByVlan.get(vlanCombo.getSelectedValue()).toString();
                }
                agingTime = Long.parseLong(localAge);
            } else {
                applyToOthers.setVisible(false);
                vlanCombo.setVisible(false);
                // Without per-VLAN aging, the value comes from the global aging time when
                // MAC_Inport_Port is present, and otherwise from VLAN 1's map entry. If that entry
                // is absent, agingTime keeps whatever value it had before.
                if (switchInfo.hasFeature("MAC_Inport_Port")) {
                    agingTime = Long.parseLong(console.getGlobalAgingTime(address));
                } else {
                    agingByVlan = console.getAgingByVlan(address);
                    if (agingByVlan.get("1") != null) {
                        agingTime = Long.parseLong(agingByVlan.get("1").toString());
                    }
                }
            }
            // These three settings map the value to widget states. A negative value disables and
            // unchecks the box and disables the field. A value of 0 leaves the box enabled but
            // unchecked. A positive value, for example 300, checks the box and makes the field
            // editable.
            agingCheckbox.setEnabled(agingTime >= 0L);
            agingCheckbox.setChecked(agingTime > 0L);
            agingTimeField.setEnabled(agingTime > 0L);
            agingTimeField.setValue(agingTime);
        } else if (cell == addressTable) {
            List rows;

            // The console query depends on the MAC_Inport_Port feature. If either call throws, the
            // error is shown and the method returns before the table is touched, so the old rows
            // remain.
            try {
                if (switchInfo.hasFeature("MAC_Inport_Port")) {
                    rows = console.getMacEntriesInPort(address,
                            "dynamic", (HashMap)null);
                } else {
                    rows = console.getMacEntries(address, "dynamic",
                            (HashMap)null);
                }

                // Remove All is usable only when there are rows. Clearing the flag drops any
                // earlier Remove All that was not saved, because the rows now come fresh from the
                // device.
                removeAllButton.setEnabled(rows.size() > 0);
                removeAllPending = false;
            } catch (ConfigException3 exc) {
                showError(exc.getMessage());

                return;
            }
            // A single row whose address is all zeros is treated as a placeholder. The table is
            // emptied and the warning flag is set, but the return here skips the warning block, so
            // the message appears on the next onSequenceLoad call that reaches that block.
            if (rows.size() == 1) {
                if (((MacTableEntry)rows.get(0)).getAddress().equals("0000.0000.0000")) {
                    readOnlyWarned = true;
                    addressTable.setRows(new ArrayList());
                } else {
                    addressTable.setRows(rows);
                }
                return;
            } else {
                addressTable.setRows(rows);
            }
        }
      // Any load that reaches this point with the flag set shows the message once and then clears
      // the flag.
      if (readOnlyWarned) {
          StringBuffer warnMsg = new StringBuffer();
          warnMsg.append("The software version of the selected switch does not");
          warnMsg.append(" support some of the CLI commands in read-only mode ");
          warnMsg.append("for this window.\n You must have read-write access");
          warnMsg.append(" to this switch to display complete information in ");
          warnMsg.append("this window.");
          showError(warnMsg.toString());
          readOnlyWarned = false;
      }
    }

    public boolean onSequenceSave(BaseComponent2 cell) {
        switchInfo = ((Device) context2.getDevice());

        DeviceBase console = switchInfo.getConsole();
        String address = switchInfo.getAddress();

        if (cell == addressTable) {
            // The device's dynamic entries are cleared only if Remove All was pressed since the
            // last table load.
            if (removeAllPending) {
                console.clearDynamicMacs(address, "dynamic");
                addressTable.setStatus(true, null);
            }
        } else if ((cell == agingTimeField) || (cell == applyToOthers)) {
            agingTime = Long.parseLong(agingTimeField.getText());
            if (switchInfo.hasFeature("Vlan_Based_Aging_Time")) {
                // With Apply to Other VLANs checked, "NULL" is sent in place of a VLAN, and every
                // VLAN already in the cache gets the new value. Unchecking the box afterwards
                // makes the next save go to the selected VLAN only.
                if (applyToOthers.isChecked()) {
                    console.setAgingTime(address, agingTimeField.getText(), "NULL");
                    Iterator itr = agingByVlan.keySet().iterator();
                    while (itr.hasNext()) {
                        String tmpVlan = itr.next().toString();
                        agingByVlan.put(tmpVlan, agingTimeField.getText());
                    }
                    applyToOthers.setChecked(false);
                } else {
                    // Otherwise only the selected VLAN is written, and its cache entry is updated
                    // to match.
                    console.setAgingTime(address, agingTimeField.getText(),
                            vlanCombo.getSelectedValue().toString());
                    agingByVlan.put(vlanCombo.getSelectedValue(), agingTimeField.getText());
                }
            } else {
                console.setAgingTime(address, agingTimeField.getText(),
                        "NULL");
            }

            agingTimeField.setError(true, null);
        }

        // Save reports success in every branch. Any failure is left to the console calls.
        return true;
    }

    /**
     * No cross-field check is made here, so any input passes this step.
     */
    public boolean validateInput() {
        return true;
    }
}
