/*
 * Builds the port configuration and status tables with the priority, power and power-state columns
 * always hidden. The constructor reads a list of port names from PortAccess, and ports in that
 * list are held to automatic speed and duplex. loadPortData fills the base class's per-port arrays
 * and three feature-name arrays, and buildRows and buildSimpleRows hand successive entries of
 * those arrays to rows whose name starts with "Lo". Lookup failures are printed rather than
 * thrown, leaving the affected arrays unset.
 */
package app.device;

import java.util.Collections;
import java.util.List;

class PortConfigModel extends FastPortConfigModelBase {

    private Device device;
    private String deviceName;

    private String[] portModes;
    private String[] duplexValues;
    private String[] speedValues;
    private List portNames;
    private PortColumnModel2 layout;

    protected String[] duplexOptions = {"Any", "None", "Symmetric", "Asymmetric"};
    protected String[] speedOptions = {"auto", "half", "full"};
    protected String[] speedChoices = {"auto", "10", "100"};
    protected String[] autoOnly = {"auto"};
    protected String[] autoDuplex = {"auto"};


    public static Logger LOG = Logger.forLevel(2);

    public PortConfigModel(Device device) {
        super(true);

        this.device = device;
        deviceName = device.getPlatformName();

        layout = new PortColumnModel2();
        layout.hidePriority();
        layout.hidePower();

        columnBuilder.hidePowerState();

        PortAccess lPortAccess = null;
        try {
            lPortAccess = (PortAccess) device.lookup(PortAccess.class, this);
        } catch (HelpException ex) {
            // On failure lPortAccess stays null, portNames becomes empty, and every port then gets
            // the full speed and duplex choices.
            ex.printStackTrace();
        }

        portNames = lPortAccess == null ? null : lPortAccess.getLreCpeModels();
        if (portNames == null) {
            portNames = Collections.EMPTY_LIST;
        }
    }

    protected void loadPortData() {

        InterfaceValueProvider lInterfaceValueProvider = null;
        PortfastBase lPortfastBase = null;
        PortAccess lPortAccess = null;
        AbstractFeatureNames lAbstractPortFeatureNames = null;

        try {
            lAbstractPortFeatureNames = (AbstractFeatureNames)
                    device.lookup(AbstractFeatureNames.class, this);
            lPortAccess = (PortAccess) device.lookup(PortAccess.class, this);
            lInterfaceValueProvider = (InterfaceValueProvider) device.lookup(InterfaceValueProvider.class, this);
            lPortfastBase = (PortfastBase) device.lookup(PortfastBase.class, this);
        } catch (HelpException ex) {
            ex.printStackTrace();
            // If any of these four lookups fails, loading stops and none of the arrays below is
            // set.
            return;
        }
        if (device.hasFeature("802Dot1p")) {
            dot1pValues = lInterfaceValueProvider.getShowCommands();
        }
        if (device.hasFeature("tel")) {
            AbstractReportModel lAbstractReportModel = null;
            try {
                lAbstractReportModel = (AbstractReportModel) device.lookup(AbstractReportModel.class, this);
            } catch (HelpException ex) {
                ex.printStackTrace();
            }
            // A failed tel lookup only leaves the tel arrays unset; loading goes on.
            if (lAbstractReportModel != null) {
                telHeaders = lAbstractReportModel.getHeaders();
                telNames = lAbstractReportModel.getNames();
            }
        }

        rawFastStates = lPortfastBase.getPortfastStates();
        interfaceStatuses = lPortAccess.getInterfaceStatuses();
        // Keys, labels and tooltips feed the speed cells, duplex cells and status of "Lo" rows,
        // taken in order.
        portModes = lAbstractPortFeatureNames.getKeys();
        duplexValues = lAbstractPortFeatureNames.getLabels();
        speedValues = lAbstractPortFeatureNames.getTooltips();
    }

    // Ports listed in portNames only offer automatic speed and duplex.
    public String[] getSpeedOptions(String name) {
        if (portNames.contains(name)) {
            return autoDuplex;
        } else {
            return speedChoices;
        }
    }

    public String[] getDuplexOptions(String name) {
        // List.contains matches names exactly; a listed port gets {"auto"}, any other
        // {"auto","half","full"}.
        if (portNames.contains(name)) {
            return autoOnly;
        } else {
            return speedOptions;
        }
    }

