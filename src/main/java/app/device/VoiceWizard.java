package app.device;

import java.awt.Dimension;
import java.awt.Image;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JPanel;

public class VoiceWizard extends Wizard implements PageListener, ActionProvider, NodeVisitor, TableSelectionListener{

	// Cluster device data
	ClusterData clusterData = null;
	Device clusterCommander; // Cluster commander device
	// List of devices in cluster that are not excluded classes
	List eligibleDevices = new Vector(); 
	
	List backboneCandidates = new Vector(); // Devices in cluster that match backbone classes
	List vlanCapableDevices = new Vector(); // Cluster devices that have the voice VLAN feature
	List backboneDevices; // Devices selected as backbone

	List ipPhoneDevices= new Vector();   // Cluster devices that have IP Phones plugged into them 

	HashMap interfacesByDevice;
	// Maps devices to the name of an interface that is connected to a phone
	HashMap phoneInterfaceMap;

	protected ComboField connectionTypeField;     // {IP Phone, Call Manager, Other}
	protected Object[] connectionTypeOptions;

	protected ComboField deviceTypeField;     // {Backbone, Access}
	protected Object[] deviceTypeOptions;
	
	protected Object[] vlanOptions;
	ComboField vlanField;
	
	ShowCliLink modifyButton;

	List noDevices = Collections.EMPTY_LIST;

	public static final Class[] excludedDeviceClasses = new Class[] {
		loadClass("app.device.LegacySwitch"),
	};
	
	public static final Class[] backboneClasses = new Class[] {
		loadClass("app.device.FixedConfigDevice"),
		loadClass("app.device.CommonSwitch2"),
		loadClass("app.device.CommonGigabitSwitch"),
		loadClass("app.device.WsC3508GxlSwitch"),
	};
			
	public static final Class[] accessClasses = new Class[] {
		loadClass("app.device.CommonSwitch"),
		loadClass("app.device.CommonSwitch5"),
		loadClass("app.device.Catalyst3500Device"),
		loadClass("app.device.Catalyst3500Stack2"),
		loadClass("app.device.Catalyst2900Stack"),
		loadClass("app.device.Catalyst2900Device2"),
		loadClass("app.device.AbstractSwitch"),
		loadClass("app.device.LreSwitchBase"),
		loadClass("app.device.XLSwitchBase")
	};

	HashMap interfaceMap;

	HashMap phonesByDevice;
	Device callManagerDevice;
	String callManagerInterface;
	HashMap phoneConnections;

	// Icons
	Image workgroupSwitchIcon;
	Image routerIcon;
	Image phoneIcon;
	Image endStationIcon;

	public static final String[] phoneTypes = { 
		"Cisco IP Phone (Single)", "PC Running Cisco SoftPhone" 
	};

	FieldGroup topologyPage; // topology selection page

	OptionChooser topologyChoice; // one option per topology

	public static final String[] topologyOptions = {
		"Star Topology", "Redundant Uplink Topology", "U Topology"
	};
	
	// For Interfaces tables
	public static final String[] columnNames = new String[] { " Selected Device", 
		" Device Type", " Selected Interface", " Connection Type", " Native VLAN" };

	LabelCell backboneNote; // note on the interface selection page

	LabelCell connectionNote;

	FieldGroup interfacePage; // Select interfaces on devices

	DevicePicker devicePicker;

	FieldGroup connectionPage; // specify connection type and associated attributes

	WDTaskTable interfaceTable;

	FieldGroup voiceVlanPage;
	
	LabelCell vlanNote;
	
	LongTextCell voiceVlanField;

	FieldGroup callManagerPage; // Is cluster commander the management entry point?

	OptionChooser commanderChoice;
	public static final String[] yesNo = { "Yes", "No" };
	
	FieldGroup uplinkPage; 
	SummaryItem uplinkText;
	
	public VoiceWizard(AppContext cont) {
		super(cont);
		
		interfaceMap = buildInterfaceMap();
		workgroupSwitchIcon = cont.getImages().getImage("34x22-WorkgroupSwitchGreen.gif");
		routerIcon = cont.getImages().getImage("32x32-Vegas_green.gif");
		phoneIcon = cont.getImages().getImage("32x32_IP_Phone_green.gif");
		endStationIcon = cont.getImages().getImage("32x32-end_station_green.gif");
	}
	
	protected void setHelpIds() {
		welcomePage.setHelpTopic("vocwiz0");
		topologyPage.setHelpTopic("vocwiz1");
		interfacePage.setHelpTopic("vocwiz2");
		connectionPage.setHelpTopic("vocwiz3");
		voiceVlanPage.setHelpTopic("vocwiz8");
		callManagerPage.setHelpTopic("vocwiz9");
		uplinkPage.setHelpTopic("vocwiz10");
	}

