package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The network layout built by the "clusterdata" adapter: the devices (cluster members or the
 * standalone switch, their neighbours, candidates and relays) and the links between their ports.
 * Discovery first records whether the start switch commands a cluster (addMember).
 */
public class ClusterData extends ClusterResult {

    private final List devices = new ArrayList();
    private final List links = new ArrayList();
    private boolean loaded;
    private String startAddress;
    private String startEsn;

    /** True when the start switch is a cluster commander. */
    public boolean clustered;
    /** Relays made so far; each new relay is named "Unknown " + the count. */
    public int unknownCount;

    // ---- discovery

    /** Records the start switch: its address, member number and whether it commands a cluster. */
    public synchronized void addMember(String address, String esn, boolean commander) {
        startAddress = address;
        startEsn = esn;
        clustered = commander;
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isClustered() {
        return clustered;
    }

    public boolean isCluster() {
        return isClustered();
    }

    /**
     * Takes over the layout of the latest cluster build (read with every LED poll of a stack, so it
     * does not run a build of its own).
     */
    public void refresh() throws ClusterException {
        ClusterContext clusters = ((AppContext) ObjectRegistry.lookup(AppContext.class)).getClusterContext();
        ClusterResult fresh = clusters.get("clusterdata");
        if (fresh instanceof ClusterData && fresh != this)
            takeOver((ClusterData) fresh);
    }

    public void reload() throws ClusterException {
        refresh();
    }

    private void takeOver(ClusterData other) {
        synchronized (other) {
            synchronized (this) {
                devices.clear();
                devices.addAll(other.devices);
                links.clear();
                links.addAll(other.links);
                loaded = other.loaded;
                startAddress = other.startAddress;
                startEsn = other.startEsn;
                clustered = other.clustered;
                unknownCount = other.unknownCount;
                setTimestamp(other.getTimestamp());
            }
        }
    }

    // ---- devices

    /** Adds a device; a device of the same name is already there: ConfigException2. */
    public synchronized void addDevice(Device device) throws ConfigException2 {
        if (findDevice(device.getName()) != null)
            throw new ConfigException2("Device [" + device.getName() + "] is already in the cluster data");
        devices.add(device);
    }

    public void add(Device device) throws ConfigException2 {
        addDevice(device);
    }

    /** Removes the device and the links that end at it. */
    public synchronized void removeDevice(Device device) {
        devices.remove(device);
        for (Iterator it = new ArrayList(links).iterator(); it.hasNext();) {
            DeviceInfo2 link = (DeviceInfo2) it.next();
            if (link.device == device || link.peerDevice == device)
                removeLink(link);
        }
    }

    /** All devices, in the order they were added (a copy). */
    public synchronized List getDevices() {
        return new ArrayList(devices);
    }

    public List getAllDevices() {
        return getDevices();
    }

    /** The switches: cluster members or the standalone switch. */
    public synchronized List getSwitches() {
        List switches = new ArrayList();
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (d.isPhysical())
                switches.add(d);
        }
        return switches;
    }

    /** Neighbours, candidates and relays. */
    public synchronized List getOtherDevices() {
        List others = new ArrayList(devices);
        others.removeAll(getSwitches());
        return others;
    }

    /** The switches that take configuration: the managed ones. */
    public List getConfigs() {
        List configs = new ArrayList();
        for (Iterator it = getSwitches().iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (d.isManaged())
                configs.add(d);
        }
        return configs;
    }

    /** The device of the given name, or null. */
    public synchronized Device findDevice(String name) {
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (d.getName() != null && d.getName().equals(name))
                return d;
        }
        return null;
    }

    public Device getDevice(String name) {
        return findDevice(name);
    }

    /** The switch of the given member number, or null. */
    public synchronized Device findDevice(int esn) {
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (d.isPhysical() && d.esn == esn)
                return d;
        }
        return null;
    }

    /** The device reached at the given address (its address or host address), or null. */
    public synchronized Device findDeviceByAddress(String address) {
        if (address == null)
            return null;
        for (Iterator it = devices.iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (address.equals(d.getAddress()) || address.equals(d.hostAddress))
                return d;
        }
        return null;
    }

    /**
     * The commander of the cluster; for a standalone switch that switch. Null before discovery has
     * added a switch.
     */
    public synchronized Device getCommander() {
        List switches = getSwitches();
        for (Iterator it = switches.iterator(); it.hasNext();) {
            Device d = (Device) it.next();
            if (d.isCommander())
                return d;
        }
        return switches.isEmpty() ? null : (Device) switches.get(0);
    }

    public Device getMainDevice() {
        return getCommander();
    }

    public Device getCluster() {
        return getCommander();
    }

    public Device getController() {
        return getCommander();
    }

    public Device getDefaultDevice() {
        return getCommander();
    }

    public Device getContext() {
        return getCommander();
    }

    /** The cluster's name, field 2 of the commander's cluster record. */
    public String getClusterId() {
        return new TableRow(getCommander().getSession().execute("/exec/show/cluster/html/CR")[0]).getField(2);
    }

    // ---- links

    /** Adds a link and puts it on the ports at its ends; both ends must be devices of this data. */
    public synchronized void addLink(DeviceInfo2 link) throws ConfigException2 {
        if (!devices.contains(link.device) || !devices.contains(link.peerDevice))
            throw new ConfigException2("Link [" + link + "] has an end outside the cluster data");
        links.add(link);
        attach(link.device, link.model, link);
        attach(link.peerDevice, link.peerName, link);
    }

    public synchronized void removeLink(DeviceInfo2 link) {
        links.remove(link);
        detach(link.device, link.model, link);
        detach(link.peerDevice, link.peerName, link);
    }

    /** The link from port portA of a to port portB of b, or null. */
    public synchronized DeviceInfo2 findLink(Device a, String portA, Device b, String portB) {
        for (Iterator it = links.iterator(); it.hasNext();) {
            DeviceInfo2 l = (DeviceInfo2) it.next();
            if (l.device == a && l.peerDevice == b && same(l.model, portA) && same(l.peerName, portB))
                return l;
        }
        return null;
    }

    private static boolean same(String x, String y) {
        return x == null ? y == null : x.equals(y);
    }

    private static void attach(Device d, String portName, DeviceInfo2 link) {
        AbstractPort p = portName == null ? null : d.getPort(portName);
        if (p != null && !p.children.contains(link))
            p.children.add(link);
    }

    private static void detach(Device d, String portName, DeviceInfo2 link) {
        AbstractPort p = d == null || portName == null ? null : d.getPort(portName);
        if (p != null)
            p.children.remove(link);
    }

    public String toString() {
        return "ClusterData: " + (clustered ? "cluster of " : "standalone ") + startAddress
            + " (es" + startEsn + "), " + devices.size() + " devices, " + links.size() + " links";
    }
}