    public String[] getEditorChoices(int row) {

        return null;
    }

    public String[] getSpeedChoices(int row) {
        // selectPort sets currentRow, so it must come before portName is read.
        selectPort(row);
        return getSpeedOptions(currentRow.portName);
    }

    public String[] getDuplexChoices(int row) {
        selectPort(row);
        return getDuplexOptions(currentRow.portName);
    }

    protected ConfigRowSink newRow() {
        // Rows share layout, so cell positions follow the hidden columns.
        return new PortRowSetter(layout);
    }

    public List buildRows() {
        List rowList = super.buildRows();

        if (rowList == null) {
            // A null list from the base is returned as null.
            return null;
        }

        int padCounter = 0;
        for (int i = 0; i < rowList.size(); ++i) {
            PortRowSetter pr = (PortRowSetter) rowList.get(i);
            String name = pr.getName();

            // Every row's name cell is set to "NA" and its flow-control cell marked required.
            pr.setNameCell("NA");
            pr.cellAt(layout.getFlowControlValue()).setRequired(true);

            // Each "Lo" row takes the next entry: for rows Fa0/1, Lo0/1, Lo0/2, Lo0/1 gets
            // portModes[0] and Lo0/2 gets portModes[1], while Fa0/1 gets "NA"; portModes and
            // duplexValues must hold one entry per "Lo" row.
            if (name.startsWith("Lo")) {
                pr.setSpeedCell(portModes[padCounter]);
                pr.setDuplexCell(duplexValues[padCounter]);
                ++padCounter;

            } else {
                pr.setSpeedCell("NA");
                pr.setDuplexCell("NA");
            }
        }
        return rowList;
    }

    public int getRowCount() {
        // Returns the layout's count of shown columns.
        return layout.getVisibleCount();
    }

    public SelectionOptions getColumnSpec(String columnName) {

        SelectionOptions options = new SelectionOptions();
        // Every column gets the same options, with flagThree set.
        options.flagThree = true;


        return options;
    }

    public void fillTableWithRows(WDTaskTable aTable) {

        if (aTable == null) {
            return;
        }

        aTable.setColumnNames(layout.getColumnNames());
        aTable.setEditableColumns(layout.getEditableFlags());
        aTable.setFixedColumns(layout.getSelectableFlags());
        ComboField list = new ComboField(duplexOptions);
        aTable.setColumnEditor(layout.getFlowControlValue(), list);
        aTable.setColumnEditor(layout.getEnabledColumn(), new StringTextCell());

        int iEditIndex = layout.getVlanColumn();
        // Editors are set only for columns the layout reports as shown.
        if (iEditIndex != layout.noValue) {
            aTable.setColumnEditor(iEditIndex, new ComboField(autoNeverValues));
        }
        iEditIndex = layout.getNativeVlanColumn();
        if (iEditIndex != layout.noValue) {
            aTable.setColumnEditor(iEditIndex,
                    new ComboField(priorityValues));
        }
        aTable.setColumnEditor(layout.getDuplexColumn(), createListEditor());

        aTable.setColumnEditor(layout.getPortfastColumn(), createCell(device.hasFeature("portfast_trunk")));


        // Rows are added after all editors are set.
        aTable.setRows(buildRows());
    }

    public List buildSimpleRows() {
        List rowList = super.buildSimpleRows();

        if (rowList == null) {
            return Collections.EMPTY_LIST;
        }

        // A separate counter from buildRows, so status values also start at speedValues[0] for the
        // first "Lo" row, matched by alias.
        int padCounter = 0;
        for (int i = 0; i < rowList.size(); ++i) {
            PortConfigRow pr = (PortConfigRow) rowList.get(i);
            String name = pr.getAlias();

            if (name.startsWith("Lo")) {
                pr.setStatus(speedValues[padCounter]);
                ++padCounter;
            } else {
                pr.setStatus("NA");
            }
        }
        return rowList;
    }


    public void fillTable(WDTaskTable aTable) {
        // Titles come from the base columnBuilder, whose power-state column the constructor hid.
        aTable.setColumnNames(columnBuilder.getVisibleTitles());
        aTable.setRows(buildSimpleRows());
    }

}
