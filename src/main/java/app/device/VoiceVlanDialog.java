package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Edits voice VLAN, port mode, port fast and CoS for the selected entries. A single entry shows
 * its own values; with several entries every control starts empty.
 */
public class VoiceVlanDialog extends BasePage
{
    private Device device;

    private AclTarget selection;

    private FieldGroup voiceVlanGroup; // "Voice VLAN"
    private LongTextCell vlanIdField; // "Voice VLAN"
    private ComboField voiceVlanCombo; // add/select

    private FieldGroup portGroup; // "Port Settings"
    private ComboField vlanModeCombo;
    private ComboField portFastCombo;

    private FieldGroup priorityGroup; // "802.1p Priority"
    private LongRangeField cosField;
    private ComboField cosCombo;

    private int maxVlan;

    /**
     * onSequenceLoad compares entry modes with these labels; any other mode is shown as the empty
     * item.
     */
    private final String islTrunkLabel = "ISL Trunk";
    private final String dot1qTrunkLabel = "802.1Q Trunk";
    private final String staticAccessLabel = "Static Access";
    private final String dynamicAutoLabel = "Dynamic Auto";
    private final String dynamicDesirableLabel = "Dynamic Desirable";
    private final String noneLabel = "None";
    private final String emptyLabel = "";

    private static Logger log;

    public void resetLogger()
    {
        log = Logger.getLogger(2);
    }

    public void reloadLogger()
    {
        log = Logger.getLogger(2);
    }

    static
    {
        log = Logger.getLogger(2);
    }

    public VoiceVlanDialog(AppContext registry, Device adevice, AclTarget aselection)
    {
        super(registry);
        device = adevice;
        selection = aselection;
        // 1001 is the default upper bound; onSequenceLoad raises it to 4094 on 4K VLAN devices in
        // transparent mode.
        maxVlan = 1001;
    }

    // building widgets      we have three groups of components:
    public void buildComponents()
    {

        setHelpId("vvlanmod");
        setAccessCode(3);

        List selectedEntries = selection.getEntries();
        // The device name appears in the title only when exactly one entry is selected.
        if (selectedEntries.size() == 1)
        {
            VlanEntry voiceVlanEntry = (VlanEntry)selectedEntries.get(0);
            String title = "Modify Voice VLAN - " + voiceVlanEntry.getDeviceName();
            setTitle(title);
        }
        else
            setTitle("Modify Voice VLAN");

        //  1. "Voice VLAN" group
        voiceVlanGroup = new FieldGroup(2);
        voiceVlanGroup.setTitle("Voice VLAN");

        // The label and range are built from maxVlan, e.g. "[1-1001]:" with range 1 to 1001.
        vlanIdField = new LongTextCell("[1-" + maxVlan + "]:", 1L, maxVlan);
        voiceVlanCombo = new ComboField("Voice VLAN:", new String[]{"New VLAN ID","Native VLAN","None","Untagged"});
        voiceVlanCombo.addCellListener(this);

        voiceVlanGroup.add(voiceVlanCombo);
        voiceVlanGroup.add(vlanIdField);

        //  2. "Port Settings" group
        portGroup = new FieldGroup(2);
        portGroup.setTitle("Port Settings");

        vlanModeCombo = new ComboField("VLAN Mode:", new String[]{dynamicDesirableLabel,dynamicAutoLabel,staticAccessLabel,dot1qTrunkLabel,islTrunkLabel});
        // Both dynamic modes are removed together when the device lacks this menu item.
        if (!device.isMenuItemEnabled("Dynamic Auto&Desirable"))
        {
            vlanModeCombo.removeItem(dynamicAutoLabel);
            vlanModeCombo.removeItem(dynamicDesirableLabel);
        }

        vlanModeCombo.addCellListener(this);
        portGroup.add(vlanModeCombo);

        // The static-access choice exists only with "portfast_trunk"; onSequenceSave stores it
        // unchanged and appends "d" to the other choices.
        if (device.isMenuItemEnabled("portfast_trunk"))
        {
            portFastCombo = new ComboField("Port Fast:", new String[]{"Enable when Static Access", "Enable", "Disable"});
        }
        else
        {
            portFastCombo = new ComboField("Port Fast:", new String[]{"Enable", "Disable"});
        }
        portGroup.addCellListener(this);
        portGroup.add(portFastCombo);

        //  3. "802.1p Priority" group
        priorityGroup = new FieldGroup(3);
        priorityGroup.setTitle("802.1p Priority");

        // CoS values are limited to 0 through 7.
        cosField = new LongRangeField("",2,0L,7L);
        cosCombo = new ComboField("Appliance 802.1p Priority:", new String[]{"CoS", noneLabel, "Trust"});
        cosCombo.addCellListener(this);

        priorityGroup.add(cosCombo);
        priorityGroup.add(cosField);

        String modelName = device.getModelName();
        // Without "CoS Priority" only None and Trust remain.
        if (!device.isMenuItemEnabled("CoS Priority"))
        {
            cosCombo.removeItem("CoS");
        }

        // These add an additional group to the dialog box.
        addGroup(voiceVlanGroup);
        addGroup(portGroup);
        addGroup(priorityGroup);

        voiceVlanGroup.setVisible(true);
        portGroup.setVisible(true);
        priorityGroup.setVisible(true);

        setSequenceListener(this);
        addCellListener(this);
    }
    // to set online help ids

