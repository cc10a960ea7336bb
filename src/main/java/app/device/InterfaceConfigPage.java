/*
 * Builds an editable interface configuration table and a simpler status table for a Device,
 * reading per-port data from PortAccess and PortfastBase helpers. loadPortData runs once, through
 * the base class's buildRows or buildSimpleRows, and fills parallel arrays indexed by port
 * position: names in canonical form, descriptions, enabled states, types, duplex modes and
 * portfast states. Speed and duplex choices depend on the prefix of the port name, while ATM
 * speeds and Fast Ethernet actual duplex are asked of PortAccess on every call. fillTableWithRows
 * sets titles, editable and fixed flags and column editors from the ColumnLayout before adding the
 * rows.
 */
package app.device;

import java.util.List;

class InterfaceConfigPage extends BasePortTableModel
{

	protected String[] flowControlValues = {"Any","None","Symmetric","Asymmetric"};
	protected String[] duplexModes = { "half", "full" };
	protected String[] 	speedModes10 = { "10" };
	protected String[] 	fastEthernetDuplexes = { "auto", "half", "full", "full-flow-control" };
	protected String[] 	fastSpeeds = { "100" };
	/**
	 * Shares the duplexModes array, just as fddiSpeeds shares fastSpeeds and atmDuplex shares
	 * fddiDuplex, so changing one array's content changes the other.
	 */
	protected String[] 	fastEthernetDuplex = duplexModes;
	protected String[] 	halfDuplexOnly = { "half" };
	protected String[] 	fddiSpeeds = fastSpeeds;
	protected String[] 	fddiDuplex = { "full" };
	protected String[] 	atmSpeeds = { "auto", "10", "100", "155" };
	protected String[] 	atmDuplex = fddiDuplex;
	/**
	 * Column layout of the editable table; the constructor hides its priority and power columns.
	 */
	private ColumnLayout settings;
	private Device device;

	private String platformName;
	private String portNames[];
	private String portDescriptions[];
	private String portStates[]; // "checked/unchecked" for enabled/disabled
	private String portTypes[];
	private String portAllowedVlans[];
	private String portSpeeds[];
	private String portFastStates[]; // "checked/unchecked" for enable/disable
	public static Logger sharedHelper3 = Logger.forLevel(2);

	public InterfaceConfigPage(Device device)
	{
		this.device = device;
		platformName = device.getPlatformName();
		settings = new ColumnLayout();
		settings.hidePriority();
		settings.hidePower();
	}

	protected void loadPortData()
	{
		PortfastBase portfast = null;
		PortAccess portaccess = null;

		try
		{
			// Helper classes are resolved by name once and cached in static fields; any failure in
			// getting a helper is rethrown unchecked before any array is loaded.
			portfast = (PortfastBase) device.getHelper(cachedPortfastBaseClass == null ? (cachedPortfastBaseClass = loadClass("app.device.PortfastBase")) : cachedPortfastBaseClass, this);
			portaccess = (PortAccess) device.getHelper(cachedPortAccessClass == null ? (cachedPortAccessClass = loadClass("app.device.PortAccess")) : cachedPortAccessClass, this);
		}
		catch (Exception e)
		{
		  throw new RuntimeException(e);
		}

		portNames = portaccess.getPortNames();
		 // Names are made canonical in place, in the array the helper returned, before any other
		 // array is read.
		 for (int i = 0; i < portNames.length; i++)
	        {
	            portNames[i] = InterfaceNames.toCanonical(portNames[i]);
	        }
		portDescriptions = portaccess.getPortDescriptions();
		portStates = portaccess.getPortEnabledStates();
		portTypes = portaccess.getPortStates();
		portAllowedVlans = portaccess.getPortDuplexModes();
		// Only allocated here, with one slot per port; getSpeed fills each slot as it computes it.
		portSpeeds = new String[portNames.length];
		portFastStates = portfast.getPortfastStates();
	}

	public String[] getEditorChoices(int index)
	{
		// No editor choices are offered. getDefaultValue and getAltDefault also return null, so
		// the base class never asks for these.
		return null;
	}

