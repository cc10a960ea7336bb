package app.device;

import java.util.List;

/**
 * The ports tab of the 802.1X page: one Dot1xPortRow per port. Port control and multiple hosts
 * are edited in the table; a save sends each changed value through the device's Dot1xSettings.
 */
class PortSettingsPage extends BasePage {
    private final Dot1xContainerPage parentPage;
    private AclTarget portTable;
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
        addComponent(portTable);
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
                msg = settings.getPortControl(port, control.equals("auto") ? control : "force-" + control);
                isOk &= checkResponse(msg);
            }
            if (isOk && !pair.first.get(3).equals(pair.second.get(3))) {
                msg = settings.getMultipleHosts(port, "Enabled".equals(pair.second.get(3)));
                isOk &= checkResponse(msg);
            }
            portTable.updateRow(pair, isOk, isOk ? null : msg);
        }
        return isOk;
    }
}
