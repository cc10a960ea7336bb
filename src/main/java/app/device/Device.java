package app.device;

import java.awt.Image;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

/**
 * A device of the network (switch, neighbour, candidate, relay ...). It is the device context of
 * its features: the feature names it supports, its item set (dua), its modules and ports, the
 * record read by discovery, and the console through which its commands are sent.
 */
public class Device extends DeviceContext implements DeviceNode {

    public static Logger log = Logger.getLogger(2);
    public static Logger logger = log;

    /** Role codes (deviceRole). */
    public static final int COMMANDER = 1;
    public static final int MEMBER = 2;
    public static final int STANDBY = 4;
    public static final int STANDALONE = 8;

    /** Type codes (type): members, neighbours and candidates by their kind code. */
    public static final int TYPE_MEMBER = 1;
    public static final int TYPE_NEIGHBOR = 2;
    public static final int TYPE_CANDIDATE = 3;
    public static final int TYPE_UNQUALIFIED = 4;

    /** The feature names of this device; menuItems and features are the same set. */
    protected Set featureNames = new HashSet();
    protected Set menuItems = featureNames;
    protected Set features = featureNames;

    /**
     * The menu paths and feature names every switch offers; the constructor fills menuItems with them,
     * and each model removes what it lacks and adds what its family has.
     */
    private static final String[] BASE_ITEMS = {
        ">Administration>IP Addresses...", ">Administration>SNMP...", ">Administration>System Time...",
        ">Administration>HTTP Port...", ">Administration>Users and Passwords...",
        ">Administration>MAC Addresses...", ">Administration>ARP...",
        ">Administration>Save Configuration...", ">Administration>Restore Configuration...",
        ">Administration>System Reload...", ">Administration>Event Notification...",
        ">Cluster>Standby Command Switches...", ">Device>Device Manager...", ">Device>Host Name...", ">Device>STP...",
        ">Device>STP Backbone Fast...", ">Port>Port Settings...", ">Port>Port Search...", ">Port>Port Security...",
        ">Port>EtherChannels...", ">Port>SPAN...", ">Port>Protected Port...", ">Port>Flooding Control...",
        ">VLAN>VLAN...", ">Popup>VLAN...", ">VLAN>VTP...", ">VLAN>VMPS...", ">Reports>Inventory...",
        ">Reports>Port Statistics...", ">Reports>Bandwidth Graphs...", ">Reports>Link Graphs...",
        ">Reports>Link Reports...", ">Reports>System Messages...", "Dynamic Auto&Desirable",
        "user_pass_propagation", "stp_bpdu_guard", "stp_root_guard", "stp_uplink_fast", "stp_backbone_link_fast",
        "stp_802dot1t", "Static_Mac_Address",
    };

    /** The application context; imageLoader, swingResource and images are the same object. */
    protected AppContext context;
    protected AppContext imageLoader;
    protected AppContext swingResource;
    protected AppContext images;

    /**
     * The modules, one per slot: a model that builds its ports as its construction is finished
     * (which discovery does more than once) puts the new module in place of the one of its slot.
     */
    protected List modules = new ArrayList() {
        public void add(int index, Object module) {
            for (Iterator it = iterator(); it.hasNext();)
                if (((Module) it.next()).getSlot() == ((Module) module).getSlot())
                    it.remove();
            super.add(index, module);
        }
    };
    protected List portGroupIds = new ArrayList();
    protected List addOns = new ArrayList();
    protected dua menuSet;
    protected DeviceBase console;
    /** Caches of the device's sessions, made on first use by the models. */
    protected DeviceBase panelView;
    protected DeviceCollector snmpSession;
    protected DeviceCollector collectorCache;
    /** The application context as the image cache of the models. */
    protected AppContext imageCache;
    /** The component drawing this device in each view, made by createRenderer on first use. */
    protected Map viewCache = new HashMap();

    // connection
    public String host;
    /** Port and file of the code base: the rest of the switch's address for its sessions. */
    public int port = -1;
    public String file = "";
    public String user;
    public String username;
    public String password;

