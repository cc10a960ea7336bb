/*
 * Shows the spanning tree settings of the selected switch as tabs. Each load reads the current
 * mode, and an unsupported mode swaps the tabs for a status message. For a supported mode the load
 * reads the VLAN list, drops reserved VLANs, reads one config row per VLAN when the version
 * allows, and adds or removes the optional tabs by device feature and mode. The tabs reach the
 * shared state through the static accessors at the end, each taking this panel. Saving and device
 * changes rerun the load and reload the tabs.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * This class has all STP panels and their tabs
 *
 */
public final class StpPanel extends BasePage {

    private Network deviceContext;
    private FieldGroup stpPanel;
    private TabbedSectionPane stpGroup;
    SpanningTreePanel stpModeField;
    private MstPanel mstPanel;
    private StpBridgeDialog stpBridgePanel;
    private PortParametersPanel portParamsPanel;
    private UplinkFastPanel uplinkFastPanel;
    private BackboneFastPanel backboneFastPanel;
    private RootGuardPanel rootGuardPanel;
    private TabbedSectionPane statusGroup;
    /**
     * Appended after the upper-cased mode name to form the status label text.
     */
    private String modeWarning = " mode is detected on this device. CMS doesn't support this mode";
    private LabelCell statusLabel;
    private String stpMode;
    /**
     * VLAN names from readPorts with 1002 to 1005 removed. A failed read leaves "Invalid input" at
     * index 0.
     */
    private String[] portNames;
    /**
     * Set by the tabs through setSelected and matched to portNames by index.
     */
    private boolean[] portFlags;
    private boolean stpSupported = false;
    /**
     * One StpConfigRow per VLAN, in read order. It is null when the version check fails or the
     * first read answers "Invalid input".
     */
    private List portStates;

    private SelectionHolder selectionHolder;

    private PortDataSource portSource = null;
    /**
     * Both flags are set to true on every load, and the tabs read and clear them through the
     * accessors.
     */
    private boolean firstLoad = true;
    private boolean refreshNeeded = true;
    /**
     * Set when the switch rejects a command. showWarnings shows the message once and clears the
     * flag.
     */
    private boolean readOnlyWarn = false;
    /**
     * Returns the flag at the index of the first equal name, or false when the name is absent.
     * portFlags must be at least as long as portNames.
     */
    private boolean isPortFlagged(String pt) {
        for (int i = 0; i < portNames.length; i++) {
            if (portNames[i].equals(pt)) return portFlags[i];
        }
        return false;
    }

    public StpPanel(AppContext anApp) {
	super(anApp);
    }

    public void buildComponents() {
	setTitle("STP");
	setHelpId("stpdg");

	// Created here, so buildComponents must run before any load.
	deviceContext = new Network(super.context);
	deviceContext.setMenuPath(">Device>STP...");
	addComponent(deviceContext);

	stpPanel = new FieldGroup();
	addComponent(stpPanel);

	stpGroup = new TabbedSectionPane();
	stpPanel.add(stpGroup);

	statusGroup = new TabbedSectionPane();
	statusLabel = new LabelCell("");

	FieldGroup statusPanel = new FieldGroup();
	statusPanel.add(statusLabel);

	statusGroup.addPanel(statusPanel, "STP Status");

	// The fixed tabs are mode, MST, bridge and port parameters. updateOptionalPanels appends the
	// others after these.
	stpModeField = new SpanningTreePanel(this, super.context, null);
	stpGroup.addGroup(stpModeField);

        mstPanel = new MstPanel(this, super.context, null);
        stpGroup.addGroup(mstPanel);

	stpBridgePanel =  new StpBridgeDialog(this, super.context, null);
	stpGroup.addGroup(stpBridgePanel);

	portParamsPanel = new PortParametersPanel(this, super.context, null);
	stpGroup.addGroup(portParamsPanel);

	stpPanel.addCellListener(this);
	deviceContext.addListener(this);
	deviceContext.setSequenceListener(this);

	portSource =
	    new PortDataSource(super.context);

	selectionHolder = new SelectionHolder(this, null);
    }

    public void showWarnings() throws Exception
    {
        super.showWarnings();
        // Cleared after the check, so the message appears at most once per time the flag is set.
        if (readOnlyWarn)
        {
            showMessage("The software version of the selected switch does ".concat(
		"not support some of the CLI commands in read-only mode for this "
		+ "window.\n You must have read-write access to this switch to "
		+ "display complete information in this window."));
        }
        readOnlyWarn = false;
    }

