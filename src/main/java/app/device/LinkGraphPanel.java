/*
 * A graph panel that polls and charts traffic statistics for one switch port. A PortDataSource
 * lists devices, and the first port it yields chooses the starting switch and port, replacing a
 * stack member with its logical stack. After that, the GraphChooser selects the switch and port
 * the poller reads, and the Data combo selects which statistic it charts. The poll interval comes
 * from a cluster property.
 */
package app.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class LinkGraphPanel extends GraphPanel {
    private Device switchRef;
    private String portName;
    private GraphChooser graphChooser;
    private ComboField dataCombo;
    /**
     * The position of each label in this list is the statistic index passed to the poller, so
     * reordering the list changes what each choice plots.
     */
    private List dataOptions = Arrays.asList(new String[] { "% Utilization", "Transmitted/Received Packets",
            "Packet Forwarding Methods", "Packet Drops & Errors" });
    private PortDataSource linkStats;
    private List statRecords;
    private List portList;

    public LinkGraphPanel(AppContext context) {
        super(context);
    }

    public LinkGraphPanel(AppContext context, Device switchRef, String portName) {
        super(context);
        this.switchRef = switchRef;
        this.portName = portName;
    }

    public void initialize() {
        setTitle("Link Graphs");
        setHelpId("lnkbdwin");
        // Stats are refreshed before the chooser is created so that the chooser starts on the
        // switch and port found by refreshStats.
        linkStats = new PortDataSource(super.context);
        refreshStats();
        graphChooser = new GraphChooser(super.context, new DeviceEntry(switchRef), portName, this);
        graphChooser.setMenuPath(">Reports>Link Graphs...");
        graphChooser.setDisplayMode(1);
        graphChooser.addCellListener(this);
        addComponent(graphChooser);
        layout.add(titleLabel);
        layout.add(chartPanel);
        dataCombo = new ComboField("Data:", dataOptions, null);
        dataCombo.setVisible(false);
        dataCombo.addCellListener(this);
        layout.add(dataCombo);
        layout.add(graphArea);
        setDefaultView(1);
    }

    public void buildUi() {
        super.buildUi();
        // buildUi rebuilds the data source and refreshes again, so switchRef and portName reflect
        // the device list current at that time.
        linkStats = new PortDataSource(super.context);
        refreshStats();
        layout.remove(headerPanel);
        layout.remove(footerPanel);
    }

    /**
     * Converts each device's port names into port objects, keeping device order and then name
     * order within each device.
     */
    private List collectPorts(List devices) {
        List ports = new ArrayList();
        for (Iterator i = devices.iterator(); i.hasNext();) {
            Device device = (Device) i.next();
            List names = linkStats.getPortNames(device);
            for (int pos = 0; pos < names.size(); pos++) {
                ports.add(device.getPortByName((String) names.get(pos)));
            }
        }
        return ports;
    }

    private void refreshStats() {
        // Before initialize or buildUi creates the data source, this does nothing.
        if (linkStats == null) {
            return;
        }
        statRecords = linkStats.getDevices();
        portList = collectPorts(statRecords);
        // When no port is found, switchRef and portName keep their constructor values.
        if (portList.size() > 0) {
            AbstractPort port = (AbstractPort) portList.get(0);
            portName = port.getName();
            switchRef = port.getOwner();
            if (switchRef instanceof CommonSwitch2 && ((CommonSwitch2) switchRef).isLogicalStackMember()) {
                switchRef = ((CommonSwitch2) switchRef).getLogicalStack();
            }
        }
    }

    protected boolean isPollingEnabled() {
        return true;
    }

    protected void createPoller() {
        poller = new StatsPoller(pollOwner, pollInterval, super.pollTarget);
        // Without a switch, the poller is created with no source until the chooser or the Refresh
        // button sets one.
        if (switchRef != null) {
            poller.setSource(switchRef, portName);
        }
    }

    protected void loadSettings() {
        try {
            ClusterData settings = (ClusterData) super.context.getServices().lookup("clusterdata");
            settings.reload();
            ClusterFactory factory = ClusterFactory.getInstance();
            // The property is in seconds and is multiplied by 1000 to give milliseconds, so the
            // default "5" becomes 5000. If the lookup throws, pollInterval keeps its prior value.
            pollInterval = 1000 * Integer.valueOf(factory.getProperty("GraphPollingInterval", "5")).intValue();
        } catch (ClusterException exc) {
        } catch (UnsupportedOperationException exc2) {
        }
    }

    public void onCellAdded(BaseComponent2 cell) {
        super.onCellAdded(cell);
        if (cell == graphChooser) {
            poller.setSource(graphChooser.getSwitch(), graphChooser.getPortName());
        } else if (cell == dataCombo) {
            // The index is the selected label's position in dataOptions; indexOf returns -1 for an
            // item not in the list.
            poller.setStatIndex(dataOptions.indexOf(dataCombo.getSelectedItem()), true);
        }
    }

    public void onSequenceLoad(BaseComponent2 command) {
        if (command == refreshButton) {
            poller.setSource(graphChooser.getSwitch(), graphChooser.getPortName());
            // The poller is re-pointed at the chooser's current port on each Refresh, and it is
            // started only when it is not already running.
            if (poller.isAlive() == false) {
                poller.start();
            }
        }
    }

    protected void stopPolling() {
        poller.halt();
    }
}