	public void buildPages() {
		setTitle("Voice Wizard");
		setWizardId("voicewiz");

		setWelcomeText("Welcome to the AVVID Voice Wizard.");

		topologyPage = new FieldGroup();
		topologyPage.setTitle("Choose Cluster Topology");
		topologyPage.setActive(true);
		topologyPage.setDispatcher((PageListener) this);
		addPage(topologyPage);

		JPanel[] topologyPanels = new JPanel[3];
		StarTopologyPanel starTop = new StarTopologyPanel(this);
		starTop.setPreferredSize(new Dimension(140,130));
		topologyPanels[0] = starTop;
		RedundantTopologyPanel redundantTop = new RedundantTopologyPanel(this);
		redundantTop.setPreferredSize(new Dimension(140,130));
		topologyPanels[1] = redundantTop;
		ClusterTopologyPanel clusterTop = new ClusterTopologyPanel(this);
		clusterTop.setPreferredSize(new Dimension(140,130));
		topologyPanels[2] = clusterTop;

		topologyChoice = new OptionChooser( topologyOptions, false, 1, topologyPanels );
		topologyChoice.addVisitor((NodeVisitor) this);
		topologyPage.add(topologyChoice);

		topologyPage.setSize(700,200);

		interfacePage = new FieldGroup();
		interfacePage.setTitle("Select Interfaces on Devices");
		interfacePage.setActive(true);
		interfacePage.setDispatcher((PageListener) this);
		addPage(interfacePage);

		// Instantiate device picker
		devicePicker = new DevicePicker(((BasePage) this).context, 
				">Device>AVVID Wizards>Voice...", null, 3, interfaceMap);

		backboneNote = new LabelCell("");
		backboneNote.addVisitor(new InterfaceSelectionListener(this));
		interfacePage.add(backboneNote);
		interfacePage.add(devicePicker);

		connectionPage = new FieldGroup();
		connectionPage.setTitle("Select connection type and associated attributes.");
		connectionPage.setActive(true);
		connectionPage.setDispatcher((PageListener) this);
		addPage(connectionPage);

		Vector columnTitle = new Vector();
		for(int x = 0; x < columnNames.length; x++) {
			columnTitle.add(columnNames[x]);
		} 
		interfaceTable = new WDTaskTable(((BasePage) this).context, columnTitle);
		interfaceTable.setSelectionMode(1);
		interfaceTable.setMode(2);
		interfaceTable.setEditableColumns(new boolean[]{false, true, false, true, true});
		interfaceTable.setSortable(false);
		modifyButton = new ShowCliLink("Modify", this);
		modifyButton.setEnabled(false); // can't click this button yet
		modifyButton.setAlignment(3);
		interfaceTable.addButton((BaseComponent2) modifyButton);
		interfaceTable.setPreferredSize(300, 100);
		interfaceTable.addSelectionListener((TableSelectionListener) this);
		interfaceTable.addVisitor((NodeVisitor) this);

		connectionNote = new LabelCell("");
		connectionNote.addVisitor(new TopologyValidator(this));
		connectionPage.add(interfaceTable);
		connectionPage.add(connectionNote);

		List connectionTypeList = new ArrayList();
		connectionTypeList.add("IP Phone");
		connectionTypeList.add("Call Manager");
		connectionTypeList.add("Other");
		connectionTypeOptions = connectionTypeList.toArray();

		List deviceTypeList = new ArrayList();
		deviceTypeList.add("Backbone");
		deviceTypeList.add("Access");
		deviceTypeOptions = deviceTypeList.toArray();

		voiceVlanPage =  new FieldGroup();
		voiceVlanPage.setActive(true);
		voiceVlanPage.setTitle("Specify Voice VLAN");
		addPage(voiceVlanPage);
		
		vlanNote = new LabelCell("");
		voiceVlanPage.add(vlanNote);
		
		// The initial range is 1-1005. Activating the connection page may widen it.
		voiceVlanField = new LongTextCell("Voice VLAN ID: ", 1L, 1005L);
		voiceVlanPage.add(voiceVlanField);

		callManagerPage = new FieldGroup();
		callManagerPage.setTitle("Is cluster commander the management entry point?");
		callManagerPage.setActive(true);
		callManagerPage.setDispatcher((PageListener) this);
		addPage(callManagerPage);

		LabelCell callManagerNote = 
			new LabelCell("Is this PC connected to the cluster command switch?");
		callManagerPage.add(callManagerNote);

		commanderChoice = new OptionChooser(yesNo, false);
		callManagerPage.addVisitor((NodeVisitor) this);
		callManagerPage.add(commanderChoice);
		
		uplinkPage = new FieldGroup();
		uplinkPage.setTitle("Manually Configure Uplinks");
		uplinkPage.setActive(true);
		addPage(uplinkPage);
		
		uplinkText = new SummaryItem("Manually configure these uplinks to be 802.1Q trunks:");
		uplinkPage.add(uplinkText);
		
	} // end buildPages

	public void loadClusterData(BaseComponent2 page) {

		// Get Cluster of devices.
		try { 
			clusterData = (ClusterData)((BasePage) this).context.getDataStore().getData("clusterdata");
		} catch (ClusterException cex) { // no cluster
			clusterCommander = null;
			eligibleDevices = new Vector();
			return;
		}

		clusterCommander = clusterData.getCommander();

		// Phones are counted only on voice-VLAN capable devices. Backbone candidacy does not
		// depend on that feature.
		for (Device device : (List<Device>)clusterData.getDevices()) {
			DeviceEntry de = new DeviceEntry(device);
			if (isNotExcludedDevice(device)) { //if not excluded device class
				eligibleDevices.add(de);
				if (hasVoiceVlanFeature(device)) {
					vlanCapableDevices.add(de);
					if (!getIpPhones(device, false).isEmpty()){ //device has IP Phones
						ipPhoneDevices.add(de);
					}
				}
				if (matchesClassList(device, true)) {//is device in list of class of backbone switches
					backboneCandidates.add(de);
				}
			}
		}

		// The commander question defaults to No.
		commanderChoice.setSelected(yesNo[1]);
		uplinkPage.setVisibility((byte) 3);
	} // end of loadClusterData()
	