    public void onSequenceLoad(BaseComponent2 msg) throws ChangeException {
        deviceContext.getDevice();
        firstLoad = true;
        refreshNeeded = true;


	// An unsupported mode stops the load here, leaving the VLAN lists and optional tabs as they
	// were.
	if (!checkStpMode()) {
	    return;
	}

	// loadPortLists returns at once while portNames is set, so clearing first forces a fresh read.
	clearPortLists();
	loadPortLists();

	// The flag is true only when the mode equals the value getRapidPvstMode returns, and that flag
	// drops the uplink-fast and backbone-fast tabs.
	updateOptionalPanels(stpMode.equals(SpanningTreePanel.
					    getRapidPvstMode(stpModeField)) ? true : false);
    }

    /**
     * Keeps exactly one of stpGroup and statusGroup inside stpPanel. The contains checks make
     * repeated calls harmless.
     */
    private boolean checkStpMode() {
	stpMode = SpanningTreePanel.getCurrentMode(stpModeField);
	boolean v = SpanningTreePanel.isValidModeFor(stpModeField, stpMode);

	if (!v) {
	    if (stpPanel.contains(stpGroup)) {
		stpPanel.remove(stpGroup);
	    }

	    if (!stpPanel.contains(statusGroup)) {
		stpPanel.add(statusGroup);
	    }

	    statusLabel.setTextSafely(stpMode.toUpperCase() + modeWarning);
	} else {
	    if (!stpPanel.contains(stpGroup)) {
		stpPanel.add(stpGroup);
	    }

	    if (stpPanel.contains(statusGroup)) {
		stpPanel.remove(statusGroup);
	    }
	}

	return v;
    }

    /**
     * Reruns the load and reloads the tabs after the save. The save result is returned even if
     * that refresh shows an error.
     */
    public boolean saveAll() throws Exception {
	boolean ret = super.saveAll();

	refreshPanels();
	return ret;
    }

    boolean reloadsOnSave() {
	return true;
    }

    /**
     * Keeps order and drops only the exact strings 1002 to 1005, so {"1","1002","10"} becomes
     * {"1","10"}.
     */
    private String[] filterReservedVlans(String[] vlans)
    {
        List set = new ArrayList();
        for (int i = 0; i < vlans.length; ++i)
        {
            if (vlans[i].equals("1002") ||
                vlans[i].equals("1003") ||
                vlans[i].equals("1004") ||
                vlans[i].equals("1005"))
            {
                continue;
            }
            set.add(vlans[i]);
        }
        return (String[])set.toArray(new String[set.size()]);

    }

    private void clearPortLists() {
	portNames = null;
	portStates = null;
    }

    private void loadPortLists() {
	// Skips the read while a list is present. clearPortLists forces a new one.
	if (portNames != null) return;

	Device ourDevice = deviceContext.getDevice();
	DeviceBase base = ourDevice.getBase();
	String addr = ourDevice.getAddress();

            portStates = null;

            portNames = base.readPorts(addr);

            // An "Invalid input" answer means the command was refused. portNames stays unfiltered
            // and portStates stays null.
            if (portNames[0].indexOf("Invalid input") != -1)
            {
               readOnlyWarn = true;
               return;
            }
            portNames = filterReservedVlans(portNames);
            // Per-VLAN rows are read only for versions that isVersionSupported accepts.
            stpSupported = isVersionSupported(ourDevice.getVersion());
            if (stpSupported)
            {
                portStates = new ArrayList();
                for (int i = 0; i < portNames.length; i++)
                {
                    StpConfigRow r = base.getPortConfig(addr, portNames[i]);
                    // The first "Not Supported" row ends the read. Rows already read stay in
                    // portStates, and index 0 of portNames is overwritten as a failure marker.
                    if (!r.value.equals("Not Supported"))
                    {
                        portStates.add(r);
                    }
                    else
                    {
                        portNames[0] = "Invalid input";
                        readOnlyWarn = true; 
                        return;
                    }
                        
                }
            }
        
    }

    /**
     * Refreshes only for events from the device selector, and only while a device is selected.
     */
    public void onCellUpdated(BaseComponent2 source) {
	if (source.equals(deviceContext) && deviceContext.getDevice() != null) {
	    refreshPanels();
	}
    }

