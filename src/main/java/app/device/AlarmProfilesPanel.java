/*
 * Edits the alarm profiles held by a device's ClusterLineService as a tree table, with one node
 * per profile and, under it, one row per detected fault type holding alarm, syslog, trap and relay
 * cells. buildComponents must run first because it creates the table. onSequenceLoad then fetches
 * the store, reads the profiles and alarm descriptions, records each fault type's 1-based line
 * index and display name, and builds the rows. onSequenceSave removes, adds and updates profiles
 * through the same store, using the indexes and profileNames from the last load, and shows a
 * report when any step failed.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AlarmProfilesPanel extends BasePage
{
	/**
	 * Tree table created in buildComponents; each load adds its profile nodes under a new
	 * selection model.
	 */
	TaskModel table;
	/**
	 * Five headers whose order matches cell indexes 0 to 4, which buildRowValues fills and
	 * applyRow reads back.
	 */
	List alarmTypeHeaders;
	/**
	 * This field and the next three are 1-based indexes that start at 0 and change only when
	 * recordFaultIndexes finds a matching description; saveProfile sends them as the index
	 * argument of setProfileOption.
	 */
	private int linkFaultIndex;
	private int forwardingIndex;
	private int operatingIndex;
	private int fcsIndex;
	/**
	 * Alarm descriptions from the store, replaced on each load and scanned by recordFaultIndexes.
	 */
	private String names[];
	/**
	 * buildRowValues replaces this field and the next three with new cells on every call, so after
	 * a load they refer to the cells of the last row built.
	 */
	private CheckItem alarmCheck;
	private CheckItem syslogCheck;
	private CheckItem notifiesCheck;
	private ComboField relayChoice;
	/**
	 * Set only in onSequenceLoad; onSequenceSave, applyRow and saveProfile all call it, so a load
	 * must come before a save.
	 */
	private ClusterLineService profileStore;
	/**
	 * Has exactly four slots, filled in order with the display names of the fault types that
	 * recordFaultIndexes finds. Matches beyond the fourth slot are not stored, and rows are built
	 * only for the filled slots.
	 */
	private String faultNames[] = new String[4];
	/**
	 * The selection model that onSequenceSave queries through getChanged, getAdded and
	 * getModified.
	 */
	private ProfileList profileList;
	/**
	 * Names of the profiles built by the last load; the duplicate check for new profiles compares
	 * against it.
	 */
	private Vector profileNames;
	/**
	 * The class resolved once by loadClass and then reused for every store lookup.
	 */
	static Class lineServiceClass;
	private final AlarmsPage context;

	public AlarmProfilesPanel(AlarmsPage context, AppContext appContext)
	{
		super(appContext);
		this.context = context;
		this.linkFaultIndex = 0;
		this.forwardingIndex = 0;
		this.operatingIndex = 0;
		this.fcsIndex = 0;
		this.names = null;
		// There are five headers, and buildComponents passes five column flags to match them.
		this.alarmTypeHeaders = new ArrayList();
		this.alarmTypeHeaders.add("Alarm Type");
		this.alarmTypeHeaders.add("Alarm");
		this.alarmTypeHeaders.add("Syslog");
		this.alarmTypeHeaders.add("SNMP Trap");
		this.alarmTypeHeaders.add("Relay");
	}

	public void buildComponents()
	{
		this.setPageTitle("Alarm Profiles");
		
		Network alarmWindow = AlarmsPage.getAlarmWindow(this.context);
		alarmWindow.setMenuPath(">Device>Alarms...");

		this.table = new TaskModel(super.appContext, this.alarmTypeHeaders);
		
		// onSequenceLoad replaces this list with a new one, so this selection model only applies until
		// the first load.
		this.profileList = new ProfileList(this, "Alarm Profiles");
		this.table.setSelectionModel(this.profileList);

		this.addComponent(this.table);
		this.table.setClickListener(this);
		// One flag for each of the five header columns.
		this.table.setColumnFlags(new boolean[]
		{
			true, true, true, true, true
		});
		this.table.setCellListener(this);
		Network listenerWindow = AlarmsPage.getAlarmWindow(this.context);
		// The panel also listens for cell events on the alarm window, not only on the table.
		listenerWindow.addListener((CellEventListener)this);
	}

	// Stores the 1-based line index of each known fault type and its display name
	private void recordFaultIndexes(String[] lineNames)
	{
		int slot = 0;
		// With descriptions {"Link down", "Port Forwarding", "FCS errors"}, linkFaultIndex becomes
		// 1, forwardingIndex 2 and fcsIndex 3. operatingIndex keeps its earlier value, and
		// faultNames starts {"Link Fault", "Port not Forwarding", "FCS Error Threshold"}.
		for (int i = 0; i < lineNames.length; i++)
		{
			// The tests run in this order, so a description that contains both "Link" and
			// "Operating" counts as Link only.
			if (lineNames[i].indexOf("Link") != -1)
			{
				this.linkFaultIndex = i + 1;
				if (slot < this.faultNames.length) this.faultNames[slot++] = "Link Fault";
			}
			else if (lineNames[i].indexOf("Operating") != -1)
			{
				this.operatingIndex = i + 1;
				if (slot < this.faultNames.length) this.faultNames[slot++] = "Port not Operating";
			}
			else if (lineNames[i].indexOf("Forwarding") != -1)
			{
				this.forwardingIndex = i + 1;
				if (slot < this.faultNames.length) this.faultNames[slot++] = "Port not Forwarding";
			}
			else if (lineNames[i].indexOf("FCS") != -1)
			{
				this.fcsIndex = i + 1;
				if (slot < this.faultNames.length) this.faultNames[slot++] = "FCS Error Threshold";
			}
		}
	}

	/**
	 * Builds a profile node under parent whose child rows each get actions 0 to 2 set to false
	 * with "NOTHING". Rows stop at the first empty faultNames slot. Callers outside the class
	 * reach it through addSimpleRowTo.
	 */
	private void addSimpleRow(TaskModel model, TaskNode parent, String name)
	{
		ProfileActions actions = new ProfileActions(this, name);
		model.addNode(parent, actions);
		PortStatusInfo status = new PortStatusInfo(this, name, true);
		for (int i = 0; i < this.faultNames.length && this.faultNames[i] != null; i++)
		{
			TaskNode node = new TaskNode(this.buildRowValues(this.faultNames[i], status));
			node.addAction(0, false, "NOTHING");
			node.addAction(1, false, "NOTHING");
			node.addAction(2, false, "NOTHING");
			model.addNode(actions, node);
		}
	}

	/**
	 * The name goes into profileNames. onSequenceSave uses that list both to find removed profiles
	 * and to reject new names that duplicate existing ones.
	 */
	private void addProfileRows(TaskModel model, ProfileList list, String name)
	{
		// The node and the profileNames entry both use the name that PortStatusInfo.getName
		// reports, not the raw string passed in.
		PortStatusInfo status = new PortStatusInfo(this, name);
		ProfileActions actions = new ProfileActions(this, PortStatusInfo.getName(status));
		this.profileNames.addElement(PortStatusInfo.getName(status));
		model.addChildNode(list, actions);
		// One ProfileRow for each filled faultNames slot, so a profile shows only the fault types
		// that recordFaultIndexes found.
		for (int i = 0; i < this.faultNames.length && this.faultNames[i] != null; i++) model.addChildNode(actions, new ProfileRow(this, this.buildRowValues(this.faultNames[i], status)));
	}

	public void onSequenceLoad(BaseComponent2 component)
		throws Exception
	{
		Vector emptyList = new Vector();
		// Reset so that names from an earlier load cannot affect the duplicate check in
		// onSequenceSave.
		this.profileNames = new Vector();
		Object selected = null;
		ClusterData clusterData = (ClusterData)super.appContext.getRegistry().lookup("clusterdata");
		Network alarmWindow = AlarmsPage.getAlarmWindow(this.context);
		Device device = alarmWindow.getDevice();
		// Resolves the store through the device using the cached class; saving reuses this
		// profileStore.
		this.profileStore = (ClusterLineService)device.lookupImplementation((lineServiceClass == null ? (lineServiceClass = loadClass("app.device.ClusterLineService")) : lineServiceClass), this);
		Vector lines = this.profileStore.getAlarmProfiles();
		this.names = this.profileStore.getAlarmDescriptions();
		// Must run before any rows are built, because buildRowValues and the row loops read the
		// faultNames filled here.
		this.recordFaultIndexes(this.names);
		String[] profiles = new String[lines.size()];
		// The string form of each profile entry becomes the profile name.
		for (int i = 0; i < profiles.length; i++) profiles[i] = lines.elementAt(i).toString();
		// Each load creates a new selection model, and onSequenceSave later queries that one.
		this.profileList = new ProfileList(this, "Alarm Profiles");
		this.table.setSelectionModel(this.profileList);
		for (int i = 0; i < profiles.length; i++) this.addProfileRows(this.table, this.profileList, profiles[i]);
	}

	/**
	 * Picks the getter group with the same substring tests as recordFaultIndexes. Each of the
	 * display names "Link Fault", "Port not Operating", "Port not Forwarding" and "FCS Error
	 * Threshold" therefore selects its own group. A name that matches none leaves all three boxes
	 * unchecked.
	 */
	private ValidationRow buildRowValues(String faultName, PortStatusInfo status)
	{
		ValidationRow row = new TableRowBase();
		boolean alarm = false;
		boolean syslog = false;
		boolean notifies = false;
		String relay = null;
		if (faultName.indexOf("Link") != -1)
		{
			alarm = PortStatusInfo.isAlarmLink(status);
			syslog = PortStatusInfo.isSyslogLink(status);
			notifies = PortStatusInfo.isNotifiesLink(status);
			relay = PortStatusInfo.getMajorMinorLink(status);
		}
		else if (faultName.indexOf("Operating") != -1)
		{
			alarm = PortStatusInfo.isAlarmOperating(status);
			syslog = PortStatusInfo.isSyslogOperating(status);
			notifies = PortStatusInfo.isNotifiesOperating(status);
			relay = PortStatusInfo.getOperatingState(status);
		}
		else if (faultName.indexOf("Forwarding") != -1)
		{
			alarm = PortStatusInfo.isAlarmForwarding(status);
			syslog = PortStatusInfo.isSyslogForwarding(status);
			notifies = PortStatusInfo.isNotifiesForwarding(status);
			relay = PortStatusInfo.getForwardingState(status);
		}
		else if (faultName.indexOf("FCS") != -1)
		{
			alarm = PortStatusInfo.isAlarmFcs(status);
			syslog = PortStatusInfo.isSyslogFcs(status);
			notifies = PortStatusInfo.isNotifiesFcs(status);
			relay = PortStatusInfo.getFcsState(status);
		}
		// A null relay, which is also the result when no group matched, is shown as "Disable", one
		// of the four combo choices.
		if (relay == null) relay = "Disable";
		this.alarmCheck = new CheckItem();
		this.notifiesCheck = new CheckItem();
		this.syslogCheck = new CheckItem();
		this.relayChoice = new ComboField("", new String[]
		{
			"Major", "Minor", "Major and Minor", "Disable"
		});
		this.alarmCheck.setChecked(alarm);
		this.notifiesCheck.setChecked(notifies);
		this.syslogCheck.setChecked(syslog);
		this.relayChoice.setValue((Object)relay);
		// The layout (0 label, 1 alarm, 2 syslog, 3 trap, 4 relay) matches the headers and the
		// cell indexes that applyRow reads and casts.
		row.setValue(0, new LabelCell(faultName));
		row.setValue(1, this.alarmCheck);
		row.setValue(2, this.syslogCheck);
		row.setValue(3, this.notifiesCheck);
		row.setValue(4, this.relayChoice);
		return row;
	}

	/**
	 * Runs three passes: each name returned by getChanged is removed from the store, each added
	 * entry is validated and saved, and each modified profile node is written by applyRow.
	 * Failures are counted and collected in the report, which is shown only when the count is
	 * above zero. saveAll runs and true is returned on every path, even with errors.
	 */
	public boolean onSequenceSave(BaseComponent2 component)
		throws Exception
	{
		int errorCount = 0;
		StringBuffer report = new StringBuffer();
		report.append("Error Status Report : \n");
		Vector removed = this.profileList.getChanged(this.profileNames);
		Object pending = null;
		if (removed.size() > 0)
		{
			Object pendingRow = null;
			for (int i = 0; i < removed.size(); i++)
			{
				String profileName = removed.elementAt(i).toString();
				String lineStatus = this.profileStore.removeAlarmProfile(profileName);
				// A status containing "not delete" counts as an error. A reason line is added only
				// when the status also mentions "default" or "in use", so any other failure raises
				// the count without adding text.
				if (lineStatus.indexOf("not delete") != -1)
				{
					errorCount++;
					if (lineStatus.indexOf("default") != -1) report.append("Cannot delete profile - " + profileName + " - since it is the default profile \n ");
					else if (lineStatus.indexOf("in use") != -1) report.append("Cannot delete profile - " + profileName + " - since it is in use \n");
				}
			}
		}
		Vector added = this.profileList.getAdded();
		if (added.size() > 0)
		{
			PortStatusInfo status = null;
			for (int i = 0; i < added.size(); i++)
			{
				status = (PortStatusInfo)added.elementAt(i);
				// Checked against the names recorded by the last load; on a match, the returned
				// error text becomes one line of the report.
				String result = this.validateProfileName(PortStatusInfo.getName(status), this.profileNames);
				if (result.equals("valid")) this.saveProfile(status);
				else
				{
					errorCount++;
					report.append(result + "\n");
				}
			}
		}
		Vector modified = this.profileList.getModified();
		if (modified.size() > 0)
		{
			for (int i = 0; i < modified.size(); i++) this.applyRow((ProfileActions)modified.elementAt(i));
		}
		// The report is shown before saveAll runs.
		if (errorCount > 0) this.showUrl(report.toString());
		this.saveAll();
		return true;
	}

	/**
	 * Compares each entry's toString with exact, case-sensitive equality. Returns the literal
	 * "valid", which onSequenceSave tests for, when nothing matches, so an empty list accepts any
	 * name.
	 */
	private String validateProfileName(String name, Vector existingNames)
	{
		String result = "valid";
		boolean exists = false;
		for (int i = 0; i < existingNames.size(); i++)
		{
			Object unused = null;
			String existing = existingNames.elementAt(i).toString();
			if (existing.equals(name)) exists = true;
		}
		if (exists) return "Cannot create profile - " + name + " - since it already exists";
		else return result;
	}

	/**
	 * Only cells whose changed flag is set are written. A checked box calls setProfileOption and a
	 * cleared box calls removeProfileOption (the "no" form), both keyed by profile name, setting name and the row's line
	 * index.
	 */
	private void applyRow(ProfileActions actions)
		throws Exception
	{
		String profileName = actions.getOwner().getName().toString();
		List rows = actions.getItems();
		ProfileRow row;
		for (Iterator iterator = rows.iterator(); iterator.hasNext(); )
		{
			row = (ProfileRow)iterator.next();
			CellContainer values = row.getValues();
			String label = values.getCell(0).getValue().toString();
			// The row's name is passed unchanged as the index argument to every store call for
			// this row.
			String lineIndex = ProfileRow.getName(row);
			boolean alarm = ((CheckItem)values.getCell(1)).isChecked();
			boolean syslog = ((CheckItem)values.getCell(2)).isChecked();
			boolean notifies = ((CheckItem)values.getCell(3)).isChecked();
			String relay = values.getCell(4).getValue().toString();
			// The getEditedValue result, which is compared below only when the new relay value is
			// "Major" or "Minor".
			String previousRelay = values.getCell(4).getEditedValue().toString();
			if (values.getCell(1).isChanged())
			{
				if (alarm) this.profileStore.setProfileOption(profileName, "alarm", lineIndex);
				else this.profileStore.removeProfileOption(profileName, "alarm", lineIndex);
			}
			if (values.getCell(2).isChanged())
			{
				if (syslog) this.profileStore.setProfileOption(profileName, "syslog", lineIndex);
				else this.profileStore.removeProfileOption(profileName, "syslog", lineIndex);
			}
			if (values.getCell(3).isChanged())
			{
				if (notifies) this.profileStore.setProfileOption(profileName, "notifies", lineIndex);
				else this.profileStore.removeProfileOption(profileName, "notifies", lineIndex);
			}
			if (values.getCell(4).isChanged())
			{
				// The relay maps to two options: "Disable" clears both and "Major and Minor" sets
				// both. For a single choice, the other option is cleared first only when the
				// edited value included it. For example, going from "Major and Minor" to "Major"
				// removes relay-minor and then sets relay-major, while going from "Disable" to
				// "Major" only sets relay-major.
				if (relay.equals("Disable"))
				{
					this.profileStore.removeProfileOption(profileName, "relay-major", lineIndex);
					this.profileStore.removeProfileOption(profileName, "relay-minor", lineIndex);
				}
				else if (relay.equals("Major and Minor"))
				{
					this.profileStore.setProfileOption(profileName, "relay-major", lineIndex);
					this.profileStore.setProfileOption(profileName, "relay-minor", lineIndex);
				}
				else if (relay.equals("Major"))
				{
					if (previousRelay.equals("Minor") || previousRelay.equals("Major and Minor"))
					{
						this.profileStore.removeProfileOption(profileName, "relay-minor", lineIndex);
						this.profileStore.setProfileOption(profileName, "relay-major", lineIndex);
					}
					else this.profileStore.setProfileOption(profileName, "relay-major", lineIndex);
				}
				else if (relay.equals("Minor"))
				{
					if (previousRelay.equals("Major") || previousRelay.equals("Major and Minor"))
					{
						this.profileStore.removeProfileOption(profileName, "relay-major", lineIndex);
						this.profileStore.setProfileOption(profileName, "relay-minor", lineIndex);
					}
					else this.profileStore.setProfileOption(profileName, "relay-minor", lineIndex);
				}
			}
		}
	}

	/**
	 * Creates the profile, then writes each option the new entry has set, fault type by fault type
	 * in the order link, forwarding, operating, FCS, using that type's recorded index. A relay
	 * value of "Major" or "Minor" sets one relay option and "Major and Minor" sets both; null or
	 * any other value sets none. A fault type that no load has found still has index 0 and is sent
	 * as "0".
	 */
	public void saveProfile(PortStatusInfo status)
		throws Exception
	{
		Object unused = null;
		this.profileStore.addAlarmProfile(PortStatusInfo.getName(status));
		if (PortStatusInfo.isAlarmLink(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "alarm", String.valueOf(this.linkFaultIndex));
		if (PortStatusInfo.isSyslogLink(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "syslog", String.valueOf(this.linkFaultIndex));
		if (PortStatusInfo.isNotifiesLink(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "notifies", String.valueOf(this.linkFaultIndex));
		if (PortStatusInfo.getMajorMinorLink(status) != null && PortStatusInfo.getMajorMinorLink(status).equals("Major")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.linkFaultIndex));
		if (PortStatusInfo.getMajorMinorLink(status) != null && PortStatusInfo.getMajorMinorLink(status).equals("Minor")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.linkFaultIndex));
		if (PortStatusInfo.getMajorMinorLink(status) != null && PortStatusInfo.getMajorMinorLink(status).equals("Major and Minor"))
		{
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.linkFaultIndex));
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.linkFaultIndex));
		}
		if (PortStatusInfo.isAlarmForwarding(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "alarm", String.valueOf(this.forwardingIndex));
		if (PortStatusInfo.isSyslogForwarding(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "syslog", String.valueOf(this.forwardingIndex));
		if (PortStatusInfo.isNotifiesForwarding(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "notifies", String.valueOf(this.forwardingIndex));
		if (PortStatusInfo.getForwardingState(status) != null && PortStatusInfo.getForwardingState(status).equals("Major")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.forwardingIndex));
		if (PortStatusInfo.getForwardingState(status) != null && PortStatusInfo.getForwardingState(status).equals("Minor")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.forwardingIndex));
		if (PortStatusInfo.getForwardingState(status) != null && PortStatusInfo.getForwardingState(status).equals("Major and Minor"))
		{
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.forwardingIndex));
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.forwardingIndex));
		}
		if (PortStatusInfo.isAlarmOperating(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "alarm", String.valueOf(this.operatingIndex));
		if (PortStatusInfo.isSyslogOperating(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "syslog", String.valueOf(this.operatingIndex));
		if (PortStatusInfo.isNotifiesOperating(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "notifies", String.valueOf(this.operatingIndex));
		if (PortStatusInfo.getOperatingState(status) != null && PortStatusInfo.getOperatingState(status).equals("Major")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.operatingIndex));
		if (PortStatusInfo.getOperatingState(status) != null && PortStatusInfo.getOperatingState(status).equals("Minor")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.operatingIndex));
		if (PortStatusInfo.getOperatingState(status) != null && PortStatusInfo.getOperatingState(status).equals("Major and Minor"))
		{
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.operatingIndex));
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.operatingIndex));
		}
		if (PortStatusInfo.isAlarmFcs(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "alarm", String.valueOf(this.fcsIndex));
		if (PortStatusInfo.isSyslogFcs(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "syslog", String.valueOf(this.fcsIndex));
		if (PortStatusInfo.isNotifiesFcs(status)) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "notifies", String.valueOf(this.fcsIndex));
		if (PortStatusInfo.getFcsState(status) != null && PortStatusInfo.getFcsState(status).equals("Major")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.fcsIndex));
		if (PortStatusInfo.getFcsState(status) != null && PortStatusInfo.getFcsState(status).equals("Minor")) this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.fcsIndex));
		if (PortStatusInfo.getFcsState(status) != null && PortStatusInfo.getFcsState(status).equals("Major and Minor"))
		{
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-major", String.valueOf(this.fcsIndex));
			this.profileStore.setProfileOption(PortStatusInfo.getName(status), "relay-minor", String.valueOf(this.fcsIndex));
		}
	}

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error with the same
	 * message, so callers need no throws clause.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exception)
		{
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

	// Static accessors for the panel's private state
	static void addSimpleRowTo(AlarmProfilesPanel panel, TaskModel model, TaskNode parent, String name)
	{
		panel.addSimpleRow(model, parent, name);
	}

	static int getLinkFaultIndex(AlarmProfilesPanel panel)
	{
		return panel.linkFaultIndex;
	}

	static int getOperatingIndex(AlarmProfilesPanel panel)
	{
		return panel.operatingIndex;
	}

	static int getForwardingIndex(AlarmProfilesPanel panel)
	{
		return panel.forwardingIndex;
	}

	static int getFcsIndex(AlarmProfilesPanel panel)
	{
		return panel.fcsIndex;
	}

	static AlarmsPage getContext(AlarmProfilesPanel panel)
	{
		return panel.context;
	}
}
