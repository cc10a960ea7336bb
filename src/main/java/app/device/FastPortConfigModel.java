/*
 * Builds the port configuration and status tables for a device. The constructor hides the priority
 * and power columns when the device lacks the matching feature, loadPortData fills per-port arrays
 * from device lookups, and the per-port getters read those arrays by port index, so they need
 * loadPortData to have run. fillTableWithRows sets titles, editable and fixed flags and per-column
 * editors from ColumnLayout before adding the rows from buildRows; fillTable fills the status
 * table from the base class's columnBuilder and simple rows. Speed and duplex choices depend on
 * the port's name prefix and type.
 */
package app.device;

import java.util.Collections;
import java.util.List;

class FastPortConfigModel extends BasePortTableModel {

    private Device device;
    private String deviceName;
    private ColumnLayout columnLayout;
    protected String[] duplexOptions = {"Any", "None", "Symmetric", "Asymmetric"};
    protected String[] speedOptions = {"auto", "half", "full"};
    /**
     * Shares the speedOptions array, so a change to one shows in both.
     */
    protected String[] fullOptions = speedOptions;
    protected String[] autoSpeedOptions = {"auto", "10", "100"};
    protected String[] autoOnly = {"auto"};
    protected String[] autoDuplexOptions = {"auto", "half", "full"};
    protected String[] autoOnlyValues = {"auto"};
    protected String[] halfFullOptions = {"half", "full"};
    protected String[] speed100Options = {"100"};

    private String[] showCommands;
    private String[] reportNames;
    private String[] reportHeaders;
    private String[] helpTextValues;
    private String[] notesValues;
    private String[] interfaceNames;
    private String[] portDescriptions;
    private String[] portEnabledStates;
    private String[] portDuplexModes;
    private String[] portSpeeds;
    private String[] portfastStates;
    private String[] portKeys;
    private String[] portStates;
    private String[] actualDuplexModes;
    private String[] actualSpeeds;
    private static Logger LOG = Logger.forLevel(2);

    public FastPortConfigModel(Device device) {


        this.device = device;
        deviceName = device.getPlatformName();

        columnLayout = new ColumnLayout();

        // Priority is hidden first, so its shift of the power position happens while power is
        // still shown; a device lacking both features ends with seven visible columns.
        if (!device.hasFeature("802Dot1p")) {
            columnLayout.hidePriority();
        }

        if (!device.hasFeature("tel")) {
            columnLayout.hidePower();
            // The status table drops its power-state column too.
            columnBuilder.hidePowerState();
        }

    }

