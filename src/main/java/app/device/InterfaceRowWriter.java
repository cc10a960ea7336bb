/*
 * Acts as a visitor over table row types and writes their edited cells back to the device through
 * helper objects. Each visit method gets the PowerDataSource helper, converts the row name to
 * display form, runs writeRowSettings for the columns common to all rows, and then writes the
 * flow-control columns of that row type. writeRowSettings takes each column index from the row's
 * PortColumns, skips -1, and calls a setter only for cells whose isChanged is true, so unedited
 * values are not written.
 */
package app.device;

class InterfaceRowWriter implements SwitchVisitor
{

	Device device;
	String platformName;
	/**
	 * Shared by all three visit methods. The row must also be a TableRowBase, since cells are read
	 * through that cast.
	 */
	private void writeRowSettings(ConfigRowSink row, PortColumns cols)
	{
		PowerDataSource interfaceHlpr = null;
		PortAccess portaccess = null;
		InterfaceValueProvider vlanProvider = null;
		PortfastBase portfast = null;
		try
		{
			// Helpers are fetched before any cell is read; a HelpException stops the whole row and
			// is rethrown unchecked.
			interfaceHlpr = (PowerDataSource) device.getHelper(cachedPowerDataSourceClass == null ? (cachedPowerDataSourceClass = loadClass("app.device.PowerDataSource")) : cachedPowerDataSourceClass, this);
			vlanProvider = (InterfaceValueProvider) device.getHelper(cachedInterfaceValueProviderClass == null ? (cachedInterfaceValueProviderClass = loadClass("app.device.InterfaceValueProvider")) : cachedInterfaceValueProviderClass, this);
			portfast = (PortfastBase) device.getHelper(cachedPortfastBaseClass == null ? (cachedPortfastBaseClass =  loadClass("app.device.PortfastBase")) : cachedPortfastBaseClass, this);
			portaccess = (PortAccess) device.getHelper(cachedPortAccessClass == null ? (cachedPortAccessClass = loadClass("app.device.PortAccess")) : cachedPortAccessClass, this);
		}
		catch(HelpException he)
		{
			throw new RuntimeException(he);
		}
		TableRowBase trow = (TableRowBase) row;
		// Setters receive the display form of the row name.
		String name = InterfaceNames.toDisplay(row.getName());
		int col = 0;
		col = cols.getEnabledColumn();
		WDTaskTableCell cell;
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
				// The enabled column's value is written with setDescription. Further down, the
				// duplex column goes to setShutdown and the trunk column goes to setDuplex.
				portaccess.setDescription(name, (String)cell.getValue());
			}
		}
		col = cols.getDuplexColumn();
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
				portaccess.setShutdown(name, (String)cell.getValue());
			}
		}
		col = cols.getSpeedColumn();
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
				portaccess.setSpeed(name, (String)cell.getValue());
			}
		}
		col = cols.getTrunkColumn();
		if (col != -1)
		{
		    cell = trow.getCell(col);
		    if (cell.isChanged())
		    {
				portaccess.setDuplex(name, (String)cell.getValue());
		    }
		}
		col = cols.getPortfastColumn();
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
				String state = (String)cell.getValue();
				// For example, with portfast_trunk the value "enable" becomes "Trunk". Otherwise
				// "enable" becomes "enabled", "disable" becomes "disabled", and an empty choice
				// stays empty.
				if (device.hasFeature("portfast_trunk") && state.equals("enable"))
				{
					state = "Trunk";
				}
				else
				{
					if (state.length() != 0)
					{
						state += 'd';
					}
				}
				portfast.applyPortfast(name, state);
			}
		}
		col = cols.getVlanColumn();
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
				AbstractReportModel vlans = null;
				try
				{
					// The report helper is fetched only when this column has changed.
					vlans = (AbstractReportModel) device.getHelper(cachedAbstractReportModelClass == null ? (cachedAbstractReportModelClass =  loadClass("app.device.AbstractReportModel")) : cachedAbstractReportModelClass, this);
				}
				catch(HelpException e)
				{
					throw new RuntimeException(e);
				}
				vlans.formatLabel(name, (String)cell.getValue());
			}
		}

		// The native VLAN column value is passed to setInterfaceValue.
		col = cols.getNativeVlanColumn();
		if (col != -1)
		{
			cell = trow.getCell(col);
			if (cell.isChanged())
			{
			    vlanProvider.setInterfaceValue(name, (String)cell.getValue());
			}
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, so the cached-class expressions need no
	 * checked exception handling.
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
	 * Filled on first use and shared by all instances.
	 */
	static Class cachedPowerDataSourceClass;
	static Class cachedInterfaceValueProviderClass;
	static Class cachedPortfastBaseClass;
	static Class cachedPortAccessClass;
	static Class cachedAbstractReportModelClass;

	public InterfaceRowWriter(Device device)
	{
		this.device = device;
		platformName = device.getPlatformName();
	}

	public void visit(PortRow2 row)
	{
		PowerDataSource interfaceHlpr = null;
		try
		{
			// Unlike in writeRowSettings, a HelpException here is only printed, and processing of
			// the row goes on.
			interfaceHlpr = (PowerDataSource) device.getHelper(cachedPowerDataSourceClass == null ? (cachedPowerDataSourceClass = loadClass("app.device.PowerDataSource")) : cachedPowerDataSourceClass, this);
		}
		catch(HelpException he)
		{
			he.printStackTrace();
		}
		String name = InterfaceNames.toDisplay(row.getName());
	    ColumnLayout cols = row.settings;

		// The common columns are written through the row's columns field, while the status column
		// index comes from its settings.
		writeRowSettings(row, row.columns);
//		Setting the STATUS:
        int col = cols.getStatusIndex();
        // NONE marks a layout without a status column.
        if (col != cols.NONE)
        {
			WDTaskTableCell cell = row.getCell(col);
			if (cell.isChanged())
			{
		    	interfaceHlpr.setFlowControl(name, (String)cell.getValue());
			}
        }
	}

	public void visit(EditableRow row)
	{
		PowerDataSource interfaceHlpr = null;
		try
		{
			interfaceHlpr = (PowerDataSource) device.getHelper(cachedPowerDataSourceClass == null ? (cachedPowerDataSourceClass = loadClass("app.device.PowerDataSource")) : cachedPowerDataSourceClass, this);
		}
		catch(HelpException he)
		{
			he.printStackTrace();
		}

		String name = InterfaceNames.toDisplay(row.getName());
		PortColumnLayout cols = row.layout;
		writeRowSettings(row, row.layout);
	    // noValue marks a missing receive or send column.
	    int col = cols.getReceiveColumn();
		WDTaskTableCell cell;
		if (col != cols.noValue)
		{
		    cell = row.getCell(col);
		    if (cell.isChanged())
		    {
		      interfaceHlpr.setFlowReceive(name, (String)cell.getValue());
		    }
		}
		col = cols.getSendColumn();
		if (col != cols.noValue)
		{
			cell = row.getCell(col);
			if (cell.isChanged())
			{
				interfaceHlpr.setFlowSend(name, (String)cell.getValue());
			}
		}
	}

	public void visit(PortRowSetter row)
	{
		PowerDataSource interfaceHlpr = null;
		try
		{
			interfaceHlpr = (PowerDataSource) device.getHelper(cachedPowerDataSourceClass == null ? (cachedPowerDataSourceClass = loadClass("app.device.PowerDataSource")) : cachedPowerDataSourceClass, this);
		}
		catch(HelpException he)
		{
			he.printStackTrace();
		}
		String name = InterfaceNames.toDisplay(row.getName());
		PortColumnModel2 cols = row.columns;

		writeRowSettings(row, row.columns);
	    // The flow-control column is written only when the layout has one and its cell changed.
	    int col = cols.getFlowControlValue();
	    if (col != cols.noValue)
	    {
			WDTaskTableCell cell = row.getCell(col);
			if (cell.isChanged())
			{
			    interfaceHlpr.setFlowControl(name, (String)cell.getValue());
			}
	    }
	}
}