	public String[] getSpeedOptions(String alias)
	{
		// Chosen by name prefix, for example a name starting "Fa" gets {"100"}, and an unmatched
		// prefix falls back to speedModes10, {"10"}.
		if (alias.startsWith("Ethe"))
			return speedModes10;
		else if (alias.startsWith("Fa"))
			return fastSpeeds;
		else if (alias.startsWith("ATM"))
			return atmSpeeds;
		else if (alias.startsWith("FDDI"))
			return fddiSpeeds;
		else
			return speedModes10;
	}

	public String[] getDuplexOptions(String name)
	{
		// The port is looked up before the prefix checks but is only used for names starting "Fa".
		AbstractPort port = device.getInterface(name);
		if (name.startsWith("Ethe"))
			return duplexModes;
		else if (name.startsWith("Fa"))
		{
			// A FastEthernetPort gets half and full. Any other "Fa" port with a nonzero type gets
			// half only, and type 0 gets the four-entry list that starts with auto.
			if (port instanceof FastEthernetPort)
				return fastEthernetDuplex;
			else if (port.getType() != 0)
				return halfDuplexOnly;
			else
				return fastEthernetDuplexes;
		}
		else if (name.startsWith("ATM"))
			return atmDuplex;
		else if (name.startsWith("FDDI"))
			return fddiDuplex;
		else
			return duplexModes;
	}

	protected String[] getSpeedChoices(int index)
	{
		return getSpeedOptions(getPortName(index));
	}

	protected String[] getDuplexChoices(int index)
	{
		return getDuplexOptions(getPortName(index));
	}

	protected ConfigRowSink newRow()
	{
	    return new PortRow2(settings);
	}

	protected int getPortCount()
	{
	    return portNames.length;
	}

	protected String getPortName(int index)
	{
	    return portNames[index];
	}

	protected String getPortDescription(int index)
	{
	    return portDescriptions[index];
	}

