package app.device;

import java.util.List;

/**
 * The ports tab of the 802.1X page: one Dot1xPortRow per port. Port control and multiple hosts
 * are edited in the table; a save sends each changed value through the device's Dot1xSettings,
 * and Re-authenticate asks for the selected ports to be authenticated again.
 */
class PortSettingsPage extends BasePage {
    private final Dot1xContainerPage parentPage;
    private AclTarget portTable;
    private LabeledButton reauthenticateButton;
    private String[] columns = { "Port", "Port Control", "Status", "Multiple Hosts", "Supplicant" };
    static Class dot1xSettingsClass;

    public PortSettingsPage(Dot1xContainerPage parent, AppContext appContext) {
        super(appContext);
        parentPage = parent;
    }

    public void buildComponents() {
        setTitle("Port Settings");
        portTable = new AclTarget(columns);
        portTable.setEditable(new boolean[] { false, true, false, true, false });
        portTable.setColumnEditors(new PageEditorFactory[] { null, new ComboField(new String[] { "Auto", "Authorized", "Unauthorized" }),
            null, new ComboField(new String[] { "Enabled", "Disabled" }) });
        addComponent(portTable);
        reauthenticateButton = new LabeledButton("Re-authenticate");
        reauthenticateButton.addCellListener(this);
        addComponent(reauthenticateButton);
    }

    /** Re-authenticate asks the switch to authenticate the selected ports again. */
    public void onCellAdded(BaseComponent2 c) {
        if (c != reauthenticateButton) {
            return;
        }
        try {
            Dot1xSettings settings = (Dot1xSettings) Dot1xContainerPage.getOwner(parentPage).getDevice()
                .lookupImplementation(dot1xSettingsClass == null ? (dot1xSettingsClass = Dot1xContainerPage.loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass, this);
            for (int i = 0; i < portTable.getSelectedRows().size(); i++) {
                String msg = settings.reauthenticatePort(((Dot1xPortRow) portTable.getSelectedRows().get(i)).getPortName());
                if (!checkResponse(msg)) {
                    showError(msg);
                    return;
                }
            }
        } catch (HelpException e) {
            showError(e.getMessage());
        }
    }

    public void setRows(List rows) {
        portTable.setRows(rows);
    }

    /** Sends the changed rows in table order; false once the switch rejects a value. */
    public boolean onSequenceSave(BaseComponent2 component) throws Exception {
        Dot1xSettings settings = (Dot1xSettings) Dot1xContainerPage.getOwner(parentPage).getDevice()
            .lookupImplementation(dot1xSettingsClass == null ? (dot1xSettingsClass = Dot1xContainerPage.loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass, this);
        boolean isOk = true;
        List changed = portTable.getChangedRows();
        for (int i = 0; i < changed.size() && isOk; i++) {
            BuPair pair = (BuPair) changed.get(i);
            String port = (String) pair.second.get(0);
            String msg = "";
            if (!pair.first.get(1).equals(pair.second.get(1))) {
                // "Auto" is sent as auto; "Authorized" and "Unauthorized" are forced.
                String control = ((String) pair.second.get(1)).toLowerCase();
                msg = settings.setPortControl(port, control.equals("auto") ? control : "force-" + control);
                isOk &= checkResponse(msg);
            }
            if (isOk && !pair.first.get(3).equals(pair.second.get(3))) {
                msg = settings.setMultipleHosts(port, "Enabled".equals(pair.second.get(3)));
                isOk &= checkResponse(msg);
            }
            portTable.updateRow(pair, isOk, isOk ? null : msg);
        }
        return isOk;
    }
}