	public void applyConfiguration(final ProgressLog log) throws Exception {

		log.setStatus((byte) 2);

		// What type of topology?
		String topo = topologyChoice.getSelected();

		// Fixed to the single-phone type, so the voice VLAN step in configurePhoneInterfaces runs
		// whenever a device has the feature.
		String phoneAdapter = phoneTypes[0];


		/**********************************************************************************
		 * BACKBONE DEVICES: synchronize data; configure spanning tree for the redundant topology
		 **********************************************************************************/

		for (DeviceEntry de : (List<DeviceEntry>) backboneDevices) {
			Device d = de.device;
			// A NullPointerException here ends the whole apply. No phone, CallManager, trunk or
			// queue settings follow, but backbone devices handled earlier keep their changes.
			try{d.refresh();} //synch data
			catch(NullPointerException n){
				showError("Could not obtain information about one or more cluster devices.\n" +
					"Please make sure all cluster members are up, then open the Voice Wizard again.");
				return;
			}

			// Reference comparison with the constant. Spanning tree, CDP and trunking are set on
			// backbone devices only for the redundant topology.
			if (topo == topologyOptions[1]) //redundant topology
				configureSpanningTree(d, log);
		}

		/*************************
		 * PHONE DEVICES
		 *************************/

		for (DeviceEntry de : (Set<DeviceEntry>)phonesByDevice.keySet()){

			List<ValueEntry> vlanAssigns = new Vector();

			List phones = (List)phonesByDevice.get(de);

			configurePhoneInterfaces(de.device, phones, topo, phoneAdapter, log);
		}

		// config CallManager if it exists
		if (callManagerDevice != null) {
			log.addMessage("Configure CallManager interface (" + 
					callManagerInterface + " on " + callManagerDevice.getDisplayName() + ")");
			configureCallManager(callManagerDevice, callManagerInterface, log);

		}

		// Cluster-wide trunks are applied here only for a Yes answer. A No answer applies them
		// earlier, in valueChanged, and lists the failed uplinks for manual setup.
		try {
			// configure trunks
			if (commanderChoice.getSelected().equals(yesNo[0])) {
				log.addMessage("Configure all uplinks in cluster as 802.1Q trunks:");
				Vector devVec = new Vector(clusterData.getDevices());
				QosQueueConfigurator.applyTrunkMode(clusterCommander, devVec, null, log);
			}
			
			// Queues are configured on every cluster device whatever the topology. A
			// ConfigException3 from trunking skips this step.
			log.addMessage("Configure egress queues across cluster to recognize voice priority");
			QosQueueConfigurator.configureQueues(clusterData.getDevices(), log);
		}	catch (ConfigException3 ex) {
			showError(ex.getMessage());
		}
	} // end of applyConfiguration()

	private void configureSpanningTree(Device device, ProgressLog log) {
		DeviceBase base = device.getBase();
		String ifName = device.getId();
		Thread[] tid = new Thread[] { Thread.currentThread() };
		// tflag stays 0 only when beginJob fails (this thread does not hold the job yet) and joinJob
		// locks the job for it instead; only that path calls endJob at the end. When beginJob
		// succeeds, the thread already holds the job, its holder releases it, and the returned log
		// replaces the caller's. If joinJob fails too (other threads hold it), nothing is configured.
		int tflag = 0;
		try {
			log = base.beginJob(tid[0]);
			tflag = 1;
		}
		catch (JobException jex) {
			try {
				base.joinJob(tid, log);
			} catch (JobException jex2) {
				return;
			}
		}
		log.addMessage("Configure spanning tree for backbone on " + device.getDisplayName());
		base.setSpanningTree(ifName, true);
		base.setCdp(ifName, true);
		base.setTrunking(ifName, true);
		if (tflag == 0) {
			try {
				base.endJob(tid);
			} catch (JobException jex) {
				return;
			}
		}
	}

	private void configurePhoneInterfaces(Device d, List phones,
			String topo, String phoneAdapter, ProgressLog log) {

		DeviceBase base = d.getBase();
		String ifName = d.getId();

		Thread[] tid = new Thread[] { Thread.currentThread() };
		// Same job rule as configureSpanningTree: endJob runs only on the joined path.
		int tflag = 0;

		try {
			log = base.beginJob(tid[0]);
			tflag = 1;
		}
		catch (JobException jex) {
			try {
				base.joinJob(tid, log);
			} catch (JobException jex2) {
				return;
			}
		}

		// configure Vlan
		String vlanNum = voiceVlanField.getText();
		log.addMessage("Create voice VLAN " + vlanNum + " on " + d.getDisplayName());

		StringBuffer voiceName = new StringBuffer(vlanNum);
		int leng = 4 - vlanNum.length();

		for (; leng > 0; leng--) {
			voiceName.insert(0, '0');
		}

		voiceName.insert(0, "VLAN");

		String vlanMtu = "1500";
		String vlanERm = "0";
		String vlanBrm = "0";
		String vlanState = "Active";

		int vlanTransNum = Integer.parseInt(vlanNum);
		// The translation number is the VLAN number plus 100000, so VLAN 7 gives "100007".
		// parseInt throws NumberFormatException if the field text is not a decimal int.
		vlanTransNum += 100000;

		String vlanTransNumber = Integer.toString(vlanTransNum);

		// A failure creating the VLAN is ignored, and the interfaces below are still configured.
		try {
			base.createVlan(ifName, vlanNum, voiceName.toString(), vlanTransNumber, vlanMtu, vlanERm, vlanBrm, vlanState);
		} catch (ConfigException3 ex) {}

		// The header goes out with the first interface and is cleared only after an interface
		// succeeds. After a failure, the next message repeats the earlier text plus the new
		// interface.
		String status = "Configure phone connection interfaces on " + d.getDisplayName() + ":\n";
		for (ValueEntry ve : (List<ValueEntry>)phones) {
			String s = ve.name;
			status += "\t" + s;
			log.addMessage(status);
			try {
				// Devices with multi_access keep their port mode. The others become 802.1Q trunks
				// on the row's native VLAN, which is 1 when the row showed "n/a".
				if(! d.hasFeature("multi_access")){
					base.setPortMode(ifName, s, "802.1Q Trunk", null);
					base.setNativeVlan(ifName, s, Integer.toString(ve.index));
				}
				// Reference comparison: true only when the very phoneTypes[0] instance is passed,
				// as applyConfiguration does.
				if (d.hasFeature(">VLAN>Voice VLAN...") 
						&& phoneAdapter == phoneTypes[0]) {
					base.setVoiceVlan(
							ifName, s, voiceVlanField.getOriginalValue().toString()); //voice vlan
				}
				
				if (d instanceof Catalyst3500Device){ //config duplex
					base.setDuplex(ifName, s, "auto");
				}
				
				// Reference comparison with topologyOptions[1]. PortFast is set only for the
				// redundant topology, and only on devices without multi_access.
				if (topo == topologyOptions[1] //redundant topology
						&& !(d.hasFeature("multi_access"))) {
					base.setPortFast(ifName, s, true); //config port fast
				}
				status = "";
			} catch (ConfigException3 ex) {
				showError(ex.getMessage());
			}	
		}

		if (tflag == 0){
			try {
				base.endJob(tid);
			} catch (JobException jex) {
				return;
			}
		}
	}

