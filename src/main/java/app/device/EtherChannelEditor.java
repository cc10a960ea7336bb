/*
 * Builds and drives a dialog page that creates or modifies an EtherChannel port group between a
 * local device and an optional remote device. buildComponents lays out the local and remote field
 * groups and a ten-column port table, with columns 0–4 for the local side and 5–9 for the remote
 * side, and registers this page as listener. loadData fills the fields from the controller and the
 * edited PortRow, and onCellAdded rebuilds the remote side, the editable columns and the table
 * rows whenever a remote device is picked. validateInput walks the enabled rows of both sides
 * against device data held in per-side caches that it clears on entry, and it also checks the
 * group ids, distribution and port counts. applyChanges then turns the table state into member
 * lists and either adds a new group to the controller's store or updates the existing one.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class EtherChannelEditor extends BasePage
{
    
    /**
     * Source of the create/modify mode, supported port modes, protocol names, group and port
     * lookups and the group store that applyChanges writes to.
     */
    private final EtherChannelDialog controller;

    /**
     * Group being edited. It may arrive null, in which case loadData creates an empty one, and in
     * create mode applyChanges replaces it with the group it stores.
     */
    PortRow etherChannelGroup;
    FieldGroup localPanel;
    FieldGroup remotePanel;

    public LongTextCell localGroupField;
    CheckItem layer3Checkbox;
    public ComboField localDistribution;

    ComboField remoteDeviceSelector;
    public LongTextCell remoteGroupField;
    public ComboField remoteDistribution;
    
    /**
     * Ten columns: indexes 0–4 (Port, In Group, Status, Mode, Priority) describe the local
     * device's port and 5–9 repeat them for the remote device, so cell 1 and cell 6 are each
     * side's membership checkbox.
     */
    WDTaskTable portTable;

    /**
     * Drop-down editors for the Mode columns (3 and 8); their item lists depend on the device on
     * each side and are filled in loadData and onCellAdded.
     */
    ComboField localModeColumn;
    ComboField remoteModeColumn;
    /**
     * Text editors for the Priority columns (4 and 9), whose values validateInput range-checks per
     * protocol.
     */
    LongTextCell localPriorityField;
    LongTextCell remotePriorityField;

    /**
     * Cached across all instances once isDot1xEnabled loads it through loadClass, so the
     * reflective lookup runs at most once while it succeeds.
     */
    static Class dot1xSettingsClass;
    LabelCell localDeviceSelector;

    /**
     * Only stores references; no component exists until buildComponents runs, and
     * etherChannelGroup may be null here.
     */
    public EtherChannelEditor(EtherChannelDialog controller, AppContext wContext, PortRow etherChannelGroup)
    {
        super(wContext);
        this.controller = controller;
        this.etherChannelGroup = etherChannelGroup;
    }

    public void buildComponents()
    {
        FieldGroup fieldGroup11 = new FieldGroup(true, 3);
        addComponent(fieldGroup11);
        // Help topic and title follow the controller's mode; a mode equal to neither constant
        // leaves both unset at this point.
        if (controller.mode == controller.createMode){
            setHelpTopic("prtcrgrp");
            setTitle("Create EtherChannel");
        }else if (controller.mode == controller.modifyMode){
            setHelpTopic("prtmdgrp");
            setTitle("Modify EtherChannel");
        }
        localPanel = new FieldGroup();
        localPanel.setCaption("");
        fieldGroup11.addField(localPanel);
        FieldGroup fieldGroup12 = new FieldGroup(2);
        localPanel.addField(fieldGroup12);
        // The local device is fixed by the controller's editor panel, so it is shown as a
        // read-only label rather than a selector.
        localDeviceSelector = new LabelCell("Local Device",
                EtherChannelDialog.getEditorPanel(controller).getDevice().getDisplayName());
        fieldGroup12.addField(localDeviceSelector);
        FieldGroup fieldGroup13 = new FieldGroup(4);
        localPanel.addField(fieldGroup13);
        localGroupField = new LongTextCell("Group:");
        localGroupField.setEditable(true);
        fieldGroup13.addField(localGroupField);
        // distributionOptions holds "source", "destination" and "N/A" in that order; index 2 is
        // the value forced for devices that balance per device.
        localDistribution = new ComboField("Distribution",
                distributionOptions);
        fieldGroup13.addField(localDistribution);
        layer3Checkbox = new CheckItem("Layer 3");
        // Layer 3 is only displayed; loadData copies the group's layer3 flag into it and never
        // makes it editable.
        layer3Checkbox.setEditableState(false);
        fieldGroup11.addField(layer3Checkbox);
        remotePanel = new FieldGroup();
        remotePanel.setCaption("");
        fieldGroup11.addField(remotePanel);
        FieldGroup fieldGroup14 = new FieldGroup(2);
        remotePanel.addField(fieldGroup14);
        remoteDeviceSelector = new ComboField("Remote Device");
        // Starts disabled with no items; loadData supplies the candidate remote devices and
        // selects the group's current one.
        remoteDeviceSelector.setEnabled(false);
        fieldGroup14.addField(remoteDeviceSelector);
        FieldGroup fieldGroup15 = new FieldGroup(4);
        remotePanel.addField(fieldGroup15);
        remoteGroupField = new LongTextCell("Group:");
        remoteGroupField.setEditable(true);
        fieldGroup15.addField(remoteGroupField);
        remoteDistribution = new ComboField("Distribution",
                distributionOptions);
        fieldGroup15.addField(remoteDistribution);
        
        // Header grouping for the table: indexes 0–4 sit under "Local Ports" and 5–9 under "Remote
        // Ports", matching the order of cols below.
        PortTableGroup portTableGroup = new PortTableGroup();
        PortTableGroup localPortGroup = new PortTableGroup("Local Ports");
        localPortGroup.addIndex(0);
        localPortGroup.addIndex(1);
        localPortGroup.addIndex(2);
        localPortGroup.addIndex(3);
        localPortGroup.addIndex(4);
        PortTableGroup remotePortGroup = new PortTableGroup("Remote Ports");
        remotePortGroup.addIndex(5);
        remotePortGroup.addIndex(6);
        remotePortGroup.addIndex(7);
        remotePortGroup.addIndex(8);
        remotePortGroup.addIndex(9);
        portTableGroup.addGroup(localPortGroup);
        portTableGroup.addGroup(remotePortGroup);
        String cols[] = { "Port", "In Group", "Status", "Mode",
                "Priority", "Port", "In Group", "Status", "Mode",
                "Priority" };
        portTable = new WDTaskTable(super.context,
                cols, portTableGroup);
        portTable.setSelectionMode(2);
        // Column 1, the local "In Group" column, is given to setCheckColumn.
        portTable.setCheckColumn(1);
        portTable.setPreferredSize(500, 200);
        portTable.setSortable(false);
        portTable.setFilterable(false);
        // Only membership, mode and priority can be edited on either side, never port name or
        // status. onCellAdded replaces this layout according to stack membership.
        boolean checkEnabled[] = { false, true, false, true,
                true, false, true, false, true, true };
        portTable.setEditableColumns(checkEnabled);
        // Each Mode editor starts with one empty item because the supported modes are not known
        // until a device is chosen.
        localModeColumn = new ComboField(new String[] { "" });
        remoteModeColumn = new ComboField(new String[] { "" });
        localPriorityField = new LongTextCell("");
        remotePriorityField = new LongTextCell("");
        // Editors are bound by column index, so changing the order of cols means changing these
        // indexes and the editable arrays too.
        portTable.setColumnEditor(3, localModeColumn);
        portTable.setColumnEditor(8, remoteModeColumn);
        portTable.setColumnEditor(4, localPriorityField);
        portTable.setColumnEditor(9, remotePriorityField);
        addComponent(portTable);
        
        // Every listener points at this page, but onCellAdded ignores any source other than
        // remoteDeviceSelector.
        localGroupField.setValueListener(this);
        remoteDeviceSelector.addCellListener(this);
        localModeColumn.addCellListener(this);
        remoteModeColumn.addCellListener(this);
        portTable.addCellListener(this);
    }

    /**
     * Title, help topic and lock states are reapplied on every call; reading device data happens
     * only while needsRefresh is true, which the instance initializer sets.
     */
    public void loadData(BaseComponent2 component) throws PageException
    {
        layer3Checkbox.setEditableState(false);
        if (controller.mode == controller.createMode){
            setHelpTopic("prtcrgrp");
            setTitle("Create EtherChannel");
        }else if (controller.mode == controller.modifyMode){
            setHelpTopic("prtmdgrp");
            localPanel.setVisible(true);
            remotePanel.setVisible(true);
            portTable.setVisible(true);
            // In modify mode the local group id is fixed, and the remote selector and group id are
            // fixed too once the group already has a remote switch.
            localGroupField.setEditableState(false);
            if(etherChannelGroup != null && etherChannelGroup.secondarySwitch != null){
                    remoteDeviceSelector.setEditableState(false);
                    remoteGroupField.setEditableState(false);
            }
            setTitle("Modify EtherChannel");
        }
        if(!needsRefresh)
            return;
        
        // Device shown as the local side; its supported modes and feature flags drive the local
        // Mode editor and distribution.
        Device localPanelDevice = EtherChannelDialog.getEditorPanel(controller).getDevice();
        localModeColumn.setItems(controller.getSupportedModes(localPanelDevice));   // the modes its drop-down offers
        localModeColumn.setValue(controller.getDeviceLabel(localPanelDevice));
        // A missing group is created empty for the local device, before its distribution is read.
        if (etherChannelGroup == null)
                etherChannelGroup = new PortRow(controller, "", localPanelDevice);

        // Devices with the "ether-chnl-bal-per-device" feature get "N/A" locked in; otherwise the
        // group's primaryStatus, which holds the local distribution, is selected and stays
        // editable.
        if (localPanelDevice.hasFeature("ether-chnl-bal-per-device")){
            localDistribution.setSelectedItem(distributionOptions[2]);
            localDistribution.setEditableState(false);
        }else{
            localDistribution.setSelectedItem(etherChannelGroup.primaryStatus);
            localDistribution.setEditableState(true);
        }
        // Candidate remote devices come from the controller's port source for the local device,
        // copied into a new list so filtering does not touch the source's list.
        List temp = new ArrayList(controller.portSource.getPorts(
                localPanelDevice));
        List sinkPortList = new ArrayList();
        for(int i=0; i< temp.size(); i++){
            Device device = (Device)temp.get(i);
            // Items that are not physical, not managed or lack the ">Port>EtherChannels..."
            // feature are collected for removal; removing them after the loop avoids changing the
            // list while indexing through it.
            if(!device.isPhysical()|| !device.isManaged() || !device.hasFeature(">Port>EtherChannels..."))
                sinkPortList.add(device);
        }
        temp.removeAll(sinkPortList);
        // "None" always comes first; choosing it clears the remote side in onCellAdded.
        temp.add(0, "None");
        // A group without a remote switch has it resolved through the controller.
        if (etherChannelGroup.secondarySwitch == null)
            etherChannelGroup.secondarySwitch = controller.resolveRemoteDevice(etherChannelGroup);
        
        // The limit is read from the device only once per page, since -1 marks it as unread. For
        // example a maximum of 64 gives the label "Group [1-64]:" and the range 1 to 64.
        if (localGroupMax < 0)
        {
            localGroupMax = localPanelDevice.getBase().getMaxGroupId();
            localGroupField.setLabel((new StringBuffer().append("Group [1-")).append(localGroupMax).append("]:").toString());
            localGroupField.setRange(1L, localGroupMax);
        }
        // An empty primaryName means no group id yet and leaves the field blank; any other value
        // is parsed as a Long, so a non-numeric name throws NumberFormatException.
        if(!etherChannelGroup.primaryName.equals(""))
            localGroupField.setValue(new Long(etherChannelGroup.primaryName));
        layer3Checkbox.setChecked(etherChannelGroup.layer3);
        // Items are set before the selection so that the group's remote switch, possibly just
        // resolved above, can be found in the list.
        remoteDeviceSelector.setItems(temp);
        remoteDeviceSelector.setSelectedItem(etherChannelGroup.secondarySwitch);
        // Repeats the modify-mode lock after the selection, because resolveRemoteDevice may have
        // filled secondarySwitch after the first check.
        if(controller.mode == controller.modifyMode)
          if (etherChannelGroup != null && etherChannelGroup.secondarySwitch != null){
                    remoteDeviceSelector.setEditableState(false);
                    remoteGroupField.setEditableState(false);
            }
    }

    public boolean applyChanges(BaseComponent2 component) throws PageException
    {
        // Collects, from the group's child rows, each port enabled on the primary switch, both as
        // a comma-joined list of short names, such as "a,b" for two ports, and as NamedEntry
        // members.
        StringBuffer groupDesc = new StringBuffer();
        List primaryMembers = new ArrayList();
        for(int i=0;i< etherChannelGroup.children.size();i++){
        	PortChannelRow row = (PortChannelRow)etherChannelGroup.children.get(i);
        	// Only a result identical to Boolean.TRUE counts; FALSE or null leaves the port out of
        	// both lists.
        	if(row.isEnabled(etherChannelGroup.primarySwitch) == Boolean.TRUE){
        		if(groupDesc.length() >0)
        			groupDesc.append(',');
        		groupDesc.append(InterfaceNames.shortName(row.getPortName(etherChannelGroup.primarySwitch)));
        		// Each member records the port name, its alternate value, its mode and its
        		// priority on the primary switch.
        		primaryMembers.add(new NamedEntry(row.getPortName(etherChannelGroup.primarySwitch), row.getAlternateValue(etherChannelGroup.primarySwitch), row.getMode(etherChannelGroup.primarySwitch), row.getPriority(etherChannelGroup.primarySwitch)));
        	}
        }
        if (controller.mode == controller.createMode){
            // Create mode builds a fresh group from the typed ids, turned into strings by
            // appending to "", the selected distributions, and the edited group's descriptions,
            // switches and remote members.
            PortRow newGroup = new PortRow(controller, (new StringBuffer()).append("").append(localGroupField.getText()).toString(), etherChannelGroup.primaryDescription, etherChannelGroup.primarySwitch, (String)localDistribution.getSelectedValue(), primaryMembers, (new StringBuffer()).append("").append(remoteGroupField.getText()).toString(), etherChannelGroup.secondaryDescription, etherChannelGroup.secondarySwitch, (String)remoteDistribution.getSelectedValue(), etherChannelGroup.secondaryMembers);
            // Rows, changed-row list and status source move across so the stored group carries the
            // table edits made on this page.
            newGroup.children = etherChannelGroup.children;
            newGroup.pendingItems = portTable.getChangedRows();
            newGroup.statusSource = etherChannelGroup.statusSource;
            newGroup.primaryMembers = primaryMembers;
            controller.etherChannelStore.addGroup(newGroup);
            // Pointing the page at the stored group means later calls work on the instance the
            // store holds.
            etherChannelGroup = newGroup;
        }else if (controller.mode == controller.modifyMode){
            // Modify mode edits the group in place: primaryStatus and secondaryStatus take the
            // chosen distributions before updateGroup is called.
            etherChannelGroup.primaryStatus = (String)localDistribution.getSelectedValue();
	    etherChannelGroup.secondaryStatus = (String)remoteDistribution.getSelectedValue();
	    etherChannelGroup.pendingItems = portTable.getChangedRows();
	    etherChannelGroup.statusSource = etherChannelGroup.statusSource;
            etherChannelGroup.primaryMembers = primaryMembers;
	    // The cell text becomes the short-name list built above, so a group with no enabled local
	    // ports shows an empty string.
	    etherChannelGroup.setCellText(groupDesc.toString());
            controller.etherChannelStore.updateGroup(etherChannelGroup);
        }
        // Always reports success; rejecting bad input is left to validateInput.
        return true;
    }
    
    public void onCellAdded(BaseComponent2 sourceComponent)
    {
        // Only a change of remote device matters here; events from the group field, mode editors
        // and table return at once.
        if(sourceComponent != remoteDeviceSelector)
            return;
        Device remoteDevice = null;
        // "None", the first item that loadData puts in the list, leaves remoteDevice null, which
        // disables the remote group id and locks the remote distribution below.
        if  (remoteDeviceSelector.getSelectedValue() !="None"){
            remoteDevice = (Device)remoteDeviceSelector.getSelectedValue();
            remoteGroupField.setEnabledState(true);
        }else
            remoteGroupField.setEnabledState(false);
        if(remoteDevice !=null){
            // A real remote device gets its own supported modes, its group id limit and the same
            // per-device distribution rule as the local side.
            remoteModeColumn.setItems(controller.getSupportedModes(remoteDevice));
            remoteModeColumn.setValue(controller.getDeviceLabel(remoteDevice));
            remoteGroupMax = remoteDevice.getBase().getMaxGroupId();
            if (remoteDevice.hasFeature("ether-chnl-bal-per-device")){
                remoteDistribution.setSelectedItem(distributionOptions[2]);
                remoteDistribution.setEditableState(false);
            }else
                remoteDistribution.setEditableState(true);
        }else
            remoteDistribution.setEditableState(false);
        
        // Picking the group's current remote device while rows exist only reloads the table and
        // restores the remote id; any other choice, including "None", takes the branch that calls
        // refreshGroup.
        if(remoteDevice == etherChannelGroup.secondarySwitch && etherChannelGroup.children != null){
            portTable.clearRows();
            if(remoteDevice !=null){
                int bound = remoteDevice.getBase().getMaxGroupId();
                // The label and range follow the chosen device, e.g. a maximum of 48 gives "Group
                // [1-48]:" and values 1 to 48.
                remoteGroupField.setLabel((new StringBuffer().append("Group [1-")).append(bound).append("]:").toString());
                remoteGroupField.setRange(1L, bound);
             }
            if(!etherChannelGroup.secondaryName.equals(""))
                remoteGroupField.setValue(new Long(etherChannelGroup.secondaryName));
            
            portTable.setRows(etherChannelGroup.children);
        }
        else{    
            // The new choice, or null for "None", is written into the group before refreshGroup so
            // the controller works with the selected remote switch.
            etherChannelGroup.secondarySwitch = remoteDevice;
            controller.refreshGroup(etherChannelGroup);
            if(remoteDevice !=null){
                int bound = remoteDevice.getBase().getMaxGroupId();
                remoteGroupField.setLabel((new StringBuffer().append("Group [1-")).append(bound).append("]:").toString());
                remoteGroupField.setRange(1L, bound);
            }
            if(!etherChannelGroup.secondaryName.equals(""))
                remoteGroupField.setValue(new Long(etherChannelGroup.secondaryName));
            // secondaryStatus holds the remote distribution and is restored after the refresh.
            remoteDistribution.setSelectedItem(etherChannelGroup.secondaryStatus);
            portTable.clearRows();
            // Editable columns depend on whether each side is a stack member: membership (1 and 6)
            // is editable on any side that has a device, and Mode and Priority only on a
            // stack-member side. For example a stacked local switch with a non-stacked remote
            // gives editable columns 1, 3, 4 and 6.
            if(controller.isStackMember(etherChannelGroup.primarySwitch) && controller.isStackMember(remoteDevice)){
                boolean checkEnabled[] = { false, true, false, true, true, false, true, false, true, true};
            	portTable.setEditableColumns(checkEnabled);
            }
            else if(remoteDevice != null && controller.isStackMember(etherChannelGroup.primarySwitch) && !controller.isStackMember(remoteDevice)){
                boolean checkEnabled[] = { false, true, false, true,true, false, true, false, false, false};
            	portTable.setEditableColumns(checkEnabled);
            }    
            else if(remoteDevice != null && !controller.isStackMember(etherChannelGroup.primarySwitch) && !controller.isStackMember(remoteDevice)){
                boolean checkEnabled[] = { false, true, false, false, false, false, true, false, false, false};
            	portTable.setEditableColumns(checkEnabled);
            }    
            else if(!controller.isStackMember(etherChannelGroup.primarySwitch) && controller.isStackMember(remoteDevice)){
                boolean checkEnabled[] = { false, true, false, false, false, false, true, false, true, true};
            	portTable.setEditableColumns(checkEnabled);
            }
            else if(controller.isStackMember(etherChannelGroup.primarySwitch) && remoteDevice == null){
                boolean checkEnabled[] = { false, true, false, true, true, false, false, false, false, false};
                portTable.setEditableColumns(checkEnabled);
            } 
            else if(!controller.isStackMember(etherChannelGroup.primarySwitch) && remoteDevice == null){
                boolean checkEnabled[] = { false, true, false, false, false, false, false, false, false, false};
                portTable.setEditableColumns(checkEnabled);
            }  
            else{
                boolean checkEnabled[] = { false, true, false, false, false, false, true, false, true, true};
            	portTable.setEditableColumns(checkEnabled);
            }
            // Rows are set only after the editable layout so the table shows them with the right
            // columns editable.
            portTable.setRows(etherChannelGroup.children);
	}
    }

    public boolean validateInput()
    {
        boolean valid = true;
        int localPortCount = 0;
        int remotePortCount = 0;
        Device remoteDevice = null;
        // With "None" selected remoteDevice stays null, which skips every remote-side row check
        // and leaves remotePortCount at 0.
        if  (remoteDeviceSelector.getSelectedValue() !="None")
               remoteDevice = (Device)remoteDeviceSelector.getSelectedValue();
        List portlist = portTable.getRows();
        int localVlanCount = 0;
        int remoteVlanCount = 0;
        String localProtocol = "none";
        String remoteProtocol = "none";
        
        // The caches are dropped so each validation reads device data afresh, then at most once
        // per side for the rest of this pass.
        clearVlanInfo();
        clearDot1xCache();
        clearPortSecurityCache();
        clearSpanCache();
        
        SwitchportEntry firstLocalVlan = null;
        SwitchportEntry firstRemoteVlan = null;
        String firstLocalPortAllowedVlans = "";
        String firstRemotePortAllowedVlans = "";
        String warningMsgLocal = "";
        String warningMsgRemote = "";
        // Computed once for all rows; when true, a stacking device requires the "On" protocol on
        // its side.
        boolean stackped = spansMultipleStacks(portlist);
        
        for(int i=0; i < portlist.size(); i++){
        	PortChannelRow row = (PortChannelRow)portlist.get(i);
    		// Local-side checks put their errors on cell 1 (membership), cell 3 (mode) or cell 4
    		// (priority).
    		if(row.isEnabled(etherChannelGroup.primarySwitch) == Boolean.TRUE){// local side ports
    			String portName = row.getPortName(etherChannelGroup.primarySwitch);
    			localPortCount ++;
    			// get vlan info
    			if(isDynamicAccess(true, etherChannelGroup.primarySwitch, portName)){
                                    row.getCell(1).setError(true,portName+" is Dynamic Access enabled port.");
                                    showError(portName+" is Dynamic Access enabled port.");
                                    return false;
                                }   
    			// The entry may be null when the port is not found; then no comparison is made,
    			// and because it replaces the previous entry the next port is not compared either.
    			SwitchportEntry currentVlan = getVlanInfo(true, etherChannelGroup.primarySwitch, portName);
    			// each port is compared with the previously checked one
    			if(firstLocalVlan != null && currentVlan != null && !checkVlanCompatible(true, row, currentVlan, firstLocalVlan))
    				return false;
    			firstLocalVlan = currentVlan;
    			// The first non-empty allowed-VLAN list becomes the reference; later ports whose
    			// list differs set the local warning rather than an error.
    			if(firstLocalPortAllowedVlans.equals("") && currentVlan != null)
    				firstLocalPortAllowedVlans = currentVlan.trunkVlans;
    			// check dotx1 enable
    			if(isDot1xEnabled(true, etherChannelGroup.primarySwitch, portName)){
                                    row.getCell(1).setError(true,portName+" is Dot1x enabled port.");
                                    showError(portName+" is Dot1x enabled port.");
                                    return false;
                                }
    			// check port security
    			if(isPortSecurityEnabled(true, etherChannelGroup.primarySwitch, portName)){
                                    row.getCell(1).setError(true,portName+" is Port Security enabled port.");
                                    showError(portName+" is Port Security enabled port.");
                                    return false;
                                }
    			// check span
    			if(isSpanEnabled(true, etherChannelGroup.primarySwitch, portName)){
                                    row.getCell(1).setError(true,portName+" is SPAN enabled port.");
                                    showError(portName+" is SPAN enabled port.");
                                    return false;
                                }
    			// check protocol
    			if(localProtocol == "none")
    				localProtocol = controller.getProtocolName(row.getMode(etherChannelGroup.primarySwitch));
    			if (stackped && etherChannelGroup.primarySwitch.hasFeature("stacking_architecture") && !localProtocol.equals("On")){
						showError("This is cross stack etherchannel, ports belong to different stack members. Mode must be On for all ports.");
						return false;
                                }
    			// A mismatch marks that port's Mode cell and keeps checking the rest, so all
    			// mismatches are shown at once.
    			if(localProtocol != controller.getProtocolName(row.getMode(etherChannelGroup.primarySwitch))){
                                    row.getCell(3).setError(true,"Protocol does not match with other ports in the group.");
                                    valid = false;
                                }
    			String portMode = row.getMode(etherChannelGroup.primarySwitch);
		        // Priority ranges depend on protocol: "pagp" allows 0–255 and "lacp" 1–65535. For
		        // example a priority of 300 on a "pagp" port marks cell 4 and makes the result
		        // false.
		        int portPriority = controller.parseGroupValue(row.getPriority(etherChannelGroup.primarySwitch));
		        if((controller.getProtocolName(portMode) == "pagp") && (portPriority < 0 || portPriority > 255)){
			    row.getCell(4).setError(true,"Enter vlaue between 0-255.");
			    valid = false;
		        }
		        if((controller.getProtocolName(portMode) == "lacp") && (portPriority < 1 || portPriority > 65535)){
			    row.getCell(4).setError(true,"Enter vlaue between 1-65535.");
                            valid = false;
                        }
		        if(currentVlan != null && !firstLocalPortAllowedVlans.equals(currentVlan.trunkVlans))
		            warningMsgLocal = "Allowed vlans on local side ports differing.";
    		}
    		// Remote-side checks mirror the local ones, with errors on cell 6 (membership), cell 8
    		// (mode) or cell 9 (priority).
    		if(remoteDevice != null && row.isEnabled(remoteDevice) == Boolean.TRUE){// remote side ports
    			String portName = row.getPortName(remoteDevice);
    			remotePortCount ++;
    			// get vlan info
    			if(isDynamicAccess(false, remoteDevice, portName)){
                                    row.getCell(6).setError(true,portName+" is Dynamic Access enabled port.");
                                    showError(portName+" is Dynamic Access enabled port.");
                                    return false;
                                }
    			// Uses the remote VLAN cache, which is kept apart from the local one by isLocal
    			// rather than by device.
    			SwitchportEntry currentVlan = getVlanInfo(false, remoteDevice, portName);
    			if(firstRemoteVlan != null && currentVlan != null && !checkVlanCompatible(false, row, currentVlan, firstRemoteVlan))
    			        return false;
    			firstRemoteVlan = currentVlan;
    			if(firstRemotePortAllowedVlans.equals("") && currentVlan != null)
    				firstRemotePortAllowedVlans = currentVlan.trunkVlans;
    			// check dotx1 enable
    			if(isDot1xEnabled(false, remoteDevice, portName)){
                                    row.getCell(6).setError(true,portName+" is Dot1x enabled port.");
                                    showError(portName+" is Dot1x enabled port.");
                                    return false;
                                }
    			// check port security
    			if(isPortSecurityEnabled(false, remoteDevice, portName)){
                                    row.getCell(6).setError(true,portName+" is Port Security enabled port.");
                                    showError(portName+" is Port Security enabled port.");
                                    return false;
                                }
    			// check span
    			if(isSpanEnabled(false, remoteDevice, portName)){
                                    row.getCell(6).setError(true,portName+" is SPAN enabled port.");
                                    showError(portName+" is SPAN enabled port.");
                                    return false;
                                }
    			// check protocol
    			if(remoteProtocol == "none")
    				remoteProtocol = controller.getProtocolName(row.getMode(remoteDevice));
    			if (stackped && remoteDevice.hasFeature("stacking_architecture") && !remoteProtocol.equals("On")){
						showError("This is cross stack etherchannel, ports belong to different stack members. Mode must be On for all ports.");
						return false;
                                }
                                if(remoteProtocol != controller.getProtocolName(row.getMode(remoteDevice))){
                                    row.getCell(8).setError(true,"Protocol does not match with other ports in the group.");
                                    valid = false;
                                }
                        		String portMode = row.getMode(remoteDevice);
        		        int portPriority = controller.parseGroupValue(row.getPriority(remoteDevice));
        		        if((controller.getProtocolName(portMode) == "pagp") && (portPriority < 0 || portPriority > 255)){
        			    row.getCell(9).setError(true,"Enter vlaue between 0-255.");
        			    valid = false;
        		        }
        		        if((controller.getProtocolName(portMode) == "lacp") && (portPriority < 1 || portPriority > 65535)){
        			    row.getCell(9).setError(true,"Enter vlaue between 1-65535.");
                                    valid = false;
                                }
        		        if(currentVlan != null && !firstRemotePortAllowedVlans.equals(currentVlan.trunkVlans))
        		            warningMsgRemote = "Allowed vlans on remote side ports differing.";
   			
    		}
        }	
        
        // local side checks
        if(localPortCount <= 0){
            showError("There should be atleast one port in the etherchannel.");
            return false;
        }
        // The local id is required; checkGroupId is consulted only while the field is enabled, and
        // a response of 1 means the id is already in use.
        String groupId = localGroupField.getText();
        if( groupId.equals("")){
            localGroupField.setError(true, "Value must be specified.");
            return false;
        }else if(localGroupField.isEnabled()){
            if(controller.checkGroupId(groupId, etherChannelGroup.primarySwitch) == 1){
                localGroupField.setError(true, "This group id is already in use.");
                return false;
            }
        }
        // Only rows whose local membership cell was changed and is now enabled are checked against
        // other groups, so existing members pass without a lookup.
        List ports = portTable.getRows();
        for(int it=0; it<ports.size(); it++){
            PortChannelRow row = (PortChannelRow)ports.get(it);
            if(row.getCell(1).isChanged() && row.isEnabled(row.localDevice) == Boolean.TRUE){
                String portName = row.getPortName(row.localDevice);
                if(controller.checkPortInGroup(portName, groupId,true, row.localDevice)==1){
                    row.getCell(1).setError(true, "This port already exists in other port group.");
                    showError(portName+" port already exists in other port group.");
                    return false;
                }
            }
        }
	// Unless the device balances per device, "N/A" counts as no distribution chosen.
	if (!etherChannelGroup.primarySwitch.hasFeature("ether-chnl-bal-per-device")){
            if(localDistribution.getSelectedValue().equals("N/A")){
		localDistribution.setError(true, "Select distribution.");
		valid = false;
            }
	}
	// The 8-port limit applies whenever the device has "ether_channel_pagp"; otherwise only with
	// "source" distribution, so nine ports with "destination" pass this check.
	if(etherChannelGroup.primarySwitch.hasFeature("ether_channel_pagp")){
            if(localPortCount > 8){
    	       	showError("Maximum 8 ports allowed in a port group of Local Device.");
    		valid = false;
            }
	}else if(localDistribution.getSelectedValue().equals(sourceOption))
                if(localPortCount > 8){
                    showError("Maximum 8 ports allowed in a port group of Local Device.");
                    valid = false;
                } 

        // remote side checks
        if(remotePortCount >0){
            groupId = remoteGroupField.getText();
            if( groupId.equals("")){
                remoteGroupField.setError(true, "Value must be specified.");
                return false;
            }else{
            	// A response of 5 makes the code read the remote switch's EtherChannels and turn
            	// the response into 1 when a port channel there has the same name; a failed read
            	// leaves it at 5.
            	byte chekResp = controller.checkGroupId(groupId, etherChannelGroup.secondarySwitch);
            	if(remoteGroupField.isEnabled() && chekResp == 5){
                	if(etherChannelGroup.secondarySwitch != null){ 
            	        DeviceBase db = etherChannelGroup.secondarySwitch.getBase();
                        String devPath = etherChannelGroup.secondarySwitch.getName();
                        EtherChannelParser ecparser = null;
        	        try{
                            ecparser = db.getEtherChannels(devPath); 
        	        }catch(Exception e){
        		}
                        for(int k=0; ecparser != null && k<ecparser.portChannels.size(); k++){
                        	if(groupId.equals(((NamedEntry2)ecparser.portChannels.get(k)).name))
                            	    chekResp = 1;
                            }	
                	}	
            	}
                if(remoteGroupField.isEnabled() && chekResp == 1){
                       	remoteGroupField.setError(true, "This group id is already in use.");
                        return false;
                }else{
                    // The parser is read at most once, from the remote device of the first changed
                    // row that gets response 5, and reused for the rows after it.
                    EtherChannelParser ecparser = null;
		    ports = portTable.getRows();
	            for(int it=0; it<ports.size(); it++){
	                PortChannelRow row = (PortChannelRow)ports.get(it);
	                if(row.getCell(6).isChanged() && row.isEnabled(row.remoteDevice) == Boolean.TRUE){
			    String portName = row.getPortName(row.remoteDevice);
	                    byte checkResponse = controller.checkPortInGroup(portName, groupId, false, row.remoteDevice);
			    if(checkResponse == 5){
				if(ecparser == null){
				    DeviceBase db = row.remoteDevice.getBase();
				    String devPath = row.remoteDevice.getName();
				    try{
					ecparser = db.getEtherChannels(devPath); 
				    }catch(Exception e){
				    }
				}   
                                for(int k=0; ecparser != null && k<ecparser.portChannels.size(); k++){
				    // Member names of each port channel are shortened before comparison with the
				    // table's port name; any match turns the response into 1.
				    List temp = ((NamedEntry2)ecparser.portChannels.get(k)).members;
				    for(int j=0; temp != null && j< temp.size(); j++)
					if(portName.equals(InterfaceNames.shortName(((NamedEntry)temp.get(j)).name)))
                            	    	    checkResponse = 1;
				}
			    }	
	                    if(checkResponse == 1){
	                        row.getCell(6).setError(true, "This port already exists in other port group.");
	                        showError(portName+" port already exists in other port group.");
	                        return false;
	                    }
	                }
	            }
                }
            }
        
            // Same distribution and 8-port rules as the local side, applied to the group's
            // secondary switch.
            if (!etherChannelGroup.secondarySwitch.hasFeature("ether-chnl-bal-per-device")){
                if(remoteDistribution.getSelectedValue().equals("N/A")){
                    remoteDistribution.setError(true, "Select distribution.");
                    valid = false;
                }
            }
            if(etherChannelGroup.secondarySwitch.hasFeature("ether_channel_pagp")){
                if(remotePortCount > 8){
                    showError("Maximum 8 ports allowed in a port group of Remote Device.");
                    valid = false;
                }
            }else if(remoteDistribution.getSelectedValue().equals(sourceOption))
                if(remotePortCount > 8){
                    showError("Maximum 8 ports allowed in a port group of Remote Device.");
                    valid = false;
                }
        }
	// Differing allowed-VLAN lists on either side produce one alert naming each side that differs,
	// and make the result false.
	if(!warningMsgLocal.equals("") || !warningMsgRemote.equals("")){
            showAlert(warningMsgLocal+"\n"+warningMsgRemote+"\n"+"Set same allowed vlans on all ports.");
            valid = false;
	}
        
        return valid;
    }
    
    
    /** Checks to see if the ports are on multiple stacks*/
    boolean spansMultipleStacks(List portList)
    {
      // Checks local rows first, then remote rows, each against the first member number seen on
      // that side; only enabled rows on stacking devices count. For example member digits 1 and 2
      // among enabled local ports return true, while local ports all on 1 and remote ports all on
      // 2 do not. A third character that is not a digit makes parseInt throw
      // NumberFormatException.
      int firstStack = -1;
      for (int i = 0; portList != null && i < portList.size(); i++)
      {
        PortChannelRow currentRow = (PortChannelRow) portList.get(i);
        if (currentRow.localDevice == null || !currentRow.localDevice.hasFeature("stacking_architecture") || currentRow.isEnabled(currentRow.localDevice) != Boolean.TRUE)
          continue;
        String portName = currentRow.getPortName(currentRow.localDevice);
        if (portName != null){
          // the third character of the port name is the stack member number
          if (firstStack == -1)
            firstStack = Integer.parseInt(portName.substring(2, 3));
          else if (Integer.parseInt(portName.substring(2, 3)) != firstStack)
            return true;
        }
      }
      // Reset so the remote side is compared only with itself.
      firstStack = -1;
      for (int i = 0; portList != null && i < portList.size(); i++)
      {
        PortChannelRow currentRow = (PortChannelRow) portList.get(i);
        if (currentRow.remoteDevice == null || !currentRow.remoteDevice.hasFeature("stacking_architecture") || currentRow.isEnabled(currentRow.remoteDevice) != Boolean.TRUE)
          continue;
        String portName = currentRow.getPortName(currentRow.remoteDevice);
        if (portName != null){
          if (firstStack == -1)
            firstStack = Integer.parseInt(portName.substring(2, 3));
          else if (Integer.parseInt(portName.substring(2, 3)) != firstStack)
            return true;
        }
      }
      return false;
    }
    
    // per-device caches filled during validation
    List vlanInfoLocal = null;
    /**
     * A null cache means not yet read; the clear methods reset them and the check methods fill
     * them on first use for each side.
     */
    List vlanInfoRemote = null;
    String localPortSecurityNames[] = null;
    String localPortSecurityStates[] = null;
    String remotePortSecurityNames[] = null;
    String remotePortSecurityStates[] = null;
    List localDot1xPorts = null;
    List remoteDot1xPorts = null;
    List localSpanPorts = null;
    List remoteSpanPorts = null;

    /**
     * Clear VLAN information
     */
    void clearVlanInfo()
    {
    		// Nulling forces the next getVlanInfo call for each side to read the device again.
    		vlanInfoLocal = null;
    		vlanInfoRemote = null;
    }
    /**
     * Clear port security cache
     */
    void clearPortSecurityCache()
    {
    	localPortSecurityNames = null;
    	localPortSecurityStates = null;
    	remotePortSecurityNames = null;
    	remotePortSecurityStates = null;
    }
    
    /**
     * Clear dotx port cache
     */
    void clearDot1xCache()
    {
    	localDot1xPorts = null;
    	remoteDot1xPorts = null;
    }
    
    /*
     * Clear span cache
     */
    void clearSpanCache()
    {
    	localSpanPorts = null;
    	remoteSpanPorts = null;
    }
    
    /**
     * Get VLAN info
     * @param isLocal
     * @param d
     * @param portName
     * @return VLAN info
     */
    SwitchportEntry getVlanInfo(boolean isLocal,
    	Device d,
    	String portName)
    {
            InterfaceNames.normalizeName(portName);
            List vlanInfo = null;
            // The cache is picked by isLocal, not by device, so within one validation every call
            // with the same flag shares the list read on the first call. A ConfigException3 leaves
            // the cache null and the next call retries the read.
            if(isLocal){
                if(vlanInfoLocal == null)
                    try{
                        vlanInfoLocal = d.getBase().getSwitchports(d.getName());
                    }catch(ConfigException3 e){};
                vlanInfo = vlanInfoLocal;
            }else{
                if(vlanInfoRemote == null)
                    try{
                        vlanInfoRemote = d.getBase().getSwitchports(d.getName());
                    }catch(ConfigException3 e){};
                vlanInfo = vlanInfoRemote;
            }
            // The controller looks up this port's entry in the cached list.
            return controller.findMember(vlanInfo, portName);
    }
    
    /**
     * Check if vlan setting on two ports  are support to be in the same port group 
     * @param isLocal
     * @param row
     * @param currentVlan 
     * @param firstVlan
     * @return boolean 
     */
    boolean checkVlanCompatible(boolean isLocal, PortChannelRow row, SwitchportEntry currentVlan, SwitchportEntry firstVlan)
    {
    	String errMsg = null;
		String currentShortName = InterfaceNames.shortName(currentVlan.name);
		String firstShortName = InterfaceNames.shortName(firstVlan.name);
        	// Static access and trunk ports cannot share a group in either order, checked on the
        	// admin settings.
        	if(currentVlan.isAdminStaticAccess() && firstVlan.isAdminTrunk())
        		 errMsg = currentShortName+" is static access and "+firstShortName+" is trunk. They can not be bundled.";
        	else if(currentVlan.isAdminTrunk() && firstVlan.isAdminStaticAccess())
        		errMsg = currentShortName+" is trunk and "+firstShortName+" is static access. They can not be bundled.";
        	else if((currentVlan.isAdminStaticAccess() && firstVlan.isAdminStaticAccess()) 
        		|| (currentVlan.isStaticAccess() && firstVlan.isStaticAccess())){
        		if(!currentVlan.accessVlan.equalsIgnoreCase(firstVlan.accessVlan))
        			errMsg = currentShortName+" is  with static access vlan: "+currentVlan.accessVlan+" and "+firstShortName+" is  with static access vlan: "+firstVlan.accessVlan;
        	}else if((currentVlan.isAdminTrunk() && firstVlan.isAdminTrunk())
        		|| (currentVlan.isTrunk() && firstVlan.isTrunk())){
        		if(!currentVlan.trunkVlans.equalsIgnoreCase(firstVlan.trunkVlans))
        			errMsg = currentShortName+" is  with trunk allowed vlans: "+currentVlan.trunkVlans+" and "+firstShortName+" is  with trunk allowed vlans: "+firstVlan.trunkVlans;
        		else if((currentVlan.adminEncapsulation.equals("802.1Q") && firstVlan.adminEncapsulation.equals("ISL")) || 
        			(currentVlan.operEncapsulation.equals("802.1Q") && firstVlan.operEncapsulation.equals("ISL")))
        			errMsg = currentShortName+" is  with encapsulation dot1q and "+firstShortName+" is  with encapsulation isl.";
        		else if((currentVlan.adminEncapsulation.equals("ISL") && firstVlan.adminEncapsulation.equals("802.1Q")) || 
            			(currentVlan.operEncapsulation.equals("ISL") && firstVlan.operEncapsulation.equals("802.1Q")))
            			errMsg = currentShortName+" is  with encapsulation isl and "+firstShortName+" is  with encapsulation dot1q.";
        		else if(!currentVlan.pruningVlans.equalsIgnoreCase(firstVlan.pruningVlans))
        			errMsg = currentShortName+" is  with pruning vlans: "+currentVlan.pruningVlans+" and "+firstShortName+" is  with pruning vlans: "+firstVlan.pruningVlans;
        		else if(!currentVlan.nativeVlan.equalsIgnoreCase(firstVlan.nativeVlan))
        			errMsg = currentShortName+" is  with native vlan: "+currentVlan.nativeVlan+" and "+firstShortName+" is  with native vlan: "+firstVlan.nativeVlan;
        	}
        	// The message goes on the membership cell of the side being checked, cell 1 for local
        	// and 6 for remote, and is shown as an error.
        	if(errMsg!= null){
        		row.getCell(isLocal?1:6).setError(true, errMsg);
        		showError(errMsg);
                        return false;
        	}
                return true;
    }
    
    /**
     * Check if dynamic va=lan enabled on a port
     * @param isLocal
     * @param d
     * @param portName
     * @return dynamic vlan on a port
     */
    boolean isDynamicAccess(boolean isLocal,
    	Device d,
    	String portName){
    		// Reuses the VLAN cache, so this call and the following getVlanInfo for the same port
    		// read the device at most once per side.
    		SwitchportEntry entry = getVlanInfo(isLocal,
                    d,
                    portName);
    		if(entry !=null && entry.isDynamicAccess())
    			return true;
    		else return false;
    }
    
    /**
     * Check if dotx1 enabled on a port
     * @param isLocal
     * @param d
     * @param portName
     * @return dx port
     */    
    boolean isDot1xEnabled(boolean isLocal, Device d, String portName)
    {
        // Normalized so the name matches the form used in the device's dot1x port list.
        portName = InterfaceNames.normalizeName(portName);
        List dot1xPorts = null;
        if (isLocal)
        {
            if (localDot1xPorts == null)
            {
                Dot1xSettings settings = null;
                try{
                    // getFeature is asked for the class loaded reflectively and cached in
                    // dot1xSettingsClass. A HelpException or a null result leaves the cache null,
                    // so the next call tries again.
                    settings = (Dot1xSettings)d.getFeature((dot1xSettingsClass == null ? (dot1xSettingsClass = loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass), this);
                }catch(HelpException e){};
                if(settings != null)
                    localDot1xPorts = settings.getPortDetails();
            }
            dot1xPorts = localDot1xPorts;
        }else{
            if(remoteDot1xPorts == null)
            {
                Dot1xSettings settings = null;
                try{
                    settings = (Dot1xSettings)d.getFeature((dot1xSettingsClass == null?(dot1xSettingsClass = loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass), this);
                }catch(HelpException e){};
                if(settings != null)
                    remoteDot1xPorts = settings.getPortDetails();
            }
            dot1xPorts = remoteDot1xPorts;
        }
        // A missing list, or one with at most one entry, means no dot1x port is found.
        if(dot1xPorts == null || dot1xPorts.size() <=1)
        	return false;
        for (Iterator iter = dot1xPorts.iterator(); iter.hasNext();){
        	// Each entry is parsed as a row with the port name in value 0 and its state in value
        	// 2. A state holding "auto" or "unauthorized", such as "Force-Unauthorized", counts as
        	// enabled.
        	TableRow entry = new TableRow((String)iter.next());
            if(entry.getValue(0).equalsIgnoreCase(portName)){
            	String state = entry.getValue(2).toLowerCase();
            	if(TextSearch.indexOfIgnoreCase(state, "auto")>=0 ||
            			TextSearch.indexOfIgnoreCase(state, "unauthorized")>=0)
            		return true;
            }
        }
        return false;
     }
     
    /**
     * Check if port security enabled on a port
     * @param isLocal
     * @param d
     * @param portName
     * @return ps on a port
     */  
    boolean isPortSecurityEnabled(boolean isLocal,
    	Device d,
    	String portName)
    {
		
    	// Names and states are parallel arrays, read together when the names are not yet cached,
    	// and an index in one matches the same index in the other.
    	portName = InterfaceNames.normalizeName(portName);
    	String portSecurityNames[] = null;
    	String portSecurityStates[] = null;
		if(isLocal){
			if(localPortSecurityNames == null){
				localPortSecurityNames = d.getBase().getPortSecurityNames(d.getName());
				localPortSecurityStates = d.getBase().getPortSecurityStates(d.getName());
			}
			portSecurityNames = localPortSecurityNames;
			portSecurityStates = localPortSecurityStates;
		}else{
			if(remotePortSecurityNames == null){
				remotePortSecurityNames = d.getBase().getPortSecurityNames(d.getName());
				remotePortSecurityStates = d.getBase().getPortSecurityStates(d.getName());
			}
			portSecurityNames = remotePortSecurityNames;
			portSecurityStates = remotePortSecurityStates;
		}
		for(int k = 0; k < portSecurityNames.length; k++)
	{
			// A port counts only when its name matches, ignoring case, and its state is "enabled".
			if(portName.equalsIgnoreCase(portSecurityNames[k]) && portSecurityStates[k].equalsIgnoreCase("enabled"))
				return true;
		}
		return false;
     }
    
    /**
     * Check  if span enabled on a port
     * @param isLocal
     * @param d
     * @param portName
     * @return span enabled on a port
     */
    boolean isSpanEnabled(boolean isLocal,
    	Device d,
    	String portName)
    {
	portName = InterfaceNames.normalizeName(portName);
	// Devices with either feature flag are checked through SPAN session objects; all others
	// through source ports and VLAN mask strings.
	if( d.hasFeature("is_vegas_switch") || d.hasFeature("is_calhounII_running")){
	    PortConfigEx pce = (PortConfigEx)d.getBase();
            List spanSessions = null;
	    if(isLocal){
	    	if(localSpanPorts == null){
	    		try{
                            // Any exception while reading sessions leaves the cache null, so the
                            // sessions are read again on the next call.
                            localSpanPorts = pce.getSpanSessions(d.getName());
                        }catch(Exception e){};
                }
                spanSessions = localSpanPorts;
	    }else{
	    	if(remoteSpanPorts == null){
	    		try{
                            remoteSpanPorts = pce.getSpanSessions(d.getName());
                        }catch(Exception e){};
                }
                spanSessions = remoteSpanPorts;
            }
            for(int i=0; spanSessions != null && i<spanSessions.size(); i++){
			SpanSession session = (SpanSession) spanSessions.get(i);
			// A port is in SPAN use when it is a session destination or has ingress or egress set
			// among the session's port directions.
			PortDirection pdir = (PortDirection) session.portDirections.get(portName);
			if(session.destinationPorts.contains(portName) ) 
				return true;
	        if(pdir != null && (pdir.ingress || pdir.egress))
	      		return true;
            }
	}else{
	        // This path keeps no cache and reads both arrays from the device on every call.
	        String sources[] = d.getBase().getSpanSourcePorts(d.getName());
	        String accedVlansMask[] = d.getBase().getSpanVlanMasks(d.getName());
	        for (int i = 0; i < sources.length; i++){
	            // Mask string i+1 pairs with source i. For each position z from 1 whose character
	            // is '1', source i or source z-1 matching the port counts. For example mask "0110"
	            // checks sources[i] and sources[0] at z=1, then sources[i] and sources[1] at z=2.
	            String vlanMaskBuffer = accedVlansMask[i+1];
	            int maxPossibleVlansAllowed = vlanMaskBuffer.length();
	            char mask[] = vlanMaskBuffer.toCharArray();
	            for (int z = 1; z < maxPossibleVlansAllowed; z++)
                        if (mask[z] == '1'){
	    		    if(sources[i].equals(portName) || sources[z-1].equals(portName))
	    			return true;
	    	}
            }
	}
	return false;
    }

    /**
     * sourceOption is compared with the selected distribution to decide whether the 8-port limit
     * applies on devices without "ether_channel_pagp".
     */
    String sourceOption;
    String destinationOption;
    /**
     * Set once in the instance initializer and shared by both distribution drop-downs.
     */
    final String distributionOptions[];
    
    static Class loadClass(String name)
    {
        try
        {
            // The class name is resolved through Class.forName, and a ClassNotFoundException is
            // rethrown as NoClassDefFoundError with the same message.
            return Class.forName(name);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


    {
        // Runs before the constructor body; the field declarations below carry no initializers, so
        // these values stand.
        sourceOption = "source";
        destinationOption = "destination";
        distributionOptions = (new String[] {
            sourceOption, destinationOption, "N/A"
        });
        needsRefresh = true;
        localGroupMax = -1;
        remoteGroupMax = -1;
    }

    
    /**
     * Gates the device reads in loadData; no shown code sets it to false.
     */
    boolean needsRefresh;
    /**
     * -1 means the limit has not been read; loadData reads the local one once and onCellAdded
     * updates the remote one on each device choice.
     */
    int localGroupMax;
    int remoteGroupMax;

}
