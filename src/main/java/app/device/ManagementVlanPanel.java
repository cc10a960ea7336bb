/*
 * A page that shows a device's current management VLAN and lets the user choose another one from
 * the device's other VLANs. When source.local is set, the device comes from the holder's accessor.
 * Otherwise it comes from the holder wrapped by DeviceHolder.wrap, which also notifies the page
 * when the chooser picks a different device. Select swaps the chosen VLAN into the read-only VLAN
 * ID field, and save asks for confirmation before writing the value to the device and reporting
 * the outcome.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * ManagementVlanPanel changes the default VLAN used for switch management.
 */
class ManagementVlanPanel extends BasePage {
    AclManager vlanList;
    LabeledButton selectButton;
    StringTextCell vlanIdField;
    private final DeviceHolder source;

    /**
     * Creates a new ManagementVlanPanel instance.
     *
     * @param source DeviceHolder containing the device whose management VLAN is
     *        to be changed.
     * @param context context
     */
    public ManagementVlanPanel(DeviceHolder source, AppContext context) {
        super(context, false);
        this.source = source;
    }

    /** VLAN > Management VLAN...: the device is the one picked in a chooser of its own. */
    public ManagementVlanPanel(AppContext context) {
        // This constructor gives the holder its own chooser. The holder is not local, so
        // buildComponents adds the chooser to the page.
        this(new DeviceHolder(), context);
        source.chooser = new Network(context);
        source.chooser.setMenuPath(">VLAN>Management VLAN...");
    }

    public void buildComponents() {
        setTitle("Management VLAN");
        if (!source.local)
            add(source.chooser);

        FieldGroup list = new FieldGroup();
        list.setLabel("Available VLANs");

        selectButton = new LabeledButton("Select");
        // Select stays disabled until the list has a selection (see onCellRemoved).
        selectButton.setEnabled(false);

        FieldGroup info = new FieldGroup(2);
        info.setLabel("Management VLAN");

        add(list);
        add(selectButton);
        add(info);

        selectButton.setSpan(3);
        list.setSpan(3);

        vlanList = new AclManager();
        vlanList.setSelectionMode(0);
        vlanList.setSelectedIndex(0);

        list.add(vlanList);

        // The field is read-only, so Select is the only way the user can change its value.
        vlanIdField = new StringTextCell("VLAN ID:", 10);
        vlanIdField.setEditable(false);

        info.add(vlanIdField);

        vlanIdField.addSequenceListener(this);
        DeviceHolder.wrap(source).addListener(this);
        vlanList.addCellListener(this);
        selectButton.addCellListener(this);
    }

    public void onCellAdded(BaseComponent2 cell) {
        // The two values are swapped. For example, with the field at "1" and "10" selected, "10"
        // leaves the list, "1" is added to it, and the field then shows "10".
        if (cell.equals(selectButton)) {
            // The selected item must be read before removeSelected() below removes it.
            ChoiceItem listSelection = (ChoiceItem)vlanList.getSelectedRows().get(0);
            vlanList.removeSelected();
            vlanList.addEntry(new ChoiceItem(vlanIdField.getText2()));
            vlanIdField.setText(listSelection.getValue());
        }
    }

    /** Another device was picked: its management VLAN is read. */
    public void onCellUpdated(BaseComponent2 cell) {
        if (cell == source.chooser)
            vlanIdField.onLoad();
    }

    public void onCellRemoved(BaseComponent2 cell) {
        if (cell.equals(vlanList)) {
            // Select is enabled exactly when at least one VLAN is selected.
            selectButton.setEnabled(vlanList.isSelectionEmpty() == false);
        }
    }

    public void onSequenceLoad(BaseComponent2 cell) throws ValidationException {
        // Load and save must agree on which device they use, so both select it the same way.
        Device device = (source.local) ? source.accessor.getDevice() : DeviceHolder
                .wrap(source).getDevice();
        DeviceBase sys = device.getConsole();
        String address = device.getAddress();
        String mgmtVlan = sys.getManagementVlan(address);
        vlanIdField.setValue(mgmtVlan);
        String[] vlanIds = sys.getVlanIds(address);

        if (device.hasFeature("is_vegas_switch")
            || device.hasFeature("is_calhounII_running")) {
            // On these platforms VLAN IDs carry a "Vlan" prefix
            for (int i = 0; i < vlanIds.length; i++) {
                // Stripping the first four characters turns "Vlan20" into "20". This assumes the
                // prefix appears at the start of the string.
                if (vlanIds[i].indexOf("Vlan") >= 0) {
                    vlanIds[i] = vlanIds[i].substring("Vlan".length());
                }
            }
        }

        List list = new ArrayList();

        for (int i = 0; i < vlanIds.length; i++) {
            // IDs 1002 to 1005 are never offered, and neither is the current management VLAN,
            // since that VLAN is already shown in the field.
            if ((!vlanIds[i].equals("1002")) && (!vlanIds[i].equals("1003")) && (!vlanIds[i].equals("1004"))
                    && (!vlanIds[i].equals("1005")) && (!vlanIds[i].equals(mgmtVlan))) {
                list.add(new ChoiceItem(vlanIds[i]));
            }
        }

        vlanList.setRows(list);
    }

    public boolean onSequenceSave(BaseComponent2 cell) throws ValidationException {
        boolean result = true;

        // Declining the prompt returns true without writing anything, so the save counts as done.
        if (!Dialogs.confirm(super.context.getFrame(), "Warning - Management VLAN ",
                "You could lose some connections by changing Manangement VLAN.\nDo you want to continue?")) {
            return true;
        }
        Device device = (source.local) ? source.accessor.getDevice() : DeviceHolder
                .wrap(source).getDevice();
        DeviceBase sys = device.getConsole();
        String address = device.getAddress();
        String info = null;
        if (source.local) {
            info = sys.setManagementVlan(vlanIdField.getOriginalValue());
        } else {
            info = sys.setManagementVlan(address, vlanIdField.getOriginalValue());
        }

        if (isSuccess(info)) {
            result = true;
            vlanIdField.setError(result, info);
        } else if (info.indexOf("This may take up to") != -1) {
            result = true;
            vlanIdField.setError(result, info);
            String errorMsg = info;
            int errorPos = info.indexOf("%ERROR:");
            if (errorPos != -1) {
                errorMsg = info.substring(0, errorPos) +
                                                info.substring(errorPos + "%ERROR:".length());
            }
            Dialogs.inform(super.context.getFrame(), "Management VLAN ", errorMsg);
        } else if (info.indexOf("http://") != -1) {
            result = false;
            vlanIdField.setError(result, info);
            Dialogs.inform(super.context.getFrame(), "Connection lost",
                "Switch is Unreachable due to change in Managment Vlan");
        } else {
            result = false;
            vlanIdField.setError(result, info);
        }
        return result;
    }
}