	private void configureCallManager(Device d, String iface,
			ProgressLog log) {
		DeviceBase base = d.getBase();
		String ifName = d.getId();
		Thread[] tid = new Thread[] { Thread.currentThread() };
		// Same job rule as configureSpanningTree: endJob runs only on the joined path.
		int tflag = 0;
		try {
			log = base.beginJob(tid[0]);
			tflag = 1;
		}
		catch (JobException jex) {
			try {
				base.joinJob(tid, log);
			} catch (JobException jex2) {
				return;
			}
		}

		// configure Vlan
		String vlanNum = voiceVlanField.getText();
		log.addMessage("Create voice VLAN " + vlanNum + " on " + d.getDisplayName());

		StringBuffer voiceName = new StringBuffer(vlanNum);
		int leng = 4 - vlanNum.length();

		for (; leng > 0; leng--) {
			voiceName.insert(0, '0');
		}

		voiceName.insert(0, "VLAN");

		String vlanMtu = "1500";
		String vlanERm = "0";
		String vlanBrm = "0";
		String vlanState = "Active";

		int vlanTransNum = Integer.parseInt(vlanNum);
		vlanTransNum += 100000;

		String vlanTransNumber = Integer.toString(vlanTransNum);

		// A failure creating the VLAN is ignored, and the CallManager port is still set.
		try {
			base.createVlan(ifName, vlanNum, voiceName.toString(), vlanTransNumber, vlanMtu, vlanERm, vlanBrm, vlanState);
		} catch (ConfigException3 ex) {}
		// The CallManager port becomes a static access port on the voice VLAN.
		try {
			base.setPortMode(ifName, iface, "Static Access", 
					voiceVlanField.getOriginalValue().toString());
		} catch (ConfigException3 ex) {
			showError("Could not configure the CallManager interface.\n" 
					+ ex.getMessage());
		}

		if (tflag == 0) {
			try {
				base.endJob(tid);
			} catch (JobException jex) {
				return;
			}
		}
	}

	public Device getClusterCommander() {
		return clusterCommander;
	}

	/**
	 * Only the first response line is read. A null response, a null or blank first line, a "VLAN"
	 * line with "added" or "modified", or a line with both "configure/-/vlan" and "command
	 * completed." counts as success. Any other text is shown as an error and returns false.
	 */
	public boolean isSuccessfulResult(List ifList, int currentIndex, 
			String[] responseLines) {
		if (responseLines != null) {
			if (responseLines[0] != null && !(responseLines[0].trim().equals(""))) {
				if (responseLines[0].startsWith("VLAN") &&
						(responseLines[0].indexOf("added") != -1 || 
								responseLines[0].indexOf("modified") != -1)) {
					return true;
				} else if (responseLines[0].indexOf("configure/-/vlan") != -1
						&& responseLines[0].indexOf("command completed.") != -1) {
					//vlan successfully changed to Transparent without error
					return true;
				} else { // error message
					showError(responseLines[0]);
					return false;
				}				
			}
			return true;
		} 
		return true;
	}

	/** A page is left: nothing of it is checked here. */
	public void visit(BaseComponent2 page) {
	}

	public boolean accepts() {
		return true;
	}