	protected String getSpeed(int index)
	{
	    String portName = getPortName(index);
	    // Starts at "10". Names starting "Fa" or "FDDI" give "100", and "ATM" names take whatever
	    // PortAccess.getSpeed reports for that name.
	    String speed = "10";

		if (portName.startsWith("Eth"))
			speed = "10";
		else if (portName.startsWith("Fa"))
			speed = "100";

		if (portName.startsWith("ATM"))
		{
			PortAccess portaccess = null;
			try
			{
				portaccess = (PortAccess) device.getHelper(cachedPortAccessClass == null ? (cachedPortAccessClass = loadClass("app.device.PortAccess")) : cachedPortAccessClass, this);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		    speed = portaccess.getSpeed(portName);
		}
		if (portName.startsWith("FDDI"))
			speed = "100";
		// The result is also stored in portSpeeds, so loadPortData must have run first.
		portSpeeds[index] = speed;
		return speed;
	}
	/*****************************
	 * This would return the speed
	 * at which the interface is
	 * currently operating
	 *****************************/
	protected String getOperSpeed(int index)
	{
	   	// Matches "ATM" anywhere in the name, whereas getSpeed checks only the prefix; other ports
	   	// fall back to getSpeed, which also records into portSpeeds.
	   	if (portNames[index].indexOf("ATM") != -1)
	   	{
			PortAccess portaccess = null;
			try
	   		{
				portaccess = (PortAccess) device.getHelper(cachedPortAccessClass == null ? (cachedPortAccessClass = loadClass("app.device.PortAccess")) : cachedPortAccessClass, this);
			}
			catch (Exception e)
	   		{
				throw new RuntimeException(e);
	   		}
			return portaccess.getSpeed(portNames[index]);
	   	}
		return getSpeed(index);
	}

	protected String getPortfastState(int index)
	{
	    // Tags are converted by toEnabledText, for example "checked" gives "enabled", and
	    // "unchecked" or "" gives "disabled".
	    return toEnabledText(portFastStates[index]);
	}

	protected String getTrunkVlans(int index)
	{
	    // The trunk column shows the same entry loaded from getPortDuplexModes into
	    // portAllowedVlans.
	    return portAllowedVlans[index];
	}

	protected boolean isEnabled(int index)
	{
	    // Entries must be non-null, and only "checked", in any letter case, counts as enabled.
	    return portStates[index].equalsIgnoreCase("checked");
	}

	protected String getDefaultValue(int index)
	{
	    return null;
	}

	protected String getExtraNote(int index)
	{
		return null;
	}

	protected String getPortType(int index)
	{
        return portTypes[index];
	}

	/*****************************************
	 * This returns the duplex at which the
	 * interface is operating currently.
	 * In case there is no existing duplex
	 * available, return the available duplex
	 ******************************************/
	protected String getAllowedVlans(int index)
	{
		// Any name containing "Fa" gets the live duplex from PortAccess; other names return the
		// entry loaded into portAllowedVlans.
		if (portNames[index].indexOf("Fa") != -1)
		{
			PortAccess portaccess = null;
	   		try
	   		{
				portaccess = (PortAccess) device.getHelper(cachedPortAccessClass == null ? (cachedPortAccessClass = loadClass("app.device.PortAccess")) : cachedPortAccessClass, this);
			}
			catch (Exception e)
	   		{
				throw new RuntimeException(e);
	   		}
			return portaccess.getActualDuplex(portNames[index]);
		}
		else
			return portAllowedVlans[index];
	}

	protected String getAltDefault(int index)
	{
		return null;
	}

	protected String getNote(int index)
	{
		return null;
	}

	protected String getHelpText(int index)
	{
		return null;
	}

	public List buildRows()
	{
		// super.buildRows loads data if needed and creates each row through newRow, so every row
		// is a PortRow2 and the cast holds.
		List rows = super.buildRows();
	    for (int i = 0; i < rows.size(); i++)
	    {
		PortRow2 row = (PortRow2) rows.get(i);
		// Each row starts with status "NA", and the cell at the status column is then marked
		// required.
		row.setStatus("NA");
		WDTaskTableCell cell = row.getCell(settings.getStatusIndex());
		cell.setRequired(true);
	    }
	    return rows;
	}

	public int getRowCount()
	{
	    // Returns the layout's column span, not the number of ports.
	    int c = settings.getColumnSpan();
	    return c;
	}

	public void fillTableWithRows(WDTaskTable table)
	{
	    // A null table is ignored.
	    if (table == null)
		return;
		table.setColumnNames(settings.getVisibleTitles());
	    table.setEditableColumns(settings.getVisibleFlags());
	    table.setFixedColumns(settings.getDefaultFlags());
	    ComboField flowMode = new ComboField(flowControlValues);
	    table.setColumnEditor(settings.getStatusIndex(), flowMode);
		table.setColumnEditor(settings.getEnabledColumn(), new StringTextCell());
		ComboField duplexMode = createListEditor();
		table.setColumnEditor(settings.getDuplexColumn(), duplexMode);
		// With the portfast_trunk feature the portfast editor offers staticAccessModes; without
		// it, the editor offers blank, enable and disable.
		WDTaskTableCell powermode = createCell(device.hasFeature("portfast_trunk"));
		table.setColumnEditor(settings.getPortfastColumn(), powermode);
		// This calls the buildRows override above, so the rows carry the "NA" status.
		table.setRows(buildRows());
	}

	public SelectionOptions getColumnSpec(String name)
	{
		SelectionOptions columnSpec = new SelectionOptions();
	    // Names containing "Fa" get only flagThree set and no item list. Other names get the
	    // flow-control values, with flagOne and flagTwo false.
	    if (name.indexOf("Fa") != -1)
	    {
			columnSpec.flagThree = true;
			return columnSpec;
	    }
	    columnSpec.items = flowControlValues;
		columnSpec.flagTwo = false;
		columnSpec.flagThree = true;
		columnSpec.flagOne = false;
		return columnSpec;
	}

	public void fillTable(WDTaskTable table)
	{
	    // Uses the base class's columnBuilder titles, the same model that buildSimpleRows passes
	    // to each PortConfigRow.
	    table.setColumnNames(columnBuilder.getVisibleTitles());
	    table.setRows(buildSimpleRows());
	}

	/**
	 * Resolves a class by name and turns a missing class into NoClassDefFoundError, so callers
	 * need not catch a checked exception.
	 */
	static Class loadClass(String classBase)
	{
		try
		{
			return Class.forName(classBase);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Filled on first use by the getHelper calls above and shared by all instances.
	 */
	static Class cachedPortfastBaseClass;
	static Class cachedPortAccessClass;

}