    protected void setHelpIds()
    {
        voiceVlanGroup.setTwoLineText("vvln3");
        portGroup.setTwoLineText("vvln4");
        priorityGroup.setTwoLineText("vvln5");
    }

    // handle combo change
    public void onCellUpdated(BaseComponent2 comp)
    {

        String selectedVlan;

        if (comp == voiceVlanCombo)
        {
            // change in Voice VLAN Selection first
            selectedVlan = (String)voiceVlanCombo.getSelectedValue();

            // Leaving "New VLAN ID" clears the field (when in error) and hides it, so the
            // visible-field branch in onSequenceSave skips it.
            if (selectedVlan.equals("New VLAN ID"))
            {
                vlanIdField.setVisible(true); // "New VLAN ID" selected -- show vlanIdField
            }
            else
            {
                if (vlanIdField.isValid() == true)
                {
                    vlanIdField.setError(false, null); // "New VLAN ID" not selected -- clear error and value
                    vlanIdField.setValue((Long)null);
                }
                vlanIdField.setVisible(false);
            }

            // change in vlanModeCombo
            if ((selectedVlan.equals("Untagged")) || (selectedVlan.equals(noneLabel)))
            {
                // With Untagged or None the mode stays editable. ISL Trunk is offered only for
                // None on devices that are not CommonSwitch.
                vlanModeCombo.onEnabled(true);

                if (!(device instanceof CommonSwitch) && selectedVlan.equals(noneLabel))
                {
                    if (!vlanModeCombo.getItems().contains(islTrunkLabel))
                        vlanModeCombo.addItem(islTrunkLabel);
                    vlanModeCombo.selectValue(vlanModeCombo.getDefaultValue()); // set default
                }
                else if (vlanModeCombo.getItems().contains(islTrunkLabel))
                    vlanModeCombo.removeItem(islTrunkLabel);

            }
            else
            {
                // Any other choice fixes the mode: the empty item resets it to the default, a VLAN
                // id or Native VLAN forces 802.1Q trunk, and the combo is then disabled.
                if (selectedVlan.equals(emptyLabel))
                    vlanModeCombo.selectValue(vlanModeCombo.getDefaultValue()); // set default
                else
                    vlanModeCombo.selectValue(dot1qTrunkLabel); // set trunk
                vlanModeCombo.onEnabled(false);
            }

            // change in cosCombo
            if (selectedVlan.equals(noneLabel))
            {
                // Choosing None forces None priority; leaving None re-enables the combo with its
                // default.
                cosCombo.selectValue(noneLabel);
                cosCombo.onEnabled(false);
            }
            else if (!cosCombo.isEnabled())
            {
                cosCombo.onEnabled(true);
                cosCombo.selectValue(cosCombo.getDefaultValue()); // set default

            }

        }
        else if (comp == cosCombo)
        {
            // cosField is shown only for "CoS"
            cosField.setVisible(cosCombo.getSelectedValue().equals("CoS"));
        }
    }

    // refresh displayed values