    private void updateOptionalPanels(final boolean mst) {
	// The tabs are added and removed on the event thread, before the tabs load (a paint met a tab
	// removed).
	if (!SwingUtilities.isEventDispatchThread()) {
	    try {
		// invokeAndWait blocks the calling thread until the event-thread run finishes. Any
		// exception is printed and the call returns.
		SwingUtilities.invokeAndWait(new Runnable() {
		    public void run() {
			updateOptionalPanels(mst);
		    }
		});
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	    return;
	}
	Device ourDevice = deviceContext.getDevice();

	// Each optional tab is created once and reused while its feature holds. When the feature is
	// absent the tab is removed and its field nulled, so a later load builds a new one.
	if (ourDevice.hasFeature("stp_uplink_fast") && !mst) {
	    if (uplinkFastPanel == null) {
		uplinkFastPanel = new UplinkFastPanel(this, super.context, true, null);
		stpGroup.addGroup(uplinkFastPanel);
	    }

	    // Applied on every pass, whether the tab was just created or already present.
	    UplinkFastPanel.applyUplinkFast(uplinkFastPanel);
	} else {
	    if (uplinkFastPanel != null) {
		stpGroup.removePanel(uplinkFastPanel);
		uplinkFastPanel = null;
	    }
	}

	if (ourDevice.hasFeature("stp_backbone_link_fast") && !mst) {
	    if (backboneFastPanel == null) {
		backboneFastPanel = new BackboneFastPanel(this, super.context);
		stpGroup.addGroup(backboneFastPanel);
	    }
	} else {
	    if (backboneFastPanel != null) {
		stpGroup.removePanel(backboneFastPanel);
		backboneFastPanel = null;
	    }
	}

	// Unlike the two tabs above, root guard does not depend on the mode.
	if (ourDevice.hasFeature("stp_root_guard")) {
	    if (rootGuardPanel == null) {
		rootGuardPanel = new RootGuardPanel(this, super.context);
		stpGroup.addGroup(rootGuardPanel);
	    }
	} else {
	    if (rootGuardPanel != null) {
		stpGroup.removePanel(rootGuardPanel);
		rootGuardPanel = null;
	    }
	}
    }

    /**
     * "11.2" and "12.0(5)" are accepted, while "12.1" is rejected.
     */
    private boolean isVersionSupported(String version) {
        return version.startsWith("11") || version.startsWith("12.0");
    }

    /**
     * Returns the first row whose value equals the name, or null when none does.
     */
    private StpConfigRow findPortState(String pt, List portStates)
    {
        for(Iterator i = portStates.iterator(); i.hasNext();)
        {
            StpConfigRow r = (StpConfigRow) i.next();
            if (r.value.equals(pt)) return r;
        }
        return null;
    }


    /** Reads the mode and the VLANs again and reloads the tabs. */
    private void refreshPanels() {
	try {
	    onSequenceLoad(this);
	} catch (ChangeException e) {
	    showError(e.getMessage());
	}
	// The tabs are reloaded even when the load stopped early or threw.
	stpGroup.onLoad();
    }

    // ---- the tabs' shared state

    static Network getDeviceContext(StpPanel p) { return p.deviceContext; }

    static FieldGroup getContentPanel(StpPanel p) { return p.stpPanel; }

    /** The VLANs of the page, reserved ones left out. */
    static String[] getVlanNames(StpPanel p) { return p.portNames; }

    /**
     * Stores the array as given, without filtering reserved VLANs.
     */
    static void setVlanStates(StpPanel p, String[] vlans) { p.portNames = vlans; }

    /**
     * Returns the filtered copy without storing it.
     */
    static String[] findVlanStates(StpPanel p, String[] vlans) { return p.filterReservedVlans(vlans); }

    /** Index-aligned with getVlanNames: the VLANs that run spanning tree. */
    static boolean[] getSelectionFlags(StpPanel p) { return p.portFlags; }

    static void setSelected(StpPanel p, boolean[] flags) { p.portFlags = flags; }

    /** True when the switch's version gives the spanning tree of each VLAN (getPortStates). */
    static boolean hasVlanStp(StpPanel p) { return p.stpSupported; }

    /**
     * May be null or hold only the rows read before a failure, as loadPortLists describes.
     */
    static List getPortStates(StpPanel p) { return p.portStates; }

    static StpConfigRow findPortState(StpPanel p, String vlan, List rows) { return p.findPortState(vlan, rows); }

    /** The row of the VLAN in rows, read from the switch when rows has none. */
    static StpConfigRow findPortStateIn(StpPanel p, String vlan, List rows) {
	// A null rows list skips the search. Each miss reads the row from the switch again, and the
	// result is not cached.
	StpConfigRow r = rows == null ? null : p.findPortState(vlan, rows);
	if (r == null) {
	    Device d = p.deviceContext.getDevice();
	    r = d.getBase().getPortConfig(d.getAddress(), vlan);
	}
	return r;
    }

    static void setReadOnlyWarn(StpPanel p, boolean on) { p.readOnlyWarn = on; }

    static boolean isFirstLoad(StpPanel p) { return p.firstLoad; }

    static void setFirstLoad(StpPanel p, boolean on) { p.firstLoad = on; }

    /** True until a tab has shown the read-only message of this load. */
    static boolean isRefreshNeeded(StpPanel p) { return p.refreshNeeded; }

    static void setRefreshNeeded(StpPanel p, boolean on) { p.refreshNeeded = on; }

    static SelectionHolder getChangeDispatcher(StpPanel p) { return p.selectionHolder; }

    /** The tabs a change is told to. */
    static Object getStpGroupKey(StpPanel p) { return p.stpGroup; }
}
