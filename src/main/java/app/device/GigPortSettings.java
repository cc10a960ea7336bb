/*
 * Builds the port settings table for a device, treating every port not named "Fa..." as gigabit.
 * loadPortData fetches the interface list and portfast states, plus 802.1p show commands and power
 * headers when the feature flags are set. buildRows gives each inherited row a status taken from
 * PowerDataSource keys. fillTableWithRows sets up a WDTaskTable and loads the rows. Component
 * classes are loaded by name once and kept in static fields. Speed, duplex and editor choices come
 * from fixed arrays, picked by port name, port type, attached transceiver or the row's default
 * value.
 */
package app.device;

import java.util.List;

import app.device.PowerDataSource;
import app.device.PortAccess;
import app.device.AbstractReportModel;
import app.device.InterfaceValueProvider;
import app.device.PortfastBase;

class GigPortSettings extends AbstractPortRows {
	private Device device;
	private String deviceName;
	private ColumnLayout columns;
	protected String[] flowControlOptions =
		{ "Any", "None", "Symmetric", "Asymmetric" };
	protected String[] duplexOptions =
		{ "auto", "half", "full" };
	/**
	 * This is the same array object as duplexOptions; it is returned for non-"Fa" ports that are
	 * not a NamedItem.
	 */
	protected String[] defaultDuplexOptions = duplexOptions;
	protected String[] faSpeedChoices =
		{ "auto", "10", "100" };
	protected String[] autoOnly =
		{ "auto" };
	protected String[] autoHalfFullOptions =
		{ "auto", "half", "full" };
	protected String[] gigabitSpeed =
		{ "1000" };
	protected String[] halfFullOptions =
		{ "half", "full" };
	protected String[] hundredOptions =
		{ "100" };

	private static Logger logger = Logger.getInstance(2);

	// cached component classes
	static Class portAccessClass;
	static Class cachedPortfastBaseClass;
	static Class interfaceValueProviderClass;
	static Class abstractReportModelClass;
	static Class powerDataSourceClass;

	/**
	 * Fetches no components, so in this class portList is filled only by loadPortData.
	 */
	public GigPortSettings(Device aDevice) {
		super();
		device = aDevice;
		deviceName = aDevice.getDeviceName();
		columns = new ColumnLayout();
		// if the device does not have priority (802.1p) support,
		// don't show the priority column
		if (!aDevice.hasFeature("802Dot1p")) {
			columns.hidePriority();
		}
		// Power columns in columnBuilder are hidden for every device. The tel check below only
		// decides the power state column and the power column in the columns layout.
		columnBuilder.hidePowerColumns();

		if (!aDevice.hasFeature("tel")) {
			columns.hidePower();
			columnBuilder.hidePowerState();
		}
	}