    public void onSequenceLoad(BaseComponent2 comp)
    {

        List selectedEntries = selection.getEntries();

        // to get a copy of current vlans' numbers
        DeviceBase consoleInstance = device.getConsole();
        String deviceId = device.getDeviceId();
        List vlanIdsList = new ArrayList();
        List vlansList = new ArrayList(); try
        {
            vlansList = consoleInstance.getVlanList(deviceId);
        }
        catch (Exception e)
        {};

        // for 4k_vlan device
        if (device.isMenuItemEnabled("4K_Vlan"))
        {
            try
            {
                String mtu = consoleInstance.getVlanInfo(deviceId).mode;
                // Only "transparent" raises the limit to 4094; a ConfigException3 keeps 1001.
                if (mtu.equalsIgnoreCase("transparent"))
                {
                    maxVlan = 4094;
                    vlanIdField.setLabel("[1-" + maxVlan + "]:");
                    vlanIdField.setRange(1L,maxVlan);
                }
            }
            catch (ConfigException3 e)
            {}
        }
        Iterator iterator = vlansList.iterator();
        Vlan nextVlan;
        while (iterator.hasNext())
        {
            nextVlan = (Vlan)iterator.next();
            // vlanIdsList keeps the same strings, so existing ids can be told apart from new ones
            // below.
            vlanIdsList.add(nextVlan.vlanNumberText);
            // Existing VLAN numbers are added after the fixed choices, so they can be selected
            // directly.
            voiceVlanCombo.addItem(nextVlan.vlanNumberText); // to fill voiceVlanCombo with existing values
        }

        if (selectedEntries.size() == 1)
        {
            VlanEntry voiceVlanEntry = (VlanEntry)selectedEntries.get(0);
            // Get Voice VLAN Entries
            String deviceName = voiceVlanEntry.getDeviceName();
            // change in VLAN Selection first
            String vlanId = voiceVlanEntry.getVlanId();
            String vlanMode = voiceVlanEntry.getMode();
            String cosStr = voiceVlanEntry.getCos();
            String portFast = voiceVlanEntry.getPortFast();
            int vlanIdInt;

            // set voiceVlanCombo
            try
            {
                // A numeric id that is already listed is selected. A numeric id that is not listed
                // goes to "New VLAN ID" with the field filled. A non-numeric value such as "Native
                // VLAN" throws here and is selected by name.
                vlanIdInt = Integer.parseInt(vlanId);
                if (vlanIdsList.contains(vlanId))
                {
                    vlanIdField.setValue((Long)null); // when selecting one of existing vlanIds
                    vlanIdField.setVisible(false);
                    voiceVlanCombo.setSelectedItem(vlanId);
                }
                else
                {
                    vlanIdField.setValue(vlanIdInt); // when selecting new vlanId
                    vlanIdField.setVisible(true);
                    voiceVlanCombo.setSelectedItem("New VLAN ID");
                }
            }
            catch (Exception e)
            {
                vlanIdField.setValue((Long)null); // when selecting one of existing labels like "Native VLAN"
                vlanIdField.setVisible(false);
                voiceVlanCombo.setSelectedItem(vlanId);
            }
            // change in vlanModeCombo
            if ((vlanMode.equals(staticAccessLabel)) || (vlanMode.equals(dynamicDesirableLabel)) ||
                    (vlanMode.equals(dynamicAutoLabel)) || (vlanMode.equals(dot1qTrunkLabel)) ||
                    (vlanMode.equals(islTrunkLabel)))
                vlanModeCombo.setSelectedItem(vlanMode);
            else
            {
                vlanModeCombo.setSelectedItem(emptyLabel);
            }

            // change in portFastCombo
            String naStr = "Not Available";
            // "Not Available" is added only for such an entry, and the combo is disabled so it
            // cannot be changed.
            if (portFast.equals(naStr))
            {
                portFastCombo.addItem(naStr);
                portFastCombo.setSelectedItem(naStr);
                portFastCombo.onEnabled(false);
            }
            else if (portFast.equals("Enabled"))
            {
                portFastCombo.setSelectedItem("Enable");
            }
            else if (portFast.indexOf(staticAccessLabel) != -1)
            {
                // Any value containing "Static Access" maps to the conditional option.
                portFastCombo.setSelectedItem("Enable when Static Access");
            }
            else
            {
                portFastCombo.setSelectedItem("Disable");
            }

            // change in cosCombo third
            try
            {
                int cosStrInt = Integer.parseInt(cosStr);
                String modelName = device.getModelName();
                // A numeric CoS is shown in the field only on these models or with "multi_access";
                // otherwise the empty item is shown. Non-numeric values are selected by name, with
                // the field set to 0.
                if ((modelName.indexOf("C3524-PWR-XL") != -1) || (modelName.indexOf("C3548-XL") != -1) ||
                        (device.isMenuItemEnabled("multi_access")))
                {
                    cosField.setValue(cosStrInt);
                    cosField.setVisible(true);
                    cosCombo.setSelectedItem("CoS");
                }
                else
                {
                    cosCombo.addItem(emptyLabel);
                    cosCombo.setSelectedItem(emptyLabel);
                    cosField.setVisible(false);
                }
            }
            catch (Exception e)
            {
                cosField.setValue(0L); // when selecting one of existing labels like "None"
                cosField.setVisible(false);
                cosCombo.setSelectedItem(cosStr);
            }
        }
        else
        {
            // With several entries every control starts at an empty item, so nothing is preset
            // from any one entry.
            vlanIdField.setValue((Long)null);
            vlanIdField.setVisible(false);
            voiceVlanCombo.addItem(emptyLabel);
            voiceVlanCombo.setSelectedItem(emptyLabel);
            vlanModeCombo.addItem(emptyLabel);
            vlanModeCombo.setSelectedItem(emptyLabel);
            portFastCombo.addItem(emptyLabel);
            portFastCombo.setSelectedItem(emptyLabel);
            cosCombo.addItem(emptyLabel);
            cosCombo.setSelectedItem(emptyLabel);
            cosField.setValue(0L);
            cosField.setVisible(false);
        }
    }