    // identity, as read by discovery
    public String name = "";
    public String hostName = "";
    public String displayName = "";
    public String description = "";
    public String model = "";
    public String modelName = "";
    public String productId = "";
    public String productType = "";
    public String typeName = "";
    public String detailType = "";
    public String modelType = "";
    public String id = "";
    public String uniqueId = "";
    public String parentId = "";
    public String esId = "";
    /** The member number in the cluster (es<N>); -1 when the device has none. */
    public int esn = -1;
    public String kindCode = "";
    public int type = TYPE_MEMBER;
    public int deviceType;
    public int deviceRole = MEMBER;
    public String roleName = "";
    public String role = "";
    public String status = "";
    public String operState = "";
    public String capabilities = "";
    public String portGroupCode = "0";
    public String extraInfo = "";
    public String certification = "";
    public int depth;
    public int hopCount;
    public int hsrpPriority;

    // addresses
    public String address;
    public String hostAddress;
    public String alternateAddress;
    public String ipAddress;
    public String netmask = "";
    public String macAddress = "";
    public String commanderMac = "";
    public String homepageUrl = "";
    public String webUrl = "";
    public String baseUrl = "";
    public String pathName = "";
    public String fallbackName = "";

    // version bundle
    public String serial = "";
    public String serialNumber = "";
    public String softwareVersion = "";
    public String hardwareVersion = "";
    public String versionString = "";
    public String romVersion = "";
    public String ioVersion = "";
    public String release;
    public String imageName = "";
    public String imageInfo = "";
    public String baseInfo = "";
    public String finalInfo = "";
    public String memoryType = "";
    public String memorySize;
    public boolean memoryKnown;
    public boolean supportsMemory;
    public String location = "";
    public String contact = "";
    public String vendor = "";
    public String uptime = "";
    public String environment;
    public String[] portDefinitions;
    public int slotCount;
    public List slots = new ArrayList();

    // state
    public boolean managed;
    public boolean dataReady;
    public boolean flagged;
    /** The device passes the filters of the topology view (set by each update of the view). */
    protected boolean shown = true;
    /** The system and RPS LED colours last read (LedData colour codes, 0 before a read). */
    protected byte systemLed;
    protected byte rpsLed;
    private String clusterName;
    private ConfigJob configJob;

    public Device(AppContext context) {
        super();
        this.context = context;
        this.imageLoader = context;
        this.swingResource = context;
        this.images = context;
        this.imageCache = context;
        if (context != null && context.getCodeBase() != null) {
            host = address = context.getCodeBase().getHost();   // the models' sessions are made on address
            port = context.getCodeBase().getPort();
            file = context.getCodeBase().getFile();
        }
        addMenuSet(new dua(this));
        for (int i = 0; i < BASE_ITEMS.length; i++)
            menuItems.add(BASE_ITEMS[i]);
        // Every device with a web interface shows its own pages as its Device Manager.
        putMapping(DeviceManagerPage.class.getName(), DeviceManagerLink.class.getName());
        // A commander's cluster is changed through its cluster commands (Delete Cluster).
        putMapping(ClusterCommandsApi.class.getName(), ClusterCommands.class.getName());
        // A commander discovers its members through the hierarchy handler (on the models whose
        // features don't name it too, the 2950 family among them).
        putMapping("app.device.ahs", "app.device.ahu");
        // Every device shows on the front panel, whose LED adapter reads the devices with this key.
        menuItems.add("FPV Device");
    }

    /** A plain device for a neighbour or candidate of the given model. */
    public static Device createDevice(AppContext context, String model) {
        Device d = new Device(context);
        d.model = model;
        d.modelName = model;
        return d;
    }

    /** The type of a neighbour row by its kind code (CA candidate, NQ not qualified). */
    public static int typeFor(String kindCode) {
        if ("CA".equals(kindCode))
            return TYPE_CANDIDATE;
        if ("NQ".equals(kindCode))
            return TYPE_UNQUALIFIED;
        return TYPE_NEIGHBOR;
    }

