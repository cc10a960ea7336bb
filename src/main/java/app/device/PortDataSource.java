package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The devices and ports selected on the front panel, read from the front panel of the context
 * each time they are asked for. With no front panel open nothing is selected.
 */
public class PortDataSource {

    private AppContext context;

    public PortDataSource(AppContext context) {
        this.context = context;
    }

    /** The handler of View>Front Panel..., or null before the menus are built. */
    public static FrontPanelController getFrontPanel(AppContext context) {
        MenuManager menus = context.getMenuManager();
        if (menus == null)
            return null;
        return (FrontPanelController) menus.getItemDescriptor("app.device.FrontPanelMenuItem");
    }

    private FrontPanelController getOpenFrontPanel() {
        FrontPanelController panel = getFrontPanel(context);
        return panel != null && panel.isActive(null) ? panel : null;
    }

    /** The selected devices. */
    public List getDevices() {
        FrontPanelController panel = getOpenFrontPanel();
        return panel == null ? new ArrayList() : panel.getDevices();
    }

    /** The first selected device, or null. */
    public Device getDevice() {
        List devices = getDevices();
        return devices.isEmpty() ? null : (Device) devices.get(0);
    }

    /** The first selected device that the matcher accepts, or null. */
    public Device resolve(DeviceClassMatcher matcher) {
        for (Iterator it = getDevices().iterator(); it.hasNext();) {
            Device device = (Device) it.next();
            if (matcher == null || matcher.matches(device))
                return device;
        }
        return null;
    }

    /** The selected ports of the device, in its port order. */
    public List getPorts(Device device) {
        List ports = new ArrayList();
        FrontPanelController panel = getOpenFrontPanel();
        if (panel == null)
            return ports;
        List selected = panel.getView().getPorts();
        for (Iterator it = device.getPorts().iterator(); it.hasNext();) {
            Object port = it.next();
            if (selected.contains(port))
                ports.add(port);
        }
        return ports;
    }

    /** The names of the selected ports of the device. */
    public List getPortNames(Device device) {
        List names = new ArrayList();
        for (Iterator it = getPorts(device).iterator(); it.hasNext();)
            names.add(((AbstractPort) it.next()).getName());
        return names;
    }

    /** The index in names of the device's first selected port (the one its popup was opened on), or -1. */
    public int indexOfSelected(Device device, List names) {
        List selected = getPortNames(device);
        for (int i = 0; i < names.size() && !selected.isEmpty(); i++) {
            if (InterfaceNames.expandName((String) names.get(i)).equals(InterfaceNames.expandName((String) selected.get(0))))
                return i;
        }
        return -1;
    }

    /** The names of all ports of the device, one per row of a port table. */
    public List getRowsFor(Device device) {
        return device.getPortNames();
    }

    /** An interface column cell that offers the device's port names. */
    public WDTaskTableCell format(Device device) {
        ComboField cell = new ComboField("Interface:");
        cell.setItems(device.getPortNames());
        return cell;
    }
}
