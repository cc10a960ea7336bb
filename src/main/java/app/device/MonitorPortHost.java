package app.device;

import java.util.ArrayList;
import java.util.List;

/**
 * A port offered as a monitor port: the page it was chosen on, its switch and what
 * MonitorPortValidator checks (type, role "n"/"g"/"ng"/"s", access mode) before the
 * MonitorPortsDialog opens on it. The ports it can monitor are its own switch's.
 */
class MonitorPortHost implements PortSource
{
    final AppContext owner;
    private final BasePage page;
    private final Device device;
    private final String portType;
    private final String portRole;
    private final String accessMode;
    private final AclTarget portTable;

    MonitorPortHost(BasePage page, AppContext owner, Device device, String portType, String portRole,
            String accessMode, AclTarget portTable)
    {
        this.page = page;
        this.owner = owner;
        this.device = device;
        this.portType = portType;
        this.portRole = portRole;
        this.accessMode = accessMode;
        this.portTable = portTable;
    }

    public List getPorts(Device d)
    {
        List devices = new ArrayList();
        devices.add(device);
        return devices;
    }

    void showError(String message)
    {
        page.showError(message);
    }

    void showDialog(MonitorPortsDialog dialog)
    {
        page.openDialog(dialog);
    }

    static String getPortType(MonitorPortHost h) { return h.portType; }

    static String getPortRole(MonitorPortHost h) { return h.portRole; }

    static String getAccessMode(MonitorPortHost h) { return h.accessMode; }

    static String getDeviceName(MonitorPortHost h) { return h.device.getName(); }

    static AclTarget getPortTable(MonitorPortHost h) { return h.portTable; }
}