	/**
	 * Each edited row goes through at most one branch, tried in order: cell 1, cell 3, cell 4. The
	 * first validation error returns at once, leaving later rows and the connection note as they
	 * are. An exception in a row is swallowed and the next row is handled.
	 */
	public void valueChanged(BaseComponent2 page) {
		List tableRows = interfaceTable.getChangedRows();
		if (tableRows != null) {
			TableRowBase row;
			WDTaskTableCell[] rowCells = new WDTaskTableCell[5];
			for(int r = 0; r < tableRows.size(); r++){
				row = (TableRowBase)tableRows.get(r);
				rowCells[0] = row.getCell(0);
				rowCells[1] = row.getCell(1);
				String indexedIface = InterfaceNames.fromIndexedName((String)row.getCell(2).getValue());
				rowCells[3] = row.getCell(3);
				rowCells[4] = row.getCell(4);
				
				Device device = clusterData.getDevice((String)rowCells[0].getValue());
				DeviceEntry entry = new DeviceEntry(device);
				// cnnType is read from cell 1 (Backbone or Access) and dType from cell 3 (IP
				// Phone, Call Manager or Other).
				String cnnType = (String)rowCells[1].getValue();
				String dType = (String)rowCells[3].getValue();
				String vlanNumber = rowCells[4].getValue().toString();
				try {
				if (rowCells[1].isChanged()) {
					if (cnnType.equals("Backbone")) {
						if (!matchesClassList(entry.device, false)){
							rowCells[1].setError(true, 
									entry.device.getDisplayName() 
									+ " does not have backbone-layer capabilities."
									+ " It cannot be a backbone device.");
							return;
						}
						else if(dType.equals("IP Phone")){
							rowCells[1].setError(true, 
									entry.device.getDisplayName() 
									+ " has IP Phone as Connection Type."
									+ " It cannot be a backbone device.");
							return;
						}
						else if(ipPhoneDevices.contains(entry)){
							//Device has an interface with IP Phone attached to it, 
							//so it should not be a backbone device
							rowCells[1].setError(true, 
									entry.device.getDisplayName()
									+ " has IP phones connected to it directly."
									+ " It cannot be a backbone device.");
							return;
						}
						// The guard keeps each entry in backboneDevices once. setConnectionType
						// then copies the type to every row of the same device.
						if(!backboneDevices.contains(entry)){
							backboneDevices.add(entry);
							setConnectionType(device, "Backbone");
							interfaceTable.setCellResult(row, 
									true, 1, null);
							interfaceTable.setAutoRefresh(false);
							interfaceTable.setAutoRefresh(true);
						}
					}
					else if (cnnType.equals("Access")) {
						//If have selected access device and it was before backbone, then
						//remove it from backbone list
						if (backboneDevices.contains(entry)){
							backboneDevices.remove(entry);
							setConnectionType(device, "Access");
							interfaceTable.setCellResult(row, 
									true, 1, null);
							interfaceTable.setAutoRefresh(false);
							interfaceTable.setAutoRefresh(true);
						}
					}
				}
				else if(rowCells[3].isChanged()){
					// The previous connection type decides whether the stored CallManager mapping
					// is dropped when a row leaves "Call Manager".
					String otherType = rowCells[3].getRow().getCell(3).getDisplayValue().toString();
					if (dType.equals("IP Phone")){ //IP Phone has been selected
						if(cnnType.equals("Backbone")){ 
							rowCells[3].setError(true, entry.device.getDisplayName()
									+ " is backbone and cannot allow IP phone connected to it.");
							return;
						}
						else{ //Access device
							// Choosing IP Phone enables the native VLAN cell. "n/a" is flagged as
							// an error, but the change is still kept.
							rowCells[4].setEnabledState(true);
							if(vlanNumber.equals("n/a")){
								rowCells[4].setError(true, 
								"Native Vlan value must be specified.");
							}
							if(otherType.equals("Call Manager")){
								phoneConnections.clear();
							}
						}
					}
					else if(dType.equals("Call Manager")){
						// Only one row may be Call Manager. The map is emptied, other Call Manager
						// rows revert to Other, and this device and interface become its single
						// entry.
						phoneConnections.clear(); 
						clearOtherCallManagers(row);
						phoneConnections.put(entry.device, indexedIface);
						clearNativeVlans();
					}
					else if(dType.equals("Other")){ 
						clearNativeVlans();
						if (otherType.equals("Call Manager")){ 
							phoneConnections.clear();
						}
					}
					interfaceTable.setCellResult(row, 
							true, 3, null);
				}
				else if(rowCells[4].isChanged()){
					if((vlanNumber.equals("n/a"))
							&& (dType.equals("IP Phone"))){
						rowCells[4].setError(true, 
						"Native Vlan value must be specified.");
					}
					else{
							interfaceTable.setCellResult(row, 
									true, 4, null);
					}
				}
				}
				catch (Exception e){}
				
			} //end for
			// Reached only when no row returned early.
			if(connectionNote.hasError()){
				connectionNote.setError(false, " ");
			}
		} //end if table not null
		
		if (page == commanderChoice) { 
			// A No answer applies trunk mode right away, collecting the failures in fails and
			// listing them on the uplink page.
			if (commanderChoice.getSelected().equals(yesNo[1])) { //no
				AbstractList fails = new Vector();
				Vector devVec = new Vector(clusterData.getDevices());

				try {
					QosQueueConfigurator.applyTrunkMode(clusterCommander, devVec, fails,
							super.progressLog);
				} catch (ConfigException3 ex) {
					showError(ex.getMessage());
				}
				
				StringBuffer statusFails = new StringBuffer();
				
				for (String s : (AbstractList<String>)fails) {
					statusFails.append(s + "\n");
				}
				
				uplinkPage.setVisibility((byte) 2);
				uplinkText.setText(statusFails.toString());
			}
			else {
				uplinkPage.setVisibility((byte) 3);
			}
		}
	}

	/**
	 * Every row whose name resolves to the given device gets cType, so all interfaces of one
	 * device share one device type.
	 */
	private void setConnectionType(Device device, String cType){
		List tableData = interfaceTable.getRows();
		for (int i=0; i<tableData.size(); i++){
			TableRowBase tableRow = (TableRowBase)tableData.get(i);
			
			WDTaskTableCell[] cell= new WDTaskTableCell[5];
			cell[0] = tableRow.getCell(0);
			cell[1] = tableRow.getCell(1);
			cell[3] = tableRow.getCell(3);
			
			String name = (String)cell[0].getValue();
			String cnnType = (String)cell[1].getValue();
			String devType = (String)cell[3].getValue();
			if ((clusterData.getDevice(name)).equals(device)){
				if (!cnnType.equals(cType)){
					cell[1].setEditedValue(cType);
					interfaceTable.setCellResult(tableRow, 
							true,1, null);
				}
			}
		}
	}

