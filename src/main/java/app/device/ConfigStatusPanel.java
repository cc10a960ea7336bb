/*
 * Shows a port window's settings on two tabs: an editable configuration table with a Describe
 * button, and a read-only runtime status table under power labels. buildComponents must run first,
 * since the load, save and selection handlers use the tables, button and formatter it creates. On
 * load the power labels are set from the device and refreshStatus refills both tables. On save
 * each changed row is written through InterfaceRowWriter and kept as pending, and after the next
 * refill applyPendingRows turns the pending rows into a change view on the event dispatch thread.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

class ConfigStatusPanel extends BasePanel {

    private String title;
    private String statusTitle;
    private WDTaskTable configTable;
    private WDTaskTable statusTable;
    private TabbedSectionPane tabbedPane;
    protected LabelCell powerRemaining;
    protected LabelCell powerConsumed;
    protected DeviceAware deviceProvider;
    /**
     * Rows saved by the last onSequenceSave, kept until a refill reports them.
     */
    private List pendingRows;
    /**
     * Set by a save with changes and cleared once pending rows are handled or found empty.
     */
    private boolean refreshPending;
    private LabeledButton describeButton;
    private PortDataSource portInfoFormatter;
    private final PortWindow pw;

    public ConfigStatusPanel(PortWindow aPw, AppContext cxt, DeviceAware deviceProvider) {
        super(cxt);
        pw = aPw;
        title = "Configuration Settings";
        statusTitle = "Runtime Status";
        configTable = null;
        statusTable = null;
        tabbedPane = null;
        // Initial text, replaced in onSequenceLoad when the device has the power feature and
        // reports values.
        powerRemaining = new LabelCell("  Power Remaining: 999W ");
        powerConsumed = new LabelCell("   Power Consumed: 999W ");
        refreshPending = false;
        describeButton = null;
        portInfoFormatter = null;
        this.deviceProvider = deviceProvider;
    }

    public void buildComponents() {

        tabbedPane = new TabbedSectionPane();
        add(tabbedPane);


        describeButton = new LabeledButton("Describe");
        describeButton.setVariant(3);
        describeButton.addListener((CellEventListener) this);

        configTable = new WDTaskTable(device, new ArrayList());
        configTable.setSelectionMode(1);
        configTable.setHelpId("portdg");
        statusTable = new WDTaskTable(device, new ArrayList());
        statusTable.setSelectionMode(2);

        configTable.setSelectionMode(1);
        statusTable.setSelectionMode(2);
        statusTable.setEditable(false);

        configTable.addButton(describeButton);

        FieldGroup gb = new FieldGroup();
        FieldGroup gs = new FieldGroup();
        gb.add(configTable);

        FieldGroup ps = new FieldGroup(6);
        ps.add(powerConsumed);
        ps.add(powerRemaining);
        gs.add(ps);
        gs.add(statusTable);

        tabbedPane.addPanel(gb, title);
        tabbedPane.addPanel(gs, statusTitle);


        // The panel itself handles load, save and cell events for the sequence and the
        // configuration table.
        setSequenceListener(this);
        configTable.addCellListener(this);
        portInfoFormatter =
                new PortDataSource(context);


    }

    public void onSequenceLoad(BaseComponent2 cmpnt) {

        Device devs = (Device) deviceProvider.getDevice();
        // The power labels show only on devices with this feature; a failed lookup is printed and
        // leaves the labels' earlier text.
        if (devs.hasFeature("power_oversubscription")) {
            powerRemaining.setVisibleSafely(true);
            powerConsumed.setVisibleSafely(true);
            PortInfoBase pia = null;
            try {
                pia = (PortInfoBase) devs.lookup(PortInfoBase.class, this);

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pia != null) {
                powerRemaining.setTextSafely(new StringBuffer().append("  Power Remaining: ").append(pia.getStates()).append("W ").toString());
                powerConsumed.setTextSafely(new StringBuffer().append("  Power Consumed: ").append(pia.getNames()).append("W ").toString());
            }
        } else {
            powerRemaining.setVisibleSafely(false);
            powerConsumed.setVisibleSafely(false);
        }
        refreshStatus(devs);

        // Column 0 of both tables gets an editor built from the freshly loaded device.
        configTable.setColumnEditor(0, portInfoFormatter.format(devs));
        statusTable.setColumnEditor(0, portInfoFormatter.format(devs));
    }

    public void onCellAdded(BaseComponent2 cmpnt) {
        if (cmpnt.equals(describeButton)) {
            // One selected row opens the single-port detail panel; none or several open the
            // multi-port panel.
            if (configTable.getSelectedCount() == 1) {
                openPanel(new SinglePortDetailPanel(device, configTable));
            } else {
                openPanel(new MultiPortDetailPanel(device, configTable));
            }
        }
    }


    public boolean onSequenceSave(BaseComponent2 cmpnt) {

        // No changes means nothing to write; the save still reports success.
        if (!configTable.isChanged()) {
            return true;
        } else {
            Device dev = (Device) pw.getDevice();
            InterfaceRowWriter writer = new InterfaceRowWriter(dev);
            int j = 1;

            pendingRows = configTable.getChangedRows();
            Iterator cit = pendingRows.iterator();
            while (cit.hasNext()) {
                ConfigRowSink r = (ConfigRowSink) cit.next();
                r.accept(writer);
            }
            // The pending list and flag wait for the next refreshStatus, which hands them to
            // applyPendingRows.
            refreshPending = true;
            startAsync();
            return true;
        }
    }

    // Runs on the event dispatch thread once saved rows are waiting to be reported.
    private void applyPendingRows() {
        if (!refreshPending) {
            return;
        }

        if (pendingRows == null || pendingRows.size() == 0) {
            refreshPending = false;
            return;
        }

        // Off the event dispatch thread the work is re-posted through invokeLater and the flag
        // stays set for that later run.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeLater(new PortWindowRefresher(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }

        refreshPending = false;

        // The tracker is built from the refilled configuration rows and each pending row visits
        // it; a null change view opens nothing.
        PortChangeTracker rsp = new PortChangeTracker(configTable.getRows());
        Iterator i = pendingRows.iterator();
        while (i.hasNext()) {
            ConfigRowSink r = (ConfigRowSink) i.next();
            r.accept(rsp);
        }
        BasePage bp = rsp.getChangeView(device);
        if (bp != null) {
            openPanel(bp);
        }
    }

    public void onCellRemoved(BaseComponent2 cmpnt) {

        if (cmpnt.equals(configTable)) {
            // Describe is enabled only while at least one row is selected and no cell is being
            // edited.
            describeButton.onEnabled(configTable.getSelectedCount() > 0 && !configTable.isEditing());
        }
    }

    /**
     * Both tables are cleared before they are refilled. A failure while filling is printed, and
     * pending rows are still applied. One refresh at a time: Apply loads the window, its device
     * list's choice and this panel's own save each start one, and the power helper reads anew.
     */
    private synchronized void refreshStatus(Device devs) {
        devs.getPlatformName();
        BasePortTableModel pi = PortWindow.getPortModel(pw).createPortTask(devs);
        try {
            configTable.clearRows();
            statusTable.clearRows();
            pi.fillTableWithRows(configTable);
            pi.fillTable(statusTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the refill, so the change tracker reads the reloaded configuration rows.
        applyPendingRows();
    }

    /**
     * Static entry to the private applyPendingRows for code in this package.
     */
    static void applyPending(ConfigStatusPanel p) {
        p.applyPendingRows();
    }
}
