/*
 * Table model for editing a device's port settings. The constructor hides priority, power and LRE
 * columns according to device features and model, and loadPortData then fetches helpers and stores
 * port status, portfast, priority and inline-power data in inherited fields. getSpeedOptions and
 * getDuplexOptions pick a choice array from the port name prefix and the port's class, and the
 * row-based variants resolve the row to a name first. fillTableWithRows sets titles, flags and
 * cell editors before adding the rows from buildRows, while fillTable takes the simpler column
 * builder path.
 */
package app.device;

import java.util.Collections;
import java.util.List;

class PortTableModel extends AbstractPortRows
{
  protected Device device;
  protected int deviceType;

  protected DeviceVersionUtil versionHelper;
  protected PortColumnLayout portColumns;

  protected String[] flowControlValues = new String[]
      { "desired", "on", "off" };

  // FastEthernet port choices
  protected String[] faDuplexChoices = new String[]
      { "auto", "half", "full" };
  protected String[] faSpeedChoices = new String[]
      { "auto", "10", "100" };
  /**
   * This is the same array object as faDuplexChoices. The choice arrays are handed to callers as
   * they are, so changing an element changes later results too.
   */
  protected String[] faDefaultChoices = faDuplexChoices;

  // Speed choices for other ports
  protected String[] gigabitSpeedChoices = new String[]
      { "auto", "10", "100", "1000" };

  protected String[] routerSpeedChoices = new String[]
      { "auto" };
  // Not editable ports
  protected String[] autoOnlyChoices = new String[]
      { "auto" };

  protected String[] halfFullChoices = new String[]
      { "half", "full" };
  protected String[] hundredChoices = new String[]
      { "100" };

  public static Logger log = Logger.getLogger(2);

  protected String[] autoOnlyChoicesE = new String[]
      { "auto" };
  protected String[] autoOnlyChoicesF = new String[]
      { "auto" };
  protected String[] gigabitAllChoices = new String[]
      { "auto", "10", "100", "1000" };
  protected String[] autoFullChoices = new String[]
      { "auto", "full" };

  static Class portfastBaseClass;
  static Class portAccessClass;
  static Class interfaceValueProviderClass;
  static Class abstractReportModelClass;
  static Class powerDataSourceClass;

  public PortTableModel(Device device)
  {
    this.device = device;
    this.deviceType = device.getDeviceType();
    this.portColumns = new PortColumnLayout();
    // Without the "802Dot1p" feature the priority column is hidden; loadPortData checks the same
    // feature before loading priority data.
    if (!device.hasFeature("802Dot1p"))
      portColumns.hidePriority();
    // Power columns stay only when the device has "tel" or its model string contains a capital P.
    // loadPortData tests the opposite condition, so power data is loaded exactly when these
    // columns remain.
    if (!device.hasFeature("tel") && device.getModel().indexOf("P") == -1)
    {
      portColumns.hidePower();
      columnBuilder.hidePowerState();
      columnBuilder.hidePowerColumns();
    }

    if (!device.hasFeature("is_vdsl_switch"))
    {
      portColumns.hideLreColumns();
    }
  }

