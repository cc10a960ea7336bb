/*
 * Builds the port settings table for a device. The constructor and loadPortData pull the interface
 * list, portfast states, 802.1p show commands and power headers from device components. buildRows
 * turns the inherited row list into PortRow2 rows laid out by a ColumnLayout and gives each row a
 * status. fillTableWithRows sets a WDTaskTable's titles, flags and cell editors and then loads
 * those rows. Component classes are resolved once by name and kept in static fields shared by all
 * instances. Speed and duplex choices are taken from fixed arrays, chosen by port name prefix and
 * port type.
 */
package app.device;

import java.util.Collections;
import java.util.List;

import app.device.PowerDataSource;
import app.device.PortAccess;
import app.device.AbstractReportModel;
import app.device.InterfaceValueProvider;
import app.device.PortfastBase;

class FastPortSettings extends AbstractPortRows {
	private Device device;
	private String deviceName;
	private ColumnLayout columns;
	/**
	 * These are the choices for the status column editor and for getColumnSpec when the header has
	 * no "Fa".
	 */
	protected String[] flowControlOptions =
		{ "Any", "None", "Symmetric", "Asymmetric" };
	protected String[] duplexOptions =
		{ "auto", "half", "full" };
	protected String[] speedOptions =
		{ "auto", "10", "100" };
	protected String[] autoOnlyDuplex =
		{ "auto" };
	protected String[] autoOnlySpeed =
		{ "auto" };
	protected String[] halfFullOptions =
		{ "half", "full" };
	protected String[] hundredOptions =
		{ "100" };
	/**
	 * This is the same array object as duplexOptions, so a change to either one shows through
	 * both.
	 */
	protected String[] gigabitDuplex = duplexOptions;
	protected String[] gigabitSpeeds =
		{ "auto", "10", "100", "1000" };
		
	// cached component classes
	static Class portAccessClass;
	/**
	 * These fields are static, so once loadClass fills one, every later lookup in any instance
	 * reuses that Class object.
	 */
	static Class cachedPortfastBaseClass;
	static Class interfaceValueProviderClass;
	static Class abstractReportModelClass;
	static Class powerDataSourceClass;

	public FastPortSettings(Device aDevice) {
		super();
		device = aDevice;
		deviceName = aDevice.getDeviceName();
		columns = new ColumnLayout();
		// Feature flags decide column visibility up front. The columns layout and columnBuilder
		// are hidden separately, so power has to be hidden in both.
		if (!aDevice.hasFeature("802Dot1p")) {
			columns.hidePriority();
		}
		if (!aDevice.hasFeature("tel")) {
			columns.hidePower();
			columnBuilder.hidePowerState();
		}

		PortAccess access = null;
		try {
			// If the lookup fails, access stays null and the port list is left untouched;
			// loadPortData repeats this lookup later.
			access = (PortAccess)aDevice.getComponent(portAccessClass==null?portAccessClass=loadClass("app.device.PortAccess"):portAccessClass,this);
		} catch (HelpException e) {
			e.printStackTrace();
		}
		
		if (access != null) {
			super.portList = access.getInterfaceStatuses();
		}
	}

	protected void loadPortData() {
		// retrieves port data from device
		InterfaceValueProvider valueProvider = null;
		PortfastBase portfast = null;
		PortAccess access = null;
		// All three lookups share one try, so a HelpException from an early lookup skips the later
		// ones and leaves them null. Each use below is guarded by a null check.
		try {
			access = (PortAccess)device.getComponent(portAccessClass==null?portAccessClass=loadClass("app.device.PortAccess"):portAccessClass,this);
			portfast = (PortfastBase)device.getComponent(cachedPortfastBaseClass==null?cachedPortfastBaseClass=loadClass("app.device.PortfastBase"):cachedPortfastBaseClass,this);
			valueProvider = (InterfaceValueProvider) device.getComponent(
				interfaceValueProviderClass == null ? interfaceValueProviderClass = loadClass("app.device.InterfaceValueProvider") : interfaceValueProviderClass,
				this);
		} catch (HelpException ex) {
			ex.printStackTrace();

		}

		// Show commands are taken only when the device reports 802.1p support, which is also the
		// condition for keeping the priority column.
		if (device.hasFeature("802Dot1p") && valueProvider != null) {
			super.extraNotes = valueProvider.getShowCommands();
		}

		if (device.hasFeature("tel")) {
			AbstractReportModel model = null;
			try {
				model = (AbstractReportModel) device.getComponent(
					abstractReportModelClass == null ? abstractReportModelClass = loadClass("app.device.AbstractReportModel") : abstractReportModelClass,
					this);
			} catch (HelpException ex) {
				ex.printStackTrace();
			}
			if (model != null) {
				super.defaults = model.getHeaders();
				super.altDefaults = model.getNames();
			}
		}
		if (access != null) {
			super.portList = access.getInterfaceStatuses();
		}
		if (portfast != null) {
			rawFastStates = portfast.getPortfastStates();
		}
	}