    public boolean onSequenceSave(BaseComponent2 comp)
    {
        // collect fields data first
        Iterator iterator = selection.getEntries().iterator();
        int haveToConfigure = 0;
        String selectedVlanId = "";
        String selectedVlanMode = "";
        String selectedPortFast = "";
        String selectedCos = "";

        // A control contributes a value only when isSelected; an empty string below means that
        // entry field is left as it is.
        if (voiceVlanCombo.isChanged())
        {
            // change in voiceVlanCombo first
            haveToConfigure = 1;
            selectedVlanId = (String)voiceVlanCombo.getSelectedValue(); // one of predefined values,
            if (selectedVlanId.equals("New VLAN ID"))//  including new VlanId
            {
                selectedVlanId = vlanIdField.getOriginalValue().toString();
            }
        }
        else if ((vlanIdField.isVisible()) && (vlanIdField.isChanged()))
        {
            // change in vlanIdField next
            haveToConfigure = 1;
            selectedVlanId = vlanIdField.getOriginalValue().toString();
        }

        if (vlanModeCombo.isChanged())
        {
            // change in vlanModeCombo second
            haveToConfigure = 1;
            selectedVlanMode = (String)vlanModeCombo.getSelectedValue();
        }

        if (portFastCombo.isChanged())
        {
            // change in portFastCombo third
            haveToConfigure = 1;
            selectedPortFast = (String)portFastCombo.getSelectedValue();
            // Adds "d" unless the value contains "Access": "Enable" becomes "Enabled" and
            // "Disable" becomes "Disabled", and onSequenceLoad recognises "Enabled".
            if (selectedPortFast.indexOf("Access") == -1)
            selectedPortFast += "d";
        }

        if (cosCombo.isChanged())
        {
            // change in cosCombo fourth
            haveToConfigure = 1;
            selectedCos = (String)cosCombo.getSelectedValue();
            // "CoS" is replaced by the number in cosField, e.g. "5"; other choices are stored as
            // their labels.
            if (selectedCos.equalsIgnoreCase("CoS"))
            selectedCos = String.valueOf(cosField.getValue());
        }
        else if ((cosField.isVisible()) && (cosField.isChanged()))
        {
            // change in cosField next
            haveToConfigure = 1;
            selectedCos = String.valueOf(cosField.getValue());
        }

        // Only non-empty values overwrite, so each entry keeps its own value for any field that
        // was not changed.
        while (iterator.hasNext())
        {
            VlanEntry nextEntry = (VlanEntry)iterator.next(); // vlanId is set first
            if (!selectedVlanId.equals(""))
            nextEntry.setVlanId(selectedVlanId);
            if (!selectedVlanMode.equals(""))
            nextEntry.setMode(selectedVlanMode);
            if (!selectedPortFast.equals(""))
            nextEntry.setPortFast(selectedPortFast);
            if (!selectedCos.equals(""))
            nextEntry.setCos(selectedCos);
        }

        // After any change, the table shows its rows anew and counts them as changed.
        if  (haveToConfigure != 0)
            selection.setRange(0, selection.size() - 1);
        // Always returns true.
        return true;
    }

}