  // perform a config read from the device
  protected void loadPortData()
  {
    PortAccess statusHelper = null;
    PortfastBase portfast = null;

    // Both helpers are fetched in one try; any exception returns before portList is set, leaving
    // the inherited data as it was.
    try
    {
      portfast =
        (PortfastBase) device.getHelper(portfastBaseClass == null ? portfastBaseClass =
          loadClass("app.device.PortfastBase") : portfastBaseClass, this);
      statusHelper =
        (PortAccess) device.getHelper(portAccessClass == null ? portAccessClass =
          loadClass("app.device.PortAccess") : portAccessClass, this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return;
    }

    super.portList = statusHelper.getInterfaceStatuses();
    rawFastStates = portfast.getPortfastStates();

    if (device.hasFeature("802Dot1p"))
    {
      try
      {
        // A failure here is only printed and loading goes on, while an inline-power failure below
        // returns.
        InterfaceValueProvider priorityHelper =
          (InterfaceValueProvider) device.getHelper(
            interfaceValueProviderClass == null ? interfaceValueProviderClass = loadClass("app.device.InterfaceValueProvider") : interfaceValueProviderClass,
            this);
        extraNotes = priorityHelper.getShowCommands();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }

    if ((device.hasFeature("tel")) || (device.getModel().indexOf("P") != -1))
    {
      AbstractReportModel inlinePowerHelper = null;
      try
      {
        inlinePowerHelper =
          (AbstractReportModel) device.getHelper(
            abstractReportModelClass == null ? abstractReportModelClass = loadClass("app.device.AbstractReportModel") : abstractReportModelClass,
            this);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        return;
      }

      // The four inline-power arrays fill inherited fields: headers go into defaults, names into
      // altDefaults, types into helpTexts and values into notesList.
      super.defaults = inlinePowerHelper.getHeaders();
      super.altDefaults = inlinePowerHelper.getNames();
      super.helpTexts = inlinePowerHelper.getTypes();
      super.notesList = inlinePowerHelper.getValues();
    }
  }

  // what are the valid options for the speed cell editor for this port?
  public String[] getSpeedOptions(String portName)
  {
    AbstractPort port = device.getPort(portName);
    // The name prefix is tested before the port class. "Fa" ports get only "100" when fixed, else
    // auto/10/100; NamedItem gets auto; a GigabitPort gets four choices only with an SfpTxModule,
    // else auto. A null port fails every instanceof test and so falls to the final branch.
    if (portName.startsWith("Fa"))
    {
      // FastEthernet port
      if (port instanceof FixedFastEthernetPort
        || port instanceof FastEthernetInterface)
        return hundredChoices;
      else
        return faSpeedChoices;
    }
    else if (port instanceof NamedItem)
    {
      return autoOnlyChoices;
    }
    else if (port instanceof GigabitPort)
    {
      // Gigabit port, choices depend on the module
      GigabitPort gigPort = (GigabitPort) port;
      PortModule portModule = gigPort.getModule();
      if (portModule instanceof SfpTxModule)
        return gigabitAllChoices;
      else
        return autoOnlyChoicesE;
    }
    else
    {
      return gigabitSpeedChoices;
    }
  }

  // what are the valid options for the duplex cell editor for this port?
  public String[] getDuplexOptions(String portName)
  {
    AbstractPort port = device.getPort(portName);

    // Same order as getSpeedOptions: fixed "Fa" ports give half/full, other "Fa" ports
    // auto/half/full, NamedItem the single "auto" array, GigabitPort auto/full with an SfpTxModule
    // else auto, and anything else the FastEthernet duplex array.
    if (portName.startsWith("Fa"))
    {
      if (port instanceof FixedFastEthernetPort
        || port instanceof FastEthernetInterface)
        return halfFullChoices;
      else
        return faDuplexChoices;
    }
    if (port instanceof NamedItem)
    {
      return routerSpeedChoices;
    }
    if (port instanceof GigabitPort)
    {
      // Gigabit port, choices depend on the module
      GigabitPort gigPort = (GigabitPort) port;
      PortModule portModule = gigPort.getModule();
      if (portModule instanceof SfpTxModule)
        return autoFullChoices;
      else
        return autoOnlyChoicesF;
    }

    return faDefaultChoices;
  }

  public String[] getSpeedChoices(int row)
  {
    // selectPort must run first because it sets currentRow, which the next line reads.
    selectPort(row);
    return getSpeedOptions(currentRow.portName);
  }

  public String[] getDuplexChoices(int row)
  {
    selectPort(row);
    return getDuplexOptions(currentRow.portName);
  }

  // Platform dependent, overriden in subclasses
  protected ConfigRowSink newRow()
  {
    return new EditableRow(portColumns);
  }

  protected FlowState[] loadPortDefinitions()
  {
    if (versionHelper == null)
      versionHelper = DeviceVersionUtil.forDevice(device);
    PowerDataSource powerHelper = null;

    try
    {
      powerHelper =
        (PowerDataSource) device.getHelper(
          powerDataSourceClass == null ? powerDataSourceClass = loadClass("app.device.PowerDataSource") : powerDataSourceClass,
          this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return null;
    }

    FlowState[] portDefinitions;
    // Unless compareVersion returns -1 for "12.1(11)EA1", definitions come from getRows; on -1
    // they come from getNames. A failed helper lookup returns null before this point.
    if (versionHelper.compareVersion("12.1(11)EA1") != -1)
    {
      portDefinitions = powerHelper.getRows();
    }
    else
    {
      portDefinitions = powerHelper.getNames();
    }
    return portDefinitions;
  }

  protected List buildRows()
  {
    List temporary = super.buildRows();
    if (temporary == null)
      return Collections.EMPTY_LIST;

    List rows = temporary;

    Object tracker = null;
    try
    {
      PowerDataSource powerHelper =
        (PowerDataSource) device.getHelper(
          powerDataSourceClass == null ? powerDataSourceClass = loadClass("app.device.PowerDataSource") : powerDataSourceClass,
          this);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    // A null from loadPortDefinitions yields the empty list, and the rows built by the superclass
    // are dropped.
    FlowState[] portDefinitions = loadPortDefinitions();
    if (portDefinitions == null)
      return Collections.EMPTY_LIST;

    // Definitions are matched to rows by position, so the array needs at least as many entries as
    // there are rows; row i takes its name from getLocalMode and its speed from getPeerMode.
    for (int i = 0; i < rows.size(); i++)
    {
      FlowState source = portDefinitions[i];
      EditableRow row = (EditableRow) rows.get(i);

      // name
      row.setNameCell(source.getLocalMode());
      // speed
      row.setSpeedCell(source.getPeerMode());
      restrictFlowControl(row);
    }

    return rows;
  }

  protected String[] getEditorChoices(int row)
  {
    String[] NO_EDITOR = new String[]
        { "n/a" };
    String[] DEFAULT_EDITOR = new String[]
        { "auto", "never" };

    String tmpName = getPortName(row);
    device.getPort(tmpName);

    // The checks run in order. A default containing "n/a" gives the n/a editor even if it also
    // contains "auto", "auto" or "never" give the auto/never editor, and anything else yields
    // null. For "auto-off" the result is {"auto", "never"}.
    String defaultString = getDefaultValue(row);
    if (defaultString.indexOf("n/a") != -1)
      return NO_EDITOR;
    else if (defaultString.indexOf("auto") != -1
      || defaultString.indexOf("never") != -1)
    {
      return DEFAULT_EDITOR;
    }

    return null;
  }

  // Flow control send stays editable only on Gigabit ports
  protected void restrictFlowControl(EditableRow row)
  {
    // The prefix test is case-sensitive; every row whose name does not start with "Gi" gets a
    // read-only send cell.
    if (row.getName().startsWith("Gi"))
      return;
    
    row.getCell(portColumns.getSendColumn()).setReadOnly(
      true);
  }

  // setup the correct set of flow control selection menu options
  // based on the port name
  public SelectionOptions getColumnSpec(String portName)
  {
    SelectionOptions o = new SelectionOptions();
    
    o.items = flowControlValues;

    // Both branches set flagTwo true and flagThree false; only flagOne differs, being true for
    // "Gi" ports. items is the shared flowControlValues array.
    if (!portName.startsWith("Gi"))
    {
      o.flagTwo = true;
      o.flagThree = false;
      o.flagOne = false;
    }
    else
    {
      o.flagTwo = true;
      o.flagThree = false;
      o.flagOne = true;
    }

    return o;
  }

  public int getRowCount()
  {
    return portColumns.columnCount;
  }

  public void fillTableWithRows(WDTaskTable t)
  {
    if (t == null)
      return;

    t.setColumns(
      portColumns.getColumnTitles(),
      portColumns.buildFlowControlMenu());
    t.setEditableColumns(portColumns.getVisibleFlags());
    t.setFixedColumns(portColumns.getDefaultFlags());

    ComboField selectList = new ComboField(flowControlValues);
    t.setColumnEditor(portColumns.getReceiveColumn(), selectList);
    t.setColumnEditor(portColumns.getSendColumn(), selectList);
    t.setColumnEditor(portColumns.getEnabledColumn(), new StringTextCell());

    t.setColumnLabel(portColumns.getReceiveColumn(), "Flow Ctrl (Receive)");
    t.setColumnLabel(portColumns.getSendColumn(), "Flow Ctrl (Send)");

    // The VLAN and native VLAN editors are set only when the layout reports a column index other
    // than noValue.
    int tmp = portColumns.getVlanColumn();
    if (tmp != portColumns.noValue)
      t.setColumnEditor(tmp, new ComboField(autoNeverValues));

    tmp = portColumns.getNativeVlanColumn();
    if (tmp != portColumns.noValue)
      t.setColumnEditor(tmp, new ComboField(priorityValues));

    t.setColumnEditor(portColumns.getDuplexColumn(), createListEditor());
    // The portfast editor depends on whether the device has the "portfast_trunk" feature.
    t.setColumnEditor(
      portColumns.getPortfastColumn(),
      createCell(device.hasFeature("portfast_trunk")));

    t.setRows(buildRows());
  }

  public void fillTable(WDTaskTable t)
  {
    // Uses the column builder's visible titles and buildSimpleRows instead of the layout, flags
    // and editors that fillTableWithRows applies.
    t.setColumnNames(columnBuilder.getVisibleTitles());
    t.setRows(buildSimpleRows());
  }

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, which the catch (Exception)
	 * handlers in this class do not catch.
	 */
	static Class loadClass(String s)
	{
		try {
			return Class.forName(s);
		}
		catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