	/**
	 * Rows not set to IP Phone get "n/a" and a disabled VLAN cell. IP Phone rows keep their value.
	 */
	private void clearNativeVlans() {
		List tableData = interfaceTable.getRows();
		for (int i = 0; i < tableData.size(); i++) {
			TableRowBase tableRow = (TableRowBase) tableData.get(i);
			
			WDTaskTableCell[] cell = new WDTaskTableCell[5];
			cell[3] = tableRow.getCell(3);
			cell[4] = tableRow.getCell(4);
			
			String devType = (String) cell[3].getValue();
			String vlanNumber = cell[4].getValue().toString();
			if (!(devType.equals("IP Phone")) && !(vlanNumber.equals("n/a"))) { //IP Phone not selected
				//so remove Native vlan
				cell[4].setEditedValue("n/a");
				cell[4].setEnabledState(false);
				interfaceTable.setCellResult(tableRow, true, 4, null);
				interfaceTable.setAutoRefresh(false);
				interfaceTable.setAutoRefresh(true);
			}
		}
	}
	
	/**
	 * Resets every other "Call Manager" row to "Other". Rows are compared with equals, so the
	 * edited row is kept.
	 */
	private void clearOtherCallManagers(TableRowBase row) {
		List tableData = interfaceTable.getRows();
		for (int i = 0; i < tableData.size(); i++) {
			TableRowBase tableRow = (TableRowBase) tableData.get(i);
			WDTaskTableCell cell = tableRow.getCell(3);

			String devType = (String) cell.getValue();
			if (devType.equals("Call Manager") && !row.equals(tableRow)) {
				cell.setEditedValue("Other");
				interfaceTable.setCellResult(tableRow, true, 3, null);
				interfaceTable.setAutoRefresh(false);
				interfaceTable.setAutoRefresh(true);
			}
		}
	}

	
	/** A double-click on a row opens nothing: rows are changed through Modify. */
	public void tableDoubleClicked(WDTaskTable table) {
	}

	public void handleSelectionChange(FormComponent cell) {
		if (cell == interfaceTable) {
			modifyButton.setEnabled(interfaceTable.getSelectedCount() > 0);
		}
	}
	
	public BasePage createCliPage(ShowCliLink link) {
		showPage(new ModifyVoiceWizard(this, ((BasePage) this).context, interfaceTable, 
				deviceTypeOptions, connectionTypeOptions, vlanOptions));
		// The button stays disabled after opening the dialog until a new selection enables it.
		modifyButton.setEnabled(false);
		return null;
	}

	/**
	 * Decides whether to exclude a given device based on its class
	 * @param d device to check
	 * @return boolean true if not an excluded class, false if in the list of
	 * excluded classes
	 */
	private boolean isNotExcludedDevice(Device d) {
		for (int x = 0; x < excludedDeviceClasses.length; x++) {
			// isAssignableFrom also matches subclasses of an excluded class.
			if (excludedDeviceClasses[x].isAssignableFrom(d.getClass())) { //if class of device argument 
				return false;
			}
		}
		return true;
	}
	
	private boolean hasVoiceVlanFeature(Device d){
		return d.hasFeature(">VLAN>Voice VLAN...");
	}

	/**
	 * Decides if the device's class is in the list of backbone or access classes
	 * @param d device to check
	 * @param backbone true matches against backbone classes, false matches 
	 * against access classes
	 * @return boolean true if the device's class is in the chosen list
	 */
	boolean matchesClassList(Device d, boolean backbone) {

		Class[] classesToMatch;
		if (backbone){
			classesToMatch = backboneClasses;
		}
		else{
			classesToMatch = accessClasses;
		}
		
		for (int x = 0; x < classesToMatch.length; x++) {
			if ( (classesToMatch[x].isAssignableFrom(d.getClass()))) {
				return true;
			}
		}
		return false;   //Not in list of classes
	}

	/**
	 * Get the IP phones connected directly to this device
	 * @param d 
	 * @param all  if false, return as soon as a single phone is found
	 * @return List of peer names of connected phones
	 */
	private List getIpPhones(Device d, boolean all) {
		// With all false this returns after the first phone, which serves as an any-phone check.
		Vector iPhones = new Vector();
		List <DeviceInfo2> connections = (List<DeviceInfo2>) d.getConnections();
		for (DeviceInfo2 con : connections) {
			Device dev = con.getDevice();
			if (dev.hasFeature("IS_IP_PHONE")) {
				iPhones.add(con.getPeerName());
				if (!all){
					return iPhones;
				}
			}
		}
		return iPhones;
	}

	/**
	 * Builds a map with device as index to the associated List of ports
	 * Queries each device for its ports and keeps those that have an
	 * IP phone connected
	 * @return HashMap where each Device points to a List of its ports with IP phones
	 */
	protected HashMap buildInterfaceMap() {
		// Every listed device gets an entry, possibly an empty list, since ports is never null. A
		// port matches when its toString equals a phone peer name. phoneInterfaceMap keeps one
		// port per device, and a later phone port overwrites an earlier one. An exception while
		// scanning a device keeps the ports found so far.
		HashMap accessMap = new HashMap();
		phoneInterfaceMap = new HashMap();

		try {
			clusterData = (ClusterData)((BasePage) this).context.getDataStore().getData("clusterdata");
		} catch (ClusterException cex) { // no cluster
			clusterCommander = null;
			showError("Could not obtain information about the cluster.  "
					+ "Establish connectivity before proceeding.");
			// With no cluster, both maps stay empty.
			return accessMap;
		}

		clusterData.getDevices(); 

		List<Device> dl = DeviceTreeUtil.getDevices(clusterData);

		Device[] devices = new Device[dl.size()];

		//  Add ports with IP phones to access map
		for (int i = 0; i < devices.length; i++){
			List ports = new Vector();
			devices[i] = dl.get(i);
			Iterator iter = DeviceUtil.getPorts(devices[i], devices[i].getInterfaces()).iterator();
			try {
				List ipPhones = getIpPhones(devices[i], true);
				while (iter.hasNext()) {
					Object o = iter.next();
					String name = o.toString();
					AbstractPort port = (AbstractPort)o;
					if (ipPhones.contains(name)) { //if there is an IP phone connected to this interface
						ports.add(port);
						phoneInterfaceMap.put(devices[i], port.getName());
					}
				}
			} catch (Exception e) {}

			if (ports != null){
				accessMap.put(devices[i], ports); //adds device with Vector of interfaces
			}
		}
		return accessMap;
	}

