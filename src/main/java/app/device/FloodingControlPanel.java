/*
 * Builds a page whose device list drives a tab pane: choosing a device makes both tabs load, and
 * the tabs reach the page's private fields through the static accessors below. The storm-control
 * tab turns the device's port names and suppression levels into table rows and, on save, sends
 * each edited level as a separate command. The suppressing flag is set through setSuppressing
 * while the tabs load, and is checked and cleared right after that load.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Port > Flooding Control: for the chosen device, the storm-control (suppression) levels of its
 * ports, and in a second tab (UnknownMacsDialog) which ports receive unknown unicast and
 * multicast frames.
 */
public class FloodingControlPanel extends BasePage
{
    private Network devices;
    private TabbedSectionPane tabs;
    private StormControlTab stormTab;
    /** Set by a tab whose device refused a read command; the page then warns once. */
    private boolean suppressing;

    public FloodingControlPanel(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("Flooding Control");
        setHelpId("fldctl");
        devices = new Network(context);
        devices.setMenuPath(">Port>Flooding Control...");
        // Registering the page as listener is what makes onCellUpdated run when the user picks a
        // device.
        devices.addListener(this);
        addComponent(devices);
        tabs = new TabbedSectionPane();
        addComponent(tabs);
        stormTab = new StormControlTab(this, context);
        tabs.addGroup(stormTab);
        tabs.addGroup(new UnknownMacsDialog(this, context, null));
    }

    /** A device was chosen: the tabs read it. */
    public void onCellUpdated(BaseComponent2 c)
    {
        // Events from other components, and a cleared selection, load nothing.
        if (c != devices || devices.getDevice() == null) {
            return;
        }
        tabs.onLoad();
        // Checked only after onLoad because the tabs set the flag during that load; clearing it
        // first means the next selection starts without a warning unless a tab sets it again.
        if (suppressing) {
            suppressing = false;
            showWarning("The software version of the selected switch does not support some of the CLI commands"
                + " in read-only mode for this window.\n You must have read-write access to this switch to display"
                + " complete information in this window.");
        }
    }

    /**
     * These static accessors give the nested tabs the page's device list, flag and storm tab.
     */
    static Network getControlPanel(FloodingControlPanel p)
    {
        return p.devices;
    }

    static void setSuppressing(FloodingControlPanel p, boolean on)
    {
        p.suppressing = on;
    }

    static StormControlTab getSuppressionLevelTable(FloodingControlPanel p)
    {
        return p.stormTab;
    }

    /** The storm-control tab: each port's broadcast, multicast and unicast suppression level (%). */
    static class StormControlTab extends BasePage
    {
        /**
         * TYPES[t] names the level in table column t+1, so editing column 2 (t = 1) sends
         * "multicast".
         */
        private static final String[] TYPES = { "broadcast", "multicast", "unicast" };
        private final FloodingControlPanel owner;
        private WDTaskTable table;
        private Device device;
        private List names = new ArrayList();

        StormControlTab(FloodingControlPanel owner, AppContext context)
        {
            super(context);
            this.owner = owner;
        }

        public void buildComponents()
        {
            setTitle("Storm Control");
            table = new WDTaskTable(context, new String[] {
                "Interface", "Broadcast Level (%)", "Multicast Level (%)", "Unicast Level (%)" });
            table.setSelectionMode(2);
            table.setHelpId("fldctl");
            // Only the three level columns can be edited, while the interface column keys each
            // row.
            table.setEditableColumns(new boolean[] { false, true, true, true });
            table.setKeyColumns(new boolean[] { true, false, false, false });
            table.addSequenceListener(this);
            addComponent(table);
        }

        private SwitchPortSettings settings(Device d) throws HelpException
        {
            return (SwitchPortSettings)d.getService(agr.class, this);
        }

        /** The port names of d as this tab lists them (read from d when the tab shows another device). */
        List forDevice(Device d) throws Exception
        {
            // Compared by identity, so the names are read again only when a different device
            // object is passed.
            if (d != device) {
                device = d;
                names = java.util.Arrays.asList(settings(d).getInterfaceNames());
            }
            return names;
        }

        public void onSequenceLoad(BaseComponent2 c) throws Exception
        {
            // Stored here because onSequenceSave later sends its commands to this same device.
            device = getControlPanel(owner).getDevice();
            if (device == null) {
                return;
            }
            SwitchPortSettings s = settings(device);
            String[] ports = s.getInterfaceNames();
            Float[][] levels = s.getSuppressionLevels();
            names = java.util.Arrays.asList(ports);
            List rows = new ArrayList();
            // The row count is the shorter of the two arrays: 24 names with 26 level rows give 24
            // rows.
            for (int i = 0; i < ports.length && i < levels.length; i++) {
                WDTaskTableCell[] cells = new WDTaskTableCell[4];
                cells[0] = new LabelCell(ports[i]);
                for (int t = 0; t < 3; t++) {
                    // A null level shows as an empty cell; each levels[i] must hold at least three
                    // entries.
                    cells[t + 1] = new StringTextCell("", 6, levels[i][t] == null ? "" : levels[i][t].toString());
                }
                rows.add(new TableRowBase(cells));
            }
            table.setRows(rows);
        }

        /** Sends the changed levels of each row; the first refusal stops. */
        public boolean onSequenceSave(BaseComponent2 c) throws Exception
        {
            SwitchPortSettings s = settings(device);
            for (Iterator i = table.getChangedRows().iterator(); i.hasNext();) {
                TableRowBase row = (TableRowBase)i.next();
                for (int t = 0; t < 3; t++) {
                    // Unchanged cells send nothing, so a row with one edited level costs one
                    // command.
                    if (!row.getCell(t + 1).isChanged()) {
                        continue;
                    }
                    String reply = s.setStormControlLevel((String)row.getValue(0), TYPES[t],
                        String.valueOf(row.getCell(t + 1).getValue()));
                    // On a refused reply that cell is marked failed and saving stops; commands
                    // already sent for earlier cells stay applied and those cells stay marked
                    // successful.
                    if (!checkResponse(reply)) {
                        table.setCellResult(row, false, t + 1, reply);
                        showError(reply);
                        return false;
                    }
                    table.setCellResult(row, true, t + 1, null);
                }
            }
            // Reached only when every command sent was accepted.
            table.setResult(true, null);
            return true;
        }
    }
}