    protected void loadPortData() {

        // Priority values are read only with this feature; otherwise showCommands stays null and
        // getExtraNote returns null.
        if (device.hasFeature("802Dot1p")) {
            InterfaceValueProvider lInterfaceValueProvider = null;
            try {
                lInterfaceValueProvider = (InterfaceValueProvider) device.lookup(InterfaceValueProvider.class, this);
            } catch (Exception e) {
                // Each failed lookup caught here is rethrown wrapped in an IllegalStateException,
                // stopping the load.
                throw new IllegalStateException(e);
            }
            showCommands = lInterfaceValueProvider.getShowCommands();
        }

        if (device.hasFeature("tel")) {
            AbstractReportModel lAbstractReportModel = null;
            try {
                lAbstractReportModel = (AbstractReportModel) device.lookup(AbstractReportModel.class, this);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            reportNames = lAbstractReportModel.getNames();
            reportHeaders = lAbstractReportModel.getHeaders();

        }

        PortAccess lPortAccess = null;
        try {
            lPortAccess = (PortAccess) device.lookup(PortAccess.class,
                    this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }


        interfaceNames = lPortAccess.getInterfaceNames();
        for (int i = 0; i < interfaceNames.length; i++) {
            // Names are normalised in place, so getPortName and the speed and duplex choices see
            // the normalised form.
            interfaceNames[i] = InterfaceNames.normalize(interfaceNames[i]);
        }

        portDescriptions = lPortAccess.getPortDescriptions();
        portEnabledStates = lPortAccess.getPortEnabledStates();
        portDuplexModes = lPortAccess.getPortDuplexModes();
        portSpeeds = lPortAccess.getPortSpeeds();

        PortfastBase lPortfastBase = null;
        try {
            lPortfastBase = (PortfastBase) device.lookup(PortfastBase.class,
                    this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        portfastStates = lPortfastBase.getPortfastStates();


        PowerDataSource lPowerDataSource = null;
        try {
            lPowerDataSource = (PowerDataSource) device.lookup(PowerDataSource.class,
                    this);
        } catch (HelpException ex) {
            throw new IllegalStateException(ex);
        }
        portKeys = lPowerDataSource.getKeys();

        actualDuplexModes = lPortAccess.getActualDuplexModes();
        actualSpeeds = lPortAccess.getActualSpeeds();
        portStates = lPortAccess.getPortStates();

    }

    /**
     * @param port the interface name
     * @return the options that can be on the speed column; fixed Fast Ethernet ports only offer 100
     */
    public String[] getSpeedOptions(String port) {
        // Fa names on a FastEthernetInterface or FixedFastEthernetPort give {"100"}, other Fa
        // names {"auto","10","100"}, and every other name {"auto"}.
        AbstractPort abstractPort = device.findPort(port);
        if (port.startsWith("Fa")) {
            if (abstractPort instanceof FastEthernetInterface || abstractPort instanceof FixedFastEthernetPort) {
                return speed100Options;
            }
            return autoSpeedOptions;
        }
        return autoOnlyValues;
    }

    /**
     * @param row the table row
     * @return the choices matching the row's current value, or null if none apply
     */
    public String[] getEditorChoices(int row) {
        String NA[] = {"n/a"};
        String auto_never[] = {"auto", "never"};
        String port = getPortName(row);
        device.findPort(port);
        // The value comes from reportNames, so without the tel feature it is null and no choices
        // apply.
        String value = getDefaultValue(row);
        if (value == null) {
            return null;
        }
        // "n/a" is tested first, so a value holding both "n/a" and "auto" gets {"n/a"}.
        if (value.indexOf("n/a") != -1) {
            return NA;
        } else if (value.indexOf("auto") != -1 || value.indexOf("never") != -1) {
            return auto_never;
        }
        return null;
    }


    public String[] getDuplexOptions(String namePort) {
        AbstractPort abstractPort = device.findPort(namePort);
        // Fa ports offer half and full when fixed or FastEthernetInterface, else auto, half and
        // full.
        if (namePort.startsWith("Fa")) {
            if (abstractPort instanceof FastEthernetInterface || abstractPort instanceof FixedFastEthernetPort) {
                return halfFullOptions;
            }
            return speedOptions;
        }

        // Other ports that are NamedItems offer auto, half and full only with a GbicCxModule
        // transceiver, else auto alone; any remaining port, including a null result from findPort,
        // gets fullOptions.
        if (abstractPort instanceof NamedItem) {
            NamedItem nextPort = (NamedItem) abstractPort;
            Transceiver transceiver = null;
            if (nextPort != null) {
                transceiver = nextPort.getTransceiver();
            }
            if (transceiver != null && transceiver instanceof GbicCxModule) {
                return autoDuplexOptions;
            }
            return autoOnly;
        }
        return fullOptions;
    }

    protected String[] getSpeedChoices(int row) {
        return getSpeedOptions(getPortName(row));
    }

    protected String[] getDuplexChoices(int row) {
        return getDuplexOptions(getPortName(row));
    }

    protected ConfigRowSink newRow() {
        // Rows share columnLayout, so their cells land at positions already shifted by the hidden
        // columns.
        return new PortRow2(columnLayout);
    }

    protected int getPortCount() {
        return interfaceNames.length;
    }

    protected String getPortName(int portid) {
        return interfaceNames[portid];
    }

    protected String getPortDescription(int portid) {
        return portDescriptions[portid];
    }

    protected String getSpeed(int portid) {
        return portSpeeds[portid];
    }

    protected String getPortfastState(int portid) {
        return toEnabledText(portfastStates[portid]);
    }

    protected String getTrunkVlans(int portid) {
        return portDuplexModes[portid];
    }

    protected boolean isEnabled(int portid) {
        // "checked" in any case counts as enabled; every other value is disabled.
        return portEnabledStates[portid].equalsIgnoreCase("checked");
    }

    protected String getDefaultValue(int portid) {
        // reportNames is set only when the tel feature is present.
        if (reportNames == null) {
            return null;
        }
        return reportNames[portid];
    }

    protected String getExtraNote(int portid) {
        if (showCommands == null) {
            return null;
        }
        return showCommands[portid];

    }

    protected String getPortType(int portid) {
        return portStates[portid];
    }

    protected String getAllowedVlans(int portid) {
        return actualDuplexModes[portid];
    }

    protected String getOperSpeed(int portid) {
        return actualSpeeds[portid];
    }

    protected String getAltDefault(int portid) {
        if (reportHeaders == null) {
            return null;
        }
        return reportHeaders[portid];
    }

    protected String getHelpText(int portid) {
        if (helpTextValues == null) {
            return null;
        }
        return helpTextValues[portid];
    }

    protected String getNote(int portid) {
        if (notesValues == null) {
            return null;
        }
        return notesValues[portid];
    }

    protected List buildRows() {
        // A null list from the base becomes the shared immutable empty list.
        List rowList = super.buildRows();

        if (rowList == null) {
            return Collections.EMPTY_LIST;
        }

        for (int i = 0; i < rowList.size(); ++i) {
            PortRow2 pr = (PortRow2) rowList.get(i);

            // Row i takes portKeys[i], so rows must follow the port order and portKeys must cover
            // every row.
            pr.setStatus(portKeys[i]);
            String name = pr.getName();
            // Any name containing "Fa", e.g. "FastEthernet0/1", gets its flow-control cell marked
            // required.
            if (name.indexOf("Fa") != -1) {
                pr.cellAt(columnLayout.getStatusIndex()).setRequired(true);
            }
        }
        return rowList;
    }

    public int getRowCount() {
        // ColumnLayout.getColumnSpan always returns 1.
        return columnLayout.getColumnSpan();
    }

    public SelectionOptions getColumnSpec(String columnName) {
        SelectionOptions options = new SelectionOptions();

        // Column names containing "Fa" only get flagThree; the rest also get duplexOptions as
        // items with flagOne and flagTwo cleared.
        if (columnName.indexOf("Fa") != -1) {
            options.flagThree = true;
            return options;
        }

        options.items = duplexOptions;
        options.flagTwo = false;
        options.flagThree = true;
        options.flagOne = false;

        return options;
    }

    public void fillTableWithRows(WDTaskTable aTable) {

        if (aTable == null) {
            return;
        }

        // Titles, editable and fixed flags all come from the same packed ColumnLayout, so they
        // line up after hidden columns.
        aTable.setColumnNames(columnLayout.getVisibleTitles());
        aTable.setEditableColumns(columnLayout.getVisibleFlags());
        aTable.setFixedColumns(columnLayout.getDefaultFlags());

        ComboField list = new ComboField(duplexOptions);
        aTable.setColumnEditor(columnLayout.getStatusIndex(), list);

        aTable.setColumnEditor(columnLayout.getEnabledColumn(),
                new StringTextCell());
        aTable.setColumnEditor(columnLayout.getDuplexColumn(), createListEditor());

        // The power and priority positions are NONE once hidden, so their editors are set only for
        // shown columns.
        int iEditIndex = columnLayout.getVlanColumn();
        if (iEditIndex != columnLayout.NONE) {
            aTable.setColumnEditor(iEditIndex, new ComboField(super.autoNeverValues));
        }


        iEditIndex = columnLayout.getNativeVlanColumn();
        if (iEditIndex != columnLayout.NONE) {
            aTable.setColumnEditor(iEditIndex, new ComboField(super.priorityValues));
        }

        aTable.setColumnEditor(columnLayout.getPortfastColumn(), createCell(device.hasFeature("portfast_trunk")));

        // Rows are set last, after every column editor.
        aTable.setRows(buildRows());

    }

    public void fillTable(WDTaskTable aTable) {
        // The status table uses columnBuilder's titles, not ColumnLayout's.
        aTable.setColumnNames(columnBuilder.getVisibleTitles());
        aTable.setRows(buildSimpleRows());
    }
}