	 public void onPageEntered(BaseComponent2 retrunVal) { }
	
	public void onPageFinished(BaseComponent2 page) {
		if(page == callManagerPage){
			if(backboneNote.hasError()){
				backboneNote.setError(false, "");
			}
		}
		else if (page == interfacePage) {
			// The table is rebuilt only when something is selected and needsInterfaceRefresh
			// holds. This removes every row with its edits, and starts backboneDevices and
			// interfacesByDevice afresh.
			if (needsInterfaceRefresh() && !devicePicker.getSelectedEntries().isEmpty()) {
				List portData = devicePicker.getSelectedDevices();
				//  Initialize needed fields
				backboneDevices = new Vector();
				interfacesByDevice = new HashMap();
				topologyChoice.getSelected();

				Vector portRows = new Vector();
				String indexedIface;
				List tableRows = interfaceTable.getRows();

				for (Iterator tableIterator = tableRows.iterator();
						tableIterator.hasNext();){
					TableRowBase row = (TableRowBase)tableIterator.next();
					
					interfaceTable.removeRow(row);
				}

				for (Iterator iter = portData.iterator(); iter.hasNext(); ) {
					AbstractPort port = (AbstractPort) iter.next(); 
					Device dev = port.getParent();
					// Ports of an enabled logical stack member are grouped under the stack,
					// matching the keys in needsInterfaceRefresh.
					if ((dev instanceof CommonSwitch2) && ((CommonSwitch2)dev).isEnabled() && ((CommonSwitch2)dev).isLogicalStackMember()) {
						dev = ((CommonSwitch2)dev).getLogicalStack();
					}
					String dvName = dev.toString();
					DeviceEntry dveDvName = new DeviceEntry(dev);
					indexedIface = InterfaceNames.toIndexedName(port.getName());
					TableRowBase row = new TableRowBase();

					row.addCell((WDTaskTableCell) 
							new LabelCell(dveDvName.toString()));

					// interfacesByDevice maps a device name to its list of indexed interface
					// names.
					if (!interfacesByDevice.containsKey(dvName)){
						List firstIface = new Vector();
						firstIface.add(indexedIface);
						interfacesByDevice.put(dvName, firstIface); 

						//Associate device with a vector of interfaces
					}
					else{
						List addToIfaceLit = new Vector();
						addToIfaceLit = (List)interfacesByDevice.get(dvName);
						addToIfaceLit.add(indexedIface);

						interfacesByDevice.remove(dvName); //Since same device but new interface
						interfacesByDevice.put(dvName, addToIfaceLit);
					}

					String defaultDeviceType = "Access";
					String defaultConnectionType = "Other";

					// Native VLAN options

					int vlanCount = 0;
					List vlanNumList = new Vector();
					// The options are "n/a" at index 0, then "1" to "1005", so for a number the
					// index equals the VLAN: 1006 entries in all. The list is rebuilt for each
					// port, and vlanOptions keeps the last copy.
					vlanNumList.add(vlanCount, "n/a");
					vlanCount++;
					for (; vlanCount <= 1005; vlanCount++) {
						Integer vlNumInt = new Integer(vlanCount);
						String str = vlNumInt.toString();
						vlanNumList.add(vlanCount, str);
					}
					vlanOptions = vlanNumList.toArray();
					vlanField = new ComboField("", vlanNumList, "n/a");
					vlanField.addVisitor((NodeVisitor)this);
					vlanField.setEnabled(false);

					try {
						// Only the one port per device recorded in phoneInterfaceMap defaults to
						// IP Phone, with native VLAN "1" enabled. Other phone ports default to
						// Other.
						if (phoneInterfaceMap.containsKey(dveDvName.device)
								&& (phoneInterfaceMap.get(dveDvName.device)).equals(port.getName())) {
							defaultConnectionType = "IP Phone";
							vlanField = new ComboField("", vlanNumList, "1");
							vlanField.addVisitor((NodeVisitor)this);
							vlanField.setEnabled(true);
						}
						else {
							// Phone rows never mark a device backbone. Any other row of a backbone
							// candidate adds it to backboneDevices once and defaults to Backbone.
							boolean isBackbone = 
								backboneCandidates.contains(dveDvName); //in backbone list
							if (isBackbone){
								if(!backboneDevices.contains(dveDvName)){
									backboneDevices.add(dveDvName);
								}
								defaultDeviceType = "Backbone";
								defaultConnectionType = "Other";
							} //end if isBackbone
						}
					}
					catch(Exception ex){
						// A row whose lookup throws is left out of the table.
						continue;
					}

					deviceTypeField =
						new ComboField("", deviceTypeOptions, defaultDeviceType);
					deviceTypeField.addVisitor((NodeVisitor) this);
					

					// Cells are 0 device, 1 device type, 2 indexed interface, 3 connection type, 4
					// native VLAN. The change listeners on cells 1 and 3 drive valueChanged.
					row.setCell(1, deviceTypeField);
					row.getCell(1).addChangeListener(this); //make selectable to check invalid input
					row.addCell((WDTaskTableCell) new LabelCell(indexedIface));
					connectionTypeField = 
						new ComboField("", connectionTypeOptions, defaultConnectionType);
					connectionTypeField.addVisitor((NodeVisitor) this);
					row.setCell(3, connectionTypeField);
					row.getCell(3).addChangeListener(this);
					

					row.addCell((WDTaskTableCell) vlanField);
					portRows.add(row);	
				}
				Collections.sort(portRows, new TableRowNameComparator(this));
				interfaceTable.setRows(portRows);
				// Dropping phoneConnections discards any CallManager choice made before the
				// rebuild.
				phoneConnections = new HashMap();
			}
		} 
		else if (page == connectionPage) {
			// Rebuilds phonesByDevice from the table. Each Access row with IP Phone adds its
			// interface and native VLAN under its device, with "n/a" giving VLAN 1. The last Call
			// Manager row found sets callManagerDevice, which is null when no row
			// has that type.
			List tableInterfaceSelection = interfaceTable.getRows();
			phonesByDevice = new HashMap();
			callManagerDevice = null;
			List devicesWithIpPhones = new Vector();
			for (DeviceEntry dv : (List<DeviceEntry>)devicePicker.getSelectedEntries()) {
				List phoneInterfaces = new Vector();
				for (int i=0; i<tableInterfaceSelection.size();i++){
					TableRowBase row = (TableRowBase)tableInterfaceSelection.get(i);
					
					 WDTaskTableCell dTypeCell = row.getCell(1);
					 WDTaskTableCell dTypeCellField = row.getCell(3);
					
					String tableDName = (String)row.getCell(0).getValue(); 	
					String dType = (String)dTypeCell.getValue();
					String indexedIface = InterfaceNames.fromIndexedName(
							(String)row.getCell(2).getValue());
					String dType2 = (String)dTypeCellField.getValue();
					String vlanNumber = row.getCell(4).getValue().toString();
					int vlanNumberInt = 1;
					if (!vlanNumber.equals("n/a"))
						vlanNumberInt = Integer.parseInt(vlanNumber);

					if(tableDName.equals(dv.toString())) { //if same device
						if (dType2.equals("Call Manager")) {
							callManagerDevice = dv.device;
							callManagerInterface = indexedIface;
						}
						if (dType.equals("Access") && dType2.equals("IP Phone")) { 
							ValueEntry ve = new ValueEntry(this, indexedIface, vlanNumberInt);
							if (!devicesWithIpPhones.contains(dv)){
								devicesWithIpPhones.add(dv);
								phoneInterfaces.add(ve);
								phonesByDevice.put(dv, phoneInterfaces);
							}
							else{
								List phInt = new Vector();
								phInt = (List)phonesByDevice.get(dv);
								phInt.add(ve);
								phonesByDevice.remove(dv); 
								phonesByDevice.put(dv, phInt);
							} //end else
						} //end if
					} // end if
				} // end for
			} // end for
			
			// Set max vlan from transparent mode
			boolean allTransparent = true;
			// The 2-4094 range is offered only if every device with phones has 4K_Vlan and reports
			// Transparent mode. With no such devices the flag stays true. An exception reading
			// VLAN info leaves the flag unchanged.
			for (Iterator iter = devicesWithIpPhones.iterator(); iter.hasNext() 
						&& allTransparent; ) {
				Device curDevice = ((DeviceEntry)iter.next()).device;
				if (allTransparent && curDevice.hasFeature("4K_Vlan")) {
					try {
						allTransparent = curDevice.getBase().getVlanInfo(curDevice.getId()).mode.equals("Transparent");
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					allTransparent = false;
				}
			}
			if (allTransparent) {
				voiceVlanField.setLabel("Voice VLAN ID [2-4094]:");
				voiceVlanField.setRange(2L, 4094L);
			}
			else {
				voiceVlanField.setLabel("Voice VLAN ID [1-1005]:");
				voiceVlanField.setRange(1L, 1005L);
			}
		}
	}

	/**
	 * True when nothing is loaded yet, there is no selection list, or any selected port is missing
	 * from interfacesByDevice. Deselecting ports alone never asks for a refresh.
	 */
	protected boolean needsInterfaceRefresh() {
		boolean ret_long = false;
		if (interfacesByDevice == null) { // interfaces not loaded yet
			ret_long = true;
		}
		else {
			List portData = devicePicker.getSelectedDevices();
			if (portData != null) {
				for (Iterator iter = portData.iterator(); iter.hasNext(); ) {
					AbstractPort port = (AbstractPort) iter.next(); 
					Device dev = port.getParent();
					if ((dev instanceof CommonSwitch2) && ((CommonSwitch2)dev).isEnabled() && ((CommonSwitch2)dev).isLogicalStackMember()) {
						dev = ((CommonSwitch2)dev).getLogicalStack();
					}
					String dvName = dev.toString();
					String indexedIface = InterfaceNames.toIndexedName(port.getName());

					if(interfacesByDevice.containsKey(dvName)){
						List lit = new Vector();
						lit = (List)interfacesByDevice.get(dvName);
						if (!lit.contains(indexedIface)){
							//if indexedInterface not in list, need iface refresh
							ret_long = true;
						}
					} else {
						ret_long = true;
					}
				}
			} else {
				ret_long = true;
			}
		}

		return ret_long;
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, so a missing class makes the static
	 * arrays, and with them VoiceWizard, fail to initialize.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