    /** The role code of a member record's role column (CC/AC commander, SC standby). */
    public static int roleFromName(String roleName) {
        if ("CC".equals(roleName) || "AC".equals(roleName))
            return COMMANDER;
        if ("SC".equals(roleName))
            return STANDBY;
        return MEMBER;
    }

    // ---- features, menus, add-ons

    public boolean hasFeature(String feature) {
        return featureNames.contains(feature);
    }

    public boolean hasFlag(String feature) {
        return hasFeature(feature);
    }

    public boolean hasCapability(String feature) {
        return hasFeature(feature);
    }

    public boolean supportsFeature(String feature) {
        return hasFeature(feature);
    }

    public boolean matchesType(String feature) {
        return hasFeature(feature);
    }

    public boolean hasMenuItem(String path) {
        return hasFeature(path);
    }

    /** A menu path is enabled when the device offers it and is up. */
    public boolean isMenuItemEnabled(String path) {
        return hasFeature(path) && isUp();
    }

    /**
     * Adds a part of this device: an item set becomes its item set, a set of class bindings is
     * put into its mappings; any other part is kept.
     */
    public void addFeature(Object feature) {
        if (feature instanceof dua)
            addMenuSet((dua) feature);
        else if (feature instanceof ObjectFactory)
            ((ObjectFactory) feature).configure(this);
        else
            addOns.add(feature);
    }

    public void addMenu(Object menu) {
        addFeature(menu);
    }

    /**
     * Makes the set the one every item-set lookup of this device returns; the items of the set it
     * replaces are carried into it.
     */
    public void addMenuSet(dua set) {
        if (menuSet != null && menuSet != set)
            for (Iterator it = menuSet.getItems().iterator(); it.hasNext();)
                set.addItem((String) it.next());
        menuSet = set;
        registerImplementation(dua.class, set);
        registerImplementation(SortedItemCollection.class, set);
        registerImplementation(DeviceBundle.class, set);
        registerImplementation(SharedModules.class, set);
    }

    public dua getMenuItemSet() {
        return menuSet;
    }

    /** The implementation of a device-specific interface, bound to the caller. */
    public Object lookup(Class iface, Object caller) throws HelpException {
        return lookupImplementation(iface, caller);
    }

