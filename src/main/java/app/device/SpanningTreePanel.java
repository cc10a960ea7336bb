/*
 * Shows the spanning-tree mode and a per-VLAN enable/disable table, using the owning StpPanel's
 * shared state through its static accessors. loadSettings reads the VLAN names, sizes the
 * selection flags to match them and builds one row per VLAN. saveChanges writes a changed mode,
 * then each changed row, and passes the VLAN names it wrote to the owner's change dispatcher.
 * buildComponents must run before either method, because both use the table and mode combo it
 * creates.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class SpanningTreePanel extends BasePage implements PageEventListener
{
	private WDTaskTable table;
	ComboField stpModeChoice;

	private String modeLabel;
	private String pvstMode;
	private String rapidPvstMode;
	/**
	 * Starts as pvstMode and changes only in readCurrentMode; loadSettings shows it without
	 * reading the device, so the device value appears only after getCurrentMode has run.
	 */
	private String currentMode;
	private final StpPanel owner;

	private SpanningTreePanel(StpPanel stppanel, AppContext appcontext)
	{
		super(appcontext);
		modeLabel = "Spanning Tree Mode:";
		pvstMode = "pvst";
		rapidPvstMode = "rapid-pvst";
		currentMode = pvstMode;
		owner = stppanel;
	}

	public void buildComponents()
	{
		setPageTitle("STP Status");
		
		table = new WDTaskTable(super.appContext, new String[]
		{
			"VLAN ID", "Spanning-Tree Status"
		});
		table.setSelectionMode(1);
		table.setSortable(false);
		table.setEditableColumns(new boolean[]
		{
			false, true
		});
		ChoiceEditor statusEditor = new ChoiceEditor(new String[]
		{
			"enable", "disable"
		});
		table.setColumnEditor(1, statusEditor);
		FieldGroup outerGroup = new FieldGroup(true);
		FieldGroup modeGroup = new FieldGroup(false);
		stpModeChoice = new ComboField(modeLabel, new String[]
		{
			pvstMode, rapidPvstMode
		});
		modeGroup.add(stpModeChoice);
		outerGroup.add(modeGroup);
		outerGroup.add(table);
		addComponent(outerGroup);
		table.addPageListener(this);
	}

	private boolean isValidMode(String mode)
	{
		// Accepts only the exact strings "pvst" and "rapid-pvst"; null and any other text give
		// false.
		if (mode == null) return false;
		if (!mode.equals(pvstMode) && !mode.equals(rapidPvstMode)) return false;
		else return true;
	}

	private String readCurrentMode()
	{
		Device device = StpPanel.getDeviceContext(owner).getDevice();
		currentMode = device.getDeviceBase().getStpMode(device.getId());
		return currentMode;
	}

	private boolean isRapidPvstSupported()
	{
		Device device = StpPanel.getDeviceContext(owner).getDevice();
		DeviceBase deviceBase = device.getDeviceBase();
		String deviceId = device.getId();
		// Returns false when compareVersion against the fixed version string gives -1 or when the
		// device base reports spanning tree as unsupported; loadSettings then disables the mode
		// combo.
		if (DeviceVersionUtil.getVersion(device).compareVersion("12.1(13)EA1") == -1) return false;
		if (deviceBase.isStpUnsupported(deviceId)) return false;
		else return true;
	}

	public void loadSettings(BaseComponent2 basecomponent2)
			throws ValidationException
	{
		Device device = StpPanel.getDeviceContext(owner).getDevice();
		DeviceBase deviceBase = device.getDeviceBase();
		String deviceId = device.getId();
		table.clearRows();
		stpModeChoice.setValue((Object)currentMode);
		if (isRapidPvstSupported()) stpModeChoice.setEnabled(true);
		else stpModeChoice.setEnabled(false);
		List rows = new ArrayList();
		StpPanel.setVlanStates(owner, StpPanel.findVlanStates(owner, deviceBase.getVlanIds(deviceId)));
		// The selection flags are sized to match the VLAN names just read, so index i of each
		// refers to the same VLAN.
		StpPanel.setSelected(owner, new boolean[StpPanel.getVlanNames(owner).length]);
		if (StpPanel.hasVlanStp(owner))
		{
			// With per-VLAN port states, a VLAN is enabled only when findPortState finds a state
			// whose enabled field is true; a missing state counts as disabled.
			for (int i = 0; i < StpPanel.getVlanNames(owner).length; i++)
			{
				StpConfigRow portState = StpPanel.findPortState(owner, StpPanel.getVlanNames(owner)[i], StpPanel.getPortStates(owner));
				if (portState != null)
				{
					if (portState.enabled) StpPanel.getSelectionFlags(owner)[i] = true;
					else StpPanel.getSelectionFlags(owner)[i] = false;
				}
				else StpPanel.getSelectionFlags(owner)[i] = false;
				rows.add(new VlanStpRow(owner, StpPanel.getVlanNames(owner)[i], StpPanel.getSelectionFlags(owner)[i]));
			}
		}
		else
		{
			List list = deviceBase.getVlanStpList(deviceId);
			// A list holding only "Not Supported" makes the panel read-only: the first VLAN name
			// is overwritten, the warning flag is set, and the method returns before setRows, so
			// the cleared table stays empty.
			if (list.size() == 1 && (list.get(0)).equals("Not Supported"))
			{
				StpPanel.getVlanNames(owner)[0] = "Invalid input";
				StpPanel.setReadOnlyWarn(owner, true);
				return;
			}
			String s;
			for (Iterator iterator = list.iterator(); iterator.hasNext(); s = (String)iterator.next());
			// Otherwise a VLAN is enabled when its name is in the list; for example, the list
			// ["1", "10"] with the names ["1", "2", "10"] gives the flags {true, false, true}.
			for (int j = 0; j < StpPanel.getVlanNames(owner).length; j++)
			{
				StpPanel.getSelectionFlags(owner)[j] = list.contains(StpPanel.getVlanNames(owner)[j]);
				rows.add(new VlanStpRow(owner, StpPanel.getVlanNames(owner)[j], list.contains(StpPanel.getVlanNames(owner)[j])));
			}

		}

		table.setRows(rows);
	}

	public boolean saveChanges(BaseComponent2 basecomponent2)
			throws ValidationException
	{
		Device device = StpPanel.getDeviceContext(owner).getDevice();
		DeviceBase deviceBase = device.getDeviceBase();
		String deviceId = device.getId();
		// Never set to false, so the method returns true on every path.
		boolean result = true;
		// The mode is written before the table check, so a change to the mode alone is still saved
		// when the early return below is taken.
		if (stpModeChoice.isChanged())
		{
			deviceBase.setStpMode(deviceId, (String)stpModeChoice.getValue());
			stpModeChoice.setStatus(true, null);
		}
		if (!table.isChanged()) return true;
		Iterator rowIterator = table.getChangedRows().iterator();
		ArrayList vlanNames = new ArrayList();
		VlanStpRow row;
		// After each setVlanStp call, the for-update clause marks column 1 of that row as
		// succeeded.
		for (; rowIterator.hasNext(); table.setCellResult(row, true, 1, null))
		{
			row = (VlanStpRow)rowIterator.next();
			vlanNames.add(row.getVlanName());
			deviceBase.setVlanStp(deviceId, row.getVlanName(), row.isEnabled());
		}

		table.setResult(result, null);
		// Sends one notification carrying every VLAN name written in this save.
		StpPanel.getChangeDispatcher(owner).notifyChange(StpPanel.getStpGroupKey(owner), vlanNames);
		return result;
	}

	/**
	 * Package-visible constructor; the PlaceholderClass argument is ignored and construction
	 * passes to the private constructor.
	 */
	SpanningTreePanel(StpPanel stppanel, AppContext appcontext, PlaceholderClass placeholder)
		{ this(stppanel, appcontext); }

	static String getRapidPvstMode(SpanningTreePanel panel)
	{
		return panel.rapidPvstMode;
	}

	/**
	 * Reads the mode from the device and also stores it in currentMode.
	 */
	static String getCurrentMode(SpanningTreePanel panel)
	{
		return panel.readCurrentMode();
	}

	static boolean isValidModeFor(SpanningTreePanel panel, String s)
	{
		return panel.isValidMode(s);
	}
}
