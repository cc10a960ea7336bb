/*
 * Shows each interface's root-guard state in a two-column table and writes edits back through the
 * device base. Loading reads the interface list from the device. If the first reply reports
 * invalid input, it puts the owning StpPanel into its read-only warning state. Otherwise it pairs
 * each interface with the state read for it. Saving asks for confirmation when any row's status
 * contains Enable. It then applies every row, marks each cell with its result and refreshes the
 * page.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

class RootGuardPanel extends BasePage {
    /*components declaration*/
    private WDTaskTable table;
    private final StpPanel owner;

    public RootGuardPanel(StpPanel owner, AppContext context) {
        super(context);
        this.owner = owner;
    }

    public void buildComponents() {
        this.setTitle("Root Guard");
        this.setHelpId("rootgrdw");
        // Column 0 shows the interface and column 1 the status; only column 1 is editable, through
        // a choice of enable or disable.
        this.table = new WDTaskTable(super.context, new String[]{"Interface", "Status"});
        this.table.setVisibleRowCount(6);
        this.table.setEditableColumns(new boolean[]{false, true});
        this.table.setSortable(false);
        ChoiceEditor editor = new ChoiceEditor(new String[]{"enable", "disable"});
        this.table.setColumnEditor(1, editor);
        this.addComponent(this.table);
        this.table.setSequenceListener((SequenceListener)this);
    }

    public void onSequenceLoad(BaseComponent2 component) throws ChangeException {
        Device device = StpPanel.getDeviceContext(this.owner).getDevice();
        DeviceBase base = device.getDeviceBase();
        String address = device.getAddress();
        // Rows are cleared before reading, so a read-only result leaves the table empty instead of
        // showing rows from an earlier load.
        this.table.clearRows();
        this.loadRootGuardPorts(device, base, address);
    }

    public void loadRootGuardPorts(Device device, DeviceBase base, String address) {
        new ArrayList();
        new ArrayList();
        String[] interfaces = base.readInterfaces(address);
        // Only the first reply line is checked, and the reply must hold at least one element. On
        // invalid input no rows are built.
        if (interfaces[0].indexOf("Invalid input") != -1) {
            StpPanel.setReadOnlyWarn(this.owner, true);
        } else {
            // states[i] is taken as the state of interfaces[i]; states must be at least as long as
            // interfaces or the loop fails.
            String[] states = base.readStates(address, interfaces);
            ArrayList rows = new ArrayList();

            for(int i = 0; i < interfaces.length; ++i) {
                String interfaceName = interfaces[i];
                EnableStatusRow row = new EnableStatusRow(this.owner);
                row.setStatusText(interfaceName);
                row.setEnabledState(states[i]);
                rows.add(row);
            }

            this.table.setRows(rows);
        }
    }

    public boolean onSequenceSave(BaseComponent2 component) throws ChangeException {
        Device device = StpPanel.getDeviceContext(this.owner).getDevice();
        DeviceBase base = device.getDeviceBase();
        String address = device.getAddress();
        boolean allSucceeded = true;
        Object o = null;
        // When nothing was edited no command is sent, and the method returns true after the
        // refresh below.
        if (this.table.isChanged()) {
            List rows = this.table.getRows();
            boolean anyEnabled = false;
            int index = 0;

            for(EnableStatusRow row : (List<EnableStatusRow>) rows) {
                // The search stops at the first row whose status label contains Enable, matched
                // case-sensitively.
                if (row.getStatusLabel().indexOf("Enable") != -1) {
                    anyEnabled = true;
                    break;
                }

                ++index;
            }

            if (anyEnabled) {
                StringBuffer message = new StringBuffer(150);
                message.append("The root guard ensures that the port on which it is enabled is the designated port.\n");
                message.append("A port with enabled root guard will be moved into listening state and will stop forwarding data\n");
                message.append("if it receives superior BPDUs.\n");
                message.append("Do you want to continue with root guard setting?");
                // Declining returns true before any row is sent and before the page is redrawn.
                if (!this.confirm(message.toString())) {
                    return true;
                }
            }

            int count = 0;

            for(EnableStatusRow row : (List<EnableStatusRow>) rows) {
                // Every row is sent, not only the edited ones, with its interface text and its
                // current status label.
                String result = base.applyRootGuard(address, row.getStatusText(), row.getStatusLabel());
                boolean success = this.isSuccess(result);
                this.table.setCellResult(row, success, 1, (String)null);
                // allSucceeded ANDs every result, so one failure makes the method return false
                // while later rows are still sent.
                allSucceeded &= success;
                if (!success) {
                    // A failed row's cell is marked again, this time with the reply text, and the
                    // same text is shown as an error.
                    this.table.setCellResult(row, false, 1, result);
                    this.showError(result);
                }

                ++count;
            }

            this.table.setResult(allSucceeded, (String)null);
        }

        // Refresh runs whether or not anything was saved.
        this.refresh();
        return allSucceeded;
    }
}