    public Object getHelper(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getComponent(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getAdapter(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getService(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getService(Class iface) throws HelpException {
        return lookupImplementation(iface);
    }

    public Object getFeature(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getFeature(Class iface) throws HelpException {
        return lookupImplementation(iface);
    }

    public Object getInstance(Class iface, Object caller) throws HelpException {
        return lookup(iface, caller);
    }

    public Object getAccessor(Class iface, ServiceRegistry registry) throws HelpException {
        return lookupImplementation(iface, registry);
    }

    /** The page of this device of the given class, bound to it. */
    public Object createPanel(Class pageClass, Object caller) throws HelpException {
        return lookup(pageClass, caller);
    }

    public boolean isInstance(Class c) {
        return c.isInstance(this);
    }

    /** Called once discovery has filled in the record: the features that depend on it are added. */
    public void finishConstruction() {
        addFeatures();
    }

    /** Adds the features that depend on the discovered record; a plain device has none. */
    public void addFeatures() {
    }

    /** The tree icon: green when up, yellow when up with warnings, red when down. */
    public ImageIcon getSmallIcon() {
        String colour = !isUp() ? "Red" : hasWarnings() ? "Yellow" : "Green";
        return (ImageIcon) context.getResources().loadIcon("/images/16x16_L2Member" + colour + ".gif");
    }

    // ---- console

    /** The console of this device: commands for it go to the switch of the code base. */
    public DeviceBase getConsole() {
        if (console == null) {
            URL base = context.getCodeBase();
            console = new DeviceBase(base.getHost(), base.getPort(), base.getFile(), this);
        }
        return console;
    }

    public DeviceBase getCli() {
        return getConsole();
    }

    public DeviceBase getConfig() {
        return getConsole();
    }

    public DeviceBase getDeviceBase() {
        return getConsole();
    }

    public DeviceBase getBase() {
        return getConsole();
    }

    public CliSession getCliSession() {
        return getConsole();
    }

    public CliSession getSession() {
        return getConsole();
    }

    /** The member address prefix of CLI paths ("es" and the member number), null without one. */
    public String getCliPrefix() {
        return hasEsn() ? "es" + esn : null;
    }

    // ---- identity

    /**
     * The same device in this or a later discovery, which makes new device objects: the cluster
     * data gives each switch its MAC address, which stays when the switch is renamed (a device
     * without one is known by its name). The front panel's selection, the link speeds and the
     * addresses find a device of the latest data by it. A device with neither is only itself.
     */
    public boolean equals(Object o) {
        return o == this || o != null && o.getClass() == getClass() && identity().length() > 0
            && identity().equals(((Device) o).identity());
    }

    private String identity() {
        return macAddress != null && macAddress.length() > 0 ? macAddress : name != null ? name : "";
    }

    /** A device keeps its hash when it is renamed (setHostName). */
    public int hashCode() {
        return getClass().hashCode();
    }

    public String getName() {
        return name;
    }

    public String getDeviceName() {
        return getName();
    }

    public String getHostName() {
        return hostName != null && hostName.length() > 0 ? hostName : name;
    }

    /** The switch was renamed: its record follows. */
    public void setHostName(String hostName) {
        this.hostName = hostName;
        this.name = hostName;
    }

    /** The CLI prompt of the switch: its host name and "#". */
    public String getPrompt() {
        return getHostName() + "#";
    }

    public String getSwitchName() {
        return getHostName();
    }

    /** The cluster's name (field 2 of the cluster record), read once; "" when there is no answer. */
    public String getCommandSwitchName() {
        if (clusterName == null) {
            String reply = getSession().execute("/exec/show/cluster/html/CR")[0];
            if (reply == null)
                return "";
            clusterName = new TableRow(reply).getField(2);
        }
        return clusterName;
    }

    public String getDisplayName() {
        return displayName != null && displayName.length() > 0 ? displayName : getName();
    }

    public String getDescription() {
        return getName();
    }

    public String getModel() {
        return model;
    }

    public String getModelName() {
        return modelName != null && modelName.length() > 0 ? modelName : model;
    }

    public String getPlatformName() {
        return getModelName();
    }

    public String getProductName() {
        return productId;
    }

    /** The member token of CLI paths (es<N>), or null for a device without a member number. */
    public String getSwitchId() {
        return getCliPrefix();
    }

    public String getDeviceId() {
        return getSwitchId();
    }

    public String getId() {
        return getSwitchId();
    }

    public int getNumber() {
        return esn;
    }

    public String getEsId() {
        return esId;
    }

    public String getIdentifier() {
        return uniqueId;
    }

    public int getLevel() {
        return depth;
    }

    public int getType() {
        return type;
    }

    public int getDeviceType() {
        return deviceRole;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getVersion() {
        return getSoftwareVersion();
    }

    public String getVersionLabel() {
        return "IOS " + getSoftwareVersion();
    }

    public String getAddress() {
        if (ipAddress != null && ipAddress.length() > 0)
            return ipAddress;
        return host;
    }

    public String getAlternateAddress() {
        return alternateAddress;
    }

    public String getHostPart() {
        return getAddress();
    }

    /** ":port" of the code base, or "" on the default port. */
    public String getPortPart() {
        int port = context.getCodeBase().getPort();
        return port == -1 || port == 80 ? "" : ":" + port;
    }

    public String getPortSuffix() {
        return getPortPart();
    }

    /** The path of the code base without its slashes at either end. */
    public String getPath() {
        String path = context.getCodeBase().getPath();
        while (path.startsWith("/"))
            path = path.substring(1);
        while (path.endsWith("/"))
            path = path.substring(0, path.length() - 1);
        return path;
    }

    public String getBasePath() {
        return getPath();
    }

    public boolean hasEsn() {
        return esn >= 0;
    }

    // ---- state

    public boolean isUp() {
        return "Up".equalsIgnoreCase(status);
    }

    public boolean isConnected() {
        return isUp();
    }

    public boolean isOnline() {
        return isUp();
    }

    public boolean isAvailable() {
        return isUp();
    }

    public boolean isAccessible() {
        return isUp() && isManaged();
    }

    /** A node of the topology is active when the device is up. */
    public boolean isActive() {
        return isUp();
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /** A device outside a stack is its own logical stack. */
    public Device getLogicalStack() {
        return this;
    }

    /** Reads the device's LED colours again from the switch. */
    public void refresh() {
        refreshLeds();
        LedData data = getLedStatus(context);
        if (data != null)
            applyLeds(data);
    }

    /** The links from this device's ports to the devices beyond them (this device is their peer end). */
    public List getConnections() {
        List links = new ArrayList();
        for (Iterator it = getPorts().iterator(); it.hasNext();) {
            for (Iterator c = ((AbstractPort) it.next()).getChildren().iterator(); c.hasNext();) {
                Object child = c.next();
                if (child instanceof DeviceInfo2 && ((DeviceInfo2) child).getPeerDevice() == this
                        && !links.contains(child))
                    links.add(child);
            }
        }
        return links;
    }

    /**
     * The interfaces of /exec/show/ip/interface/brief/CR: VLAN interfaces are virtual, the others
     * physical; firstPart to fourthPart are name, address, status and protocol, and an interface
     * whose protocol is up is selected.
     */
    public InterfaceConfig getInterfaceConfig() throws ConfigException3 {
        String reply = getConsole().executeCommand(getCliPrefix(), "/exec/show/ip/interface/brief/CR")[0];
        if (reply == null || reply.equals(CliSession.TIMED_OUT))
            throw new ConfigException3("show ip interface brief");
        InterfaceConfig config = new InterfaceConfig();
        StringTokenizer lines = new StringTokenizer(reply, "\r\n");
        while (lines.hasMoreTokens()) {
            StringTokenizer st = new StringTokenizer(lines.nextToken());
            if (st.countTokens() < 6)
                continue;
            ItemInfo info = new ItemInfo();
            info.firstPart = st.nextToken();
            info.secondPart = st.nextToken();
            st.nextToken();
            st.nextToken();
            String protocol = null;
            StringBuffer status = new StringBuffer();
            while (st.hasMoreTokens()) {
                if (protocol != null)
                    status.append(status.length() > 0 ? " " : "").append(protocol);
                protocol = st.nextToken();
            }
            if (info.firstPart.equals("Interface"))
                continue;
            info.thirdPart = status.toString();
            info.fourthPart = protocol;
            info.selected = protocol.equals("up");
            (info.firstPart.startsWith("Vlan") ? config.getVirtualInterfaces() : config.getInterfaces()).add(info);
        }
        return config;
    }

    /** Moves the switch's web server to the port: /configure/ip/http/port/{p}/CR. */
    public void setHttpPort(String port) throws ConfigException3 {
        DeviceBase console = getConsole();
        console.checkConfig(console.configureGlobal(getCliPrefix(), "ip/http/port/" + CliSession.encode(port)));
    }

    public boolean isManaged() {
        return managed;
    }

    public boolean isDiscovered() {
        return dataReady;
    }

    public boolean isPhysical() {
        return type == TYPE_MEMBER;
    }

    public boolean isClusterMember() {
        return type == TYPE_MEMBER;
    }

    public boolean isCommander() {
        return deviceRole == COMMANDER;
    }

    public boolean isPrimary() {
        return deviceRole != STANDBY;
    }

    public boolean isRedundant() {
        return hsrpPriority > 0;
    }

    public boolean isTrunkCapable() {
        return hasFeature("trunking");
    }

    public boolean isStackable() {
        return hasFeature("stacking_architecture");
    }

    /** The RPS LED last read shows a fault (amber or blinking amber): the switch answers, its power is faulty. */
    public boolean hasErrors() {
        return rpsLed == 2 || rpsLed == 6;
    }

    /** The system LED last read is amber or blinking amber. */
    public boolean isSystemAlert() {
        return systemLed == 2 || systemLed == 6;
    }

    /** Forgets the system and RPS LED colours read before. */
    public void refreshLeds() {
        systemLed = 0;
        rpsLed = 0;
    }

    /** Keeps the system and RPS LED colours of newly read LED data. */
    public void applyLeds(LedData data) {
        systemLed = data.systemCode;
        if (data.rps != null && data.rps.length > 0)
            applyRpsStatus(data.rps[0]);
    }

    public void applyRpsStatus(byte colour) {
        rpsLed = colour;
    }

    public boolean hasWarnings() {
        return !dataReady;
    }

    /** The text the front panel shows while the device has warnings, "" without. */
    public String getWarning() {
        return hasWarnings() ? "Switch data not ready" : "";
    }

    public boolean isDegraded() {
        return hasWarnings();
    }

    public boolean isStandby() {
        return deviceRole == STANDBY;
    }

    public boolean isCommandSwitch() {
        return isCommander();
    }

    /** Changes can be sent only at privilege level 15; lower levels are read-only. */
    public boolean isWritable() {
        return context.getLevel() >= 15;
    }

    /** The routing protocols come with the enhanced image (its name holds "-I5"). */
    public boolean supportsRouting() {
        return getImageText().indexOf("-I5") != -1;
    }

    /** A crypto image has K9 or K2 in its name. */
    public boolean supportsCrypto() {
        String text = getImageText();
        return text.indexOf("K9") != -1 || text.indexOf("K2") != -1;
    }

    private String getImageText() {
        return (description + " " + imageName).toUpperCase();
    }

    public ImageRegistry getResources() {
        return context.getResources();
    }

    public AppContext getContext() {
        return context;
    }

    // ---- modules and ports

    public List getModules() {
        return modules;
    }

    public List getPortGroups() {
        return modules;
    }

    public Module getModule(int index) {
        return (Module) modules.get(index);
    }

    /** The ports of all modules, in module order. */
    public List getPorts() {
        List ports = new ArrayList();
        for (Iterator it = modules.iterator(); it.hasNext();)
            ports.addAll(((Module) it.next()).getPorts());
        return ports;
    }

    /** The names of the ports, as DeviceUtil.getPorts resolves them. */
    public List getInterfaces() {
        return getPortNames();
    }

    public List getPortNames() {
        List names = new ArrayList();
        for (Iterator it = getPorts().iterator(); it.hasNext();)
            names.add(((AbstractPort) it.next()).getName());
        return names;
    }

    public List getInterfaceNames() {
        return getPortNames();
    }

    /** The port of the given name, or null. */
    public AbstractPort getPort(String portName) {
        for (Iterator it = getPorts().iterator(); it.hasNext();) {
            AbstractPort port = (AbstractPort) it.next();
            if (port.getName().equals(portName))
                return port;
        }
        return null;
    }

    public AbstractPort findPort(String portName) {
        return getPort(portName);
    }

    public AbstractPort getInterface(String portName) {
        return getPort(portName);
    }

    public AbstractPort getPortByName(String portName) {
        return getPort(portName);
    }

    /**
     * Sizes the LED arrays of the data for this device, all LEDs off: a status, duplex and speed LED
     * per port, a LED per module and the RPS LED.
     */
    protected void initLedState(LedData data) {
        int ports = getPorts().size();
        data.statuses = new byte[ports];
        data.duplexes = new byte[ports];
        data.speeds = new byte[ports];
        data.razors = new byte[0];
        data.modules = new byte[modules.size()];
        data.rps = new byte[1];
    }

    /**
     * With the AdminShutdownPorts preference on, the black LED of a port that is shut down turns
     * brown. The port states are those of switch 1 (a switch outside a stack); when their count
     * differs from the statuses, the statuses stay as they are.
     */
    protected void checkAdminShutdown(String[] statuses, AppContext appContext) {
        String on = ClusterFactory.getInstance().getProperty("AdminShutdownPorts", "false");
        if (!Boolean.valueOf(on).booleanValue() || appContext.isAborted())
            return;
        String[] states = getConsole().getPortStates(getSwitchId(), 1);
        if (states.length != statuses.length)
            return;
        for (int i = 0; i < statuses.length; i++) {
            if (statuses[i].equals("BLACK") && !"checked".equals(states[i]))
                statuses[i] = "BROWN";
        }
    }

    /**
     * The LED colours from the rows of the switch's LED page (getPortStatuses "all"), each
     * "Label: colour ...": 0 System, 1 RPS, 2 Status, 4 Duplex and 5 Speed, one colour per port.
     * All off while the switch is down or the page does not fit its ports; null when cancelled.
     */
    public LedData getLedStatus(AppContext context) {
        LedData data = createLedData();
        initLedState(data);
        if (!isUp())
            return data;
        if (context.isCancelled())
            return null;
        String[] rows = getCli().getPortStatuses(getSwitchId(), "all", getModelName());
        int ports = data.statuses.length;
        if (rows == null || rows.length < 6 || rows[0] == null || colours(rows[2]).length != ports
                || colours(rows[4]).length != ports || colours(rows[5]).length != ports) {
            data.mismatch = true;
            data.mismatchNote = "Failed to obtain LEDs for device [" + getDescription() + "]: unexpected LED rows.";
            return data;
        }
        String[] status = colours(rows[2]);
        checkAdminShutdown(status, context);
        for (int i = 0; i < ports; i++) {
            data.statuses[i] = LedData.parseLedColor(status[i]);
            data.duplexes[i] = LedData.parseLedColor(colours(rows[4])[i]);
            data.speeds[i] = LedData.parseLedColor(colours(rows[5])[i]);
        }
        data.systemCode = LedData.parseLedColor(colours(rows[0])[0]);
        data.rps[0] = LedData.parseLedColor(colours(rows[1])[0]);
        applyLeds(data);
        return data;
    }

    /** The LED data of this model's kind, which getLedStatus fills. */
    protected LedData createLedData() {
        return new LedData();
    }

    /** The colours after the label of an LED row. */
    private static String[] colours(String row) {
        StringTokenizer st = new StringTokenizer(row.substring(row.indexOf(':') + 1));
        String[] colours = new String[st.countTokens()];
        for (int i = 0; i < colours.length; i++)
            colours[i] = st.nextToken();
        return colours;
    }

    /** The picture of the chassis, which some models give as their background image. */
    public Image getImage() {
        return getBackgroundImage();
    }

    /** The picture of the chassis; a device without a panel has none. */
    public Image getBackgroundImage() {
        return null;
    }

    /** The component that draws this device in the chassis view; a device without a panel has none. */
    public BaseComponent createRenderer(ChassisView view) {
        return null;
    }

    /** The configuration job of this switch, which threads lock while they configure it. */
    public ConfigJob getConfigJob() {
        if (configJob == null)
            configJob = new ConfigJob(this);
        return configJob;
    }

    public void addPortGroup(int group) {
        portGroupIds.add(new Integer(group));
    }

    /** Sets the description of slot n (1-based), growing the list as needed. */
    public void addSlot(int n, String info) throws SlotException {
        while (slots.size() <= n)
            slots.add("Empty");
        slots.set(n, info);
    }

    public void setSlot(int n, String info) throws SlotException {
        addSlot(n, info);
    }

    public List getSlots() {
        return slots;
    }

    /** The description of the first occupied slot (1, 2, ...): the slot a module of this switch sits in; "Empty" when none is. */
    public String getSlotId() {
        for (int n = 1; n < slots.size(); n++)
            if (!"Empty".equals(slots.get(n)))
                return (String) slots.get(n);
        return "Empty";
    }

    public String[] getVdslLinks() {
        return getConsole().getVdslLinks(getCliPrefix());
    }

    public String toString() {
        return getName();
    }
}
