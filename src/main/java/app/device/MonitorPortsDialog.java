/*
 * A dialog for moving ports between an Available list and a Monitored list, beside a read-only
 * Monitor Port field. Add and Remove move the selected ports from one list to the other. Each
 * Select All button selects its whole list and enables the matching arrow button, and list events
 * turn each arrow on or off to follow its list's selection. When an AclTarget is supplied, loading
 * and saving the monitored list is handed to a PortSelectionHandler, which reaches the private
 * fields through the static accessors at the end. Otherwise the dialog listens itself.
 */
package app.device;

import java.util.List;

import javax.swing.ListSelectionModel;

/**
 * The MonitorPortsDialog is used to maintain the list of
 * ports that are monitored on an acl target port.
 */
public class MonitorPortsDialog extends BasePage {
    private AclTarget portTable;
    private String deviceName;
    private StringTextCell monitorPortField;
    private AclManager availablePorts;
    private AclManager monitoredPorts;
    private LabeledButton addButton;
    private LabeledButton removeButton;
    private LabeledButton selectAllAvailable;
    private LabeledButton selectAllMonitored;
    private PortSource portSource;
    
    /**
     * The static field is shared by every instance. Both methods below reset it to the same
     * level-2 logger, so each instance's calls affect all the others.
     */
    private static Logger defaultFont = Logger.forLevel(2);

    public void resetSharedStyle() {
        defaultFont = Logger.forLevel(2);
    }

    public void initSharedStyle() {
        defaultFont = Logger.forLevel(2);
    }

    /**
     * Creates a new MonitorPortsDialog object.
     *
     * @param context context
     * @param deviceName device name
     * @param portTable acl target
     */
    public MonitorPortsDialog(AppContext context, String deviceName, AclTarget portTable,
            PortSource portSource) {
        super(context);
        this.deviceName = deviceName;
        this.portTable = portTable;
        this.portSource = portSource;
    }

    public void buildComponents() {
        setTitle("Modify Monitored Ports");
        setHelpId("prtmondg");

        FieldGroup top = new FieldGroup(2);

        FieldGroup portPanel = new  FieldGroup(false);
        portPanel.setExpanded(true);

        add(top);
        add(portPanel);

        monitorPortField = new StringTextCell("Monitor Port:", 20);
        monitorPortField.setEditable(false);

        top.add(monitorPortField);

        FieldGroup fromList = new FieldGroup();
        FieldGroup aclButtons = new FieldGroup();
        FieldGroup toList = new FieldGroup();

        fromList.setLabel("Available Ports");

        aclButtons.setSpacing(true);

        toList.setLabel("Ports Monitored");

        portPanel.add(fromList);
        portPanel.add(aclButtons);
        portPanel.add(toList);

        availablePorts = new AclManager();
        // Several available ports can be selected at once, as in the monitored list.
        availablePorts.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        fromList.add(availablePorts);

        selectAllAvailable = new LabeledButton("Select All");

        fromList.add(selectAllAvailable);

        addButton = new LabeledButton("Add");
        addButton.setIconWithPosition(super.context.getResources().getIcon("rarrow.gif"), 13);
        // Both arrow buttons start disabled because neither list has a selection yet.
        addButton.setEnabled(false);

        removeButton = new LabeledButton("Remove");
        removeButton.setIconWithPosition(super.context.getResources().getIcon("larrow.gif"), 17);
        removeButton.setEnabled(false);

        aclButtons.add(addButton);
        aclButtons.add(removeButton);

        monitoredPorts = new AclManager();

        toList.add(monitoredPorts);

        selectAllMonitored = new LabeledButton("Select All");

        toList.add(selectAllMonitored);

        availablePorts.addCellListener(this);
        selectAllAvailable.addCellListener(this);
        addButton.addCellListener(this);
        removeButton.addCellListener(this);
        monitoredPorts.addCellListener(this);
        selectAllMonitored.addCellListener(this);

        // The presence of portTable decides who handles the monitored list's load and save: the
        // external handler when it is given, or this dialog otherwise.
        if (portTable != null) {
            monitoredPorts.addSequenceListener(new PortSelectionHandler(this, null));
        } else {
            monitoredPorts.addSequenceListener(this);
        }
    }

    public void onCellAdded(BaseComponent2 cell) {
        if (cell.equals(addButton)) {
            // The selected items are appended to the other list and removed from the source list.
            List items = availablePorts.getSelectedRows();
            monitoredPorts.addItems(items);
            availablePorts.removeSelected();
        } else if (cell.equals(removeButton)) {
            // This mirrors Add: the selected monitored ports are appended to Available and then
            // removed from Monitored.
            List items = monitoredPorts.getSelectedRows();
            availablePorts.addItems(items);
            monitoredPorts.removeSelected();
        } else if (cell.equals(selectAllAvailable)) {
            availablePorts.selectAll();
            // Add is enabled directly here rather than through a selection event. This happens
            // even when the list is empty and selecting all picks nothing.
            addButton.setEnabled(true);
        } else if (cell.equals(selectAllMonitored)) {
            monitoredPorts.selectAll();
            removeButton.setEnabled(true);
        }
    }

    public void onCellRemoved(BaseComponent2 cell) {
        // Each arrow's enabled state is recomputed from its own list, so Add follows Available and
        // Remove follows Monitored.
        if (cell.equals(availablePorts)) {
            addButton.setEnabled(availablePorts.isSelectionEmpty() == false);
        } else if (cell.equals(monitoredPorts)) {
            removeButton.setEnabled(monitoredPorts.isSelectionEmpty() == false);
        }
    }


    /**
     * These accessors take the dialog as an explicit argument so that helper classes in the
     * package can read its private fields.
     */
    static String getDeviceName(MonitorPortsDialog _this) {
        return _this.deviceName;
    }

    static AclTarget getPortTable(MonitorPortsDialog _this) {
        return _this.portTable;
    }

    static StringTextCell getMonitorPortField(MonitorPortsDialog _this) {
        return _this.monitorPortField;
    }

    static AclManager getMonitoredPorts(MonitorPortsDialog _this) {
        return _this.monitoredPorts;
    }

    static AclManager getAvailablePorts(MonitorPortsDialog _this) {
        return _this.availablePorts;
    }
}