	protected void loadPortData() {
		// retrieves port data from device
		PortfastBase portfast = null;
		// The port list fetch and the portfast lookup share one try, so a failure while fetching
		// the port list also skips the portfast lookup.
		try {
			super.portList = ((PortAccess) device.getComponent(
					portAccessClass == null ? (portAccessClass = loadClass("app.device.PortAccess")) : portAccessClass,
					this)).getInterfaceStatuses();
			portfast = (PortfastBase) device.getComponent(
					cachedPortfastBaseClass == null ? (cachedPortfastBaseClass = loadClass("app.device.PortfastBase"))
							: cachedPortfastBaseClass,
					this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rawFastStates = portfast.getPortfastStates();
		if (device.hasFeature("802Dot1p")) {
			InterfaceValueProvider valueProvider = null;
			try {
				valueProvider = (InterfaceValueProvider) device
						.getComponent(
								interfaceValueProviderClass == null ? (interfaceValueProviderClass = loadClass("app.device.InterfaceValueProvider"))
										: interfaceValueProviderClass,
								this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.extraNotes = valueProvider.getShowCommands();
		}

		if (device.hasFeature("tel")) {
			AbstractReportModel model = null;
			try {
				model = (AbstractReportModel) device.getComponent(
						abstractReportModelClass == null ? (abstractReportModelClass = loadClass("app.device.AbstractReportModel"))
								: abstractReportModelClass,
						this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.defaults = model.getHeaders();
			super.altDefaults = model.getNames();
		}
	}

	/**
	 * Every port not named "Fa..." gets the single choice "1000", whatever its type; for example,
	 * "Gi0/1" yields {"1000"}.
	 */
	public String[] getSpeedOptions(String portName) {
		AbstractPort port = device.getPort(portName);
		if (portName.startsWith("Fa")) {
			if (port instanceof FastEthernetInterface) {
				return hundredOptions;
			}
			return faSpeedChoices;
		}

		return gigabitSpeed;

	}

	public String[] getDuplexOptions(String portName) {
		AbstractPort port = device.getPort(portName);
		if (portName.startsWith("Fa")) {
			if (port instanceof FastEthernetInterface) {
				return halfFullOptions;
			}
			return duplexOptions;
		}

		// For non-"Fa" ports: one that is not a NamedItem, or a NamedItem with a GbicCxModule
		// transceiver, gets auto/half/full. A NamedItem with no transceiver or with another module
		// gets only "auto".
		if (!(port instanceof NamedItem)) {
			return defaultDuplexOptions;
		}
		NamedItem np = (NamedItem) port;
		Transceiver module = null;
		if (np != null) {
			module = np.getTransceiver();
		}
		if (module == null) {
			return autoOnly;
		}
		if (module instanceof GbicCxModule) {
			return autoHalfFullOptions;
		}
		return autoOnly;
	}

	/**
	 * Chooses by the text of the row's default value, checked in order. Any "n/a" gives {"n/a"},
	 * otherwise any "auto" or "never" gives {"auto","never"}, otherwise null. For example, "auto"
	 * yields both choices. New arrays are made on each call.
	 */
	protected String[] getEditorChoices(int row) {
		String[] naList = { "n/a" };
		String[] autoNeverList = { "auto", "never" };
		String portName = getPortName(row);
		AbstractPort port = device.getPort(portName);
		String currChoice = getDefaultValue(row);
		if (currChoice.indexOf("n/a") != -1) {
			return naList;
		} else if (currChoice.indexOf("auto") != -1
				|| currChoice.indexOf("never") != -1) {
			return autoNeverList;
		}
		return null;
	}

	/**
	 * The port name comes from getPortName, so no row has to be selected first.
	 */
	protected String[] getSpeedChoices(int row) {
		return getSpeedOptions(getPortName(row));
	}

	protected String[] getDuplexChoices(int row) {
		return getDuplexOptions(getPortName(row));
	}

	protected ConfigRowSink newRow() {
		return new PortRow2(columns);
	}

	/**
	 * The PowerDataSource keys are fetched before the rows are built. Lookup failures are dropped without
	 * output.
	 */
	protected List buildRows() {

		PowerDataSource dataSource = null;
		try {
			dataSource = (PowerDataSource) device
					.getComponent(
							powerDataSourceClass == null ? (powerDataSourceClass = loadClass("app.device.PowerDataSource"))
									: powerDataSourceClass,
							this);
		} catch (Exception ex) {
		}
		// Row i takes key i, so the key array must be at least as long as the row list that
		// super.buildRows returns.
		String[] lreData = dataSource.getKeys();

		List rowList = super.buildRows();

		// run through each row of the list and fill in its status
		for (int i = 0; i < rowList.size(); i++) {
			PortRow2 row = (PortRow2) rowList.get(i);
			row.setStatus(lreData[i]);
			// The port name is matched when it contains "Fa" anywhere, not only at the start.
			if (row.getName().indexOf("Fa") != -1) {
				row.cellAt(columns.getStatusIndex()).setRequired(true);
			}
		}
		return rowList;
	}

	/**
	 * Returns the layout's column span, not the number of ports.
	 */
	public int getRowCount() {
		return columns.getColumnSpan();
	}

	/**
	 * A header containing "Fa" anywhere gets only flagThree set and no items. Every other header
	 * gets the flow-control options, with flagOne and flagTwo cleared.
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
		// A null table is ignored. Titles, editable flags and fixed flags all come from the same
		// ColumnLayout, so they line up with its visible columns.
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
		// A hidden VLAN column is reported as columns.NONE and gets no editor.
		if (vlanCol != columns.NONE) {
			table.setColumnEditor(vlanCol, new ComboField(autoNeverValues));
		}
		int vlanCol2 = columns.getNativeVlanColumn();
		if (vlanCol2 != columns.NONE) {
			table.setColumnEditor(vlanCol2, new ComboField(priorityValues));
		}
		table.setColumnEditor(columns.getDuplexColumn(), createListEditor());
		table.setColumnEditor(
				columns.getPortfastColumn(),
				createCell(device.hasFeature("portfast_trunk")));
		table.setRows(buildRows());
	}

	/**
	 * Uses columnBuilder and buildSimpleRows, and sets no editors or flags.
	 */
	public void fillTable(WDTaskTable table) {
		table.setColumnNames(columnBuilder.getVisibleTitles());
		table.setRows(buildSimpleRows());
	}

	// helper method for instantiation of components
	static Class loadClass(String name) {
		// A missing class becomes NoClassDefFoundError, which the catch (Exception) blocks around
		// the lookups do not catch.
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