	/**
	 * Example: "Fa0/1" that is a FastEthernetInterface yields {"100"}, and any other "Fa" port
	 * yields auto/10/100. A non-"Fa" GigabitPort2 yields auto through 1000, and anything else
	 * yields only "auto".
	 */
	public String[] getSpeedOptions(String portName) {
		AbstractPort port = device.getPort(portName);
		// A null port from getPort fails every instanceof test, so it falls through to the wider
		// list or the auto-only list.
		if (portName.startsWith("Fa")) {
			if (port instanceof FastEthernetInterface) {
				return hundredOptions;
			}
			return speedOptions;
		}
		if (port instanceof GigabitPort2) {
			return gigabitSpeeds;
		}
		return autoOnlySpeed;
	}

	/**
	 * No row has editor choices here; null is returned for every row.
	 */
	public String[] getEditorChoices(int row) {
		return null;
	}

	/**
	 * Works like getSpeedOptions. A FastEthernetInterface named "Fa..." gets half/full without
	 * auto, other "Fa" ports and GigabitPort2 get auto/half/full, and anything else gets auto
	 * only.
	 */
	public String[] getDuplexOptions(String portName) {
		AbstractPort port = device.getPort(portName);
		if (portName.startsWith("Fa")) {
			if (port instanceof FastEthernetInterface) {
				return halfFullOptions;
			}
			return duplexOptions;
		}
		if (port instanceof GigabitPort2) {
			return gigabitDuplex;
		}
		return autoOnlyDuplex;
	}

	public String[] getSpeedChoices(int row) {
		// selectPort must run first, because the port name is read from currentRow, which
		// selectPort updates; getDuplexChoices relies on the same order.
		selectPort(row);
		return getSpeedOptions(currentRow.row);
	}

	public String[] getDuplexChoices(int row) {
		selectPort(row);
		return getDuplexOptions(currentRow.row);
	}

	protected ConfigRowSink newRow() {
		return new PortRow2(columns);
	}

	/**
	 * Returns an empty list when the superclass builds none. Row i takes the PowerDataSource key at index i,
	 * so there must be at least as many keys as rows.
	 */
	protected List buildRows() {
		List rowList = super.buildRows();
		if (rowList == null) {
			return Collections.EMPTY_LIST;
		}
		PowerDataSource dataSource = null;
		try {
			dataSource = (PowerDataSource) device.getComponent(
				powerDataSourceClass == null ? powerDataSourceClass = loadClass("app.device.PowerDataSource") : powerDataSourceClass,
				this);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Without a data source the rows are returned with no status values and no required marks.
		if (dataSource == null) {
			return rowList;
		}
		String[] lreData = dataSource.getKeys();

		for (int i = 0; i < rowList.size(); i++) {
			PortRow2 row = (PortRow2) rowList.get(i);
			row.setStatus(lreData[i]);
			// Only ports whose names do not start with "Gi" get the status cell marked required.
			if (!row.getName().startsWith("Gi")) {
				row.cellAt(columns.getStatusIndex()).setRequired(true);
			}
		}
		return rowList;
	}

	/**
	 * Returns the layout's column span; it does not count portList entries.
	 */
	public int getRowCount() {
		return columns.getColumnSpan();
	}

	/**
	 * A header containing "Fa" anywhere gets only flagThree set and no items assigned. Every other
	 * header gets the flow-control options, with flagOne and flagTwo cleared.
	 */
	public SelectionOptions getColumnSpec(String header) {
		SelectionOptions spec = new SelectionOptions();
		if (header.indexOf("Fa") != -1) {
			spec.flagThree = true;
			return spec;
		}
		spec.items = flowControlOptions;
		spec.flagTwo = false;
		spec.flagThree = true;
		spec.flagOne = false;
		return spec;
	}

	public void fillTableWithRows(WDTaskTable table) {
		// A null table is left alone. Titles and both flag arrays come from the same ColumnLayout,
		// so they line up with its visible columns.
		if (table == null) {
			return;
		}
		table.setColumnNames(columns.getVisibleTitles());
		table.setEditableColumns(columns.getVisibleFlags());
		table.setFixedColumns(columns.getDefaultFlags());
		ComboField c = new ComboField(flowControlOptions);
		table.setColumnEditor(columns.getStatusIndex(), c);
		table.setColumnEditor(columns.getEnabledColumn(), new StringTextCell());
		int vlanCol = columns.getVlanColumn();
		// A VLAN column may be hidden; columns.NONE marks that case, and then no editor is
		// attached.
		if (vlanCol != columns.NONE) {
			table.setColumnEditor(vlanCol, new ComboField(autoNeverValues));
		}
		int vlanCol2 = columns.getNativeVlanColumn();
		if (vlanCol2 != columns.NONE) {
			table.setColumnEditor(vlanCol2, new ComboField(priorityValues));
		}

		table.setColumnEditor(columns.getDuplexColumn(), createListEditor());

		// The portfast editor depends on whether the device reports the portfast_trunk feature.
		table.setColumnEditor(columns.getPortfastColumn(), createCell(device.hasFeature("portfast_trunk")));
		table.setRows(buildRows());

	}

	/**
	 * Uses columnBuilder and buildSimpleRows instead of columns and buildRows, and sets no editors
	 * or flags.
	 */
	public void fillTable(WDTaskTable table) {
		table.setColumnNames(columnBuilder.getVisibleTitles());
		table.setRows(buildSimpleRows());

	}

	// helper method for instantiation of components
	static Class loadClass(String s) {
		// A missing class becomes NoClassDefFoundError, an Error that the HelpException and
		// Exception handlers around the lookups do not catch.
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}
