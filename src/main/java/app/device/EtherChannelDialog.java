package app.device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * Port > EtherChannels: the port groups of the chosen device (show etherchannel summary), with
 * Create and Modify opening an EtherChannelEditor on a group. The editor stores its group here;
 * Apply writes the changed ports of the stored groups to the switches at both ends.
 */
class EtherChannelDialog extends BasePage implements PortTable, PortContext
{
    final int createMode = 1;
    final int modifyMode = 2;
    /** The mode of the editor being opened: createMode or modifyMode. */
    int mode;

    private Network devices;
    private WDTaskTable groupTable;
    private LabeledButton createButton;
    private LabeledButton modifyButton;

    /** The devices linked to a device's ports: the candidates for the remote end of a group. */
    final PortSource portSource = new PortSource() {
        public List getPorts(Device device)
        {
            List peers = new ArrayList();
            for (Iterator i = getLinks(device).iterator(); i.hasNext();) {
                Device peer = otherEnd((DeviceInfo2)i.next(), device);
                if (peer != null && !peers.contains(peer)) {
                    peers.add(peer);
                }
            }
            return peers;
        }
    };

    /** The groups the editor created or changed; they are written on Apply. */
    final GroupStore etherChannelStore = new GroupStore();

    class GroupStore
    {
        void addGroup(PortRow group)
        {
            groupTable.addRow(group);
        }

        void updateGroup(PortRow group)
        {
            groupTable.updateRow(group);
        }
    }

    public EtherChannelDialog(AppContext context)
    {
        super(context);
    }

    public void buildComponents()
    {
        setTitle("EtherChannels");
        setHelpId("prtgrp");
        devices = new Network(context);
        devices.setMenuPath(">Port>EtherChannels...");
        devices.addListener(this);
        addComponent(devices);
        groupTable = new WDTaskTable(context, new String[] { "Group", "Ports", "Status" });
        groupTable.setSelectionMode(1);
        groupTable.setEditableColumns(new boolean[] { false, false, false });
        groupTable.addSequenceListener(this);
        addComponent(groupTable);
        FieldGroup buttons = new FieldGroup(false);
        createButton = new LabeledButton("Create");
        modifyButton = new LabeledButton("Modify");
        buttons.add(createButton);
        buttons.add(modifyButton);
        createButton.addCellListener(this);
        modifyButton.addCellListener(this);
        addComponent(buttons);
    }

    static Network getEditorPanel(EtherChannelDialog d)
    {
        return d.devices;
    }

    public void onCellUpdated(BaseComponent2 c)
    {
        if (c == devices) {
            groupTable.onLoad();
        }
    }

    public void onCellAdded(BaseComponent2 c)
    {
        if (c == createButton) {
            mode = createMode;
            openEditor(null);
        } else if (c == modifyButton && groupTable.getSelectedRecord() != null) {
            mode = modifyMode;
            openEditor((PortRow)groupTable.getSelectedRecord());
        }
    }

    /** The port rows' editable cells, the boxes first: a box's change sets the mode and priority cells. */
    private static final int[] EDITABLE_CELLS = { 1, 6, 3, 4, 8, 9 };

    /** Shows the editor on group (null: a new one); OK stores its group when the input is valid, Cancel leaves it as it was. */
    private void openEditor(final PortRow group)
    {
        final EtherChannelEditor editor = new EtherChannelEditor(this, context, group);
        // The editor edits the group's port rows in place: Cancel puts back the values they had.
        final List rows = group == null || group.children == null ? null : new ArrayList(group.children);
        final List cells = new ArrayList();
        final List values = new ArrayList();
        for (int i = 0; rows != null && i < rows.size(); i++) {
            for (int c = 0; c < EDITABLE_CELLS.length; c++) {
                WDTaskTableCell cell = ((TableRowBase)rows.get(i)).getCell(EDITABLE_CELLS[c]);
                cells.add(cell);
                values.add(cell.getEditedValue());
            }
        }
        new Thread(new Runnable() {
            public void run()
            {
                try {
                    editor.getComponent();
                    editor.loadData(editor);
                    if (group != null && group.statusSource != null) {   // an earlier OK'd Modify's Distribution stays a change
                        editor.localDistribution.setSelectedItem(group.statusSource.localDistribution.getDefaultValue());
                        editor.localDistribution.selectValue(group.primaryStatus);
                    }
                    editor.onCellAdded(editor.remoteDeviceSelector);
                } catch (PageException e) {
                    showError(e.getMessage());
                    return;
                }
                javax.swing.SwingUtilities.invokeLater(new Runnable() {
                    public void run()
                    {
                        while (JOptionPane.showConfirmDialog(getComponent(), editor.getComponent(), editor.getTitle(),
                                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                            if (editor.validateInput()) {
                                if (group != null && !groupTable.getNewRows().contains(group)) {
                                    group.statusSource = editor;   // the loaded group is changed by what the editor holds
                                }
                                try {
                                    editor.applyChanges(editor);
                                } catch (PageException e) {
                                    showError(e.getMessage());
                                }
                                return;
                            }
                        }
                        if (group != null) {
                            group.children = rows;   // none: the next Modify reads the ports again
                            for (int i = 0; i < cells.size(); i++) {
                                WDTaskTableCell cell = (WDTaskTableCell)cells.get(i);
                                Object value = values.get(i);
                                if (value == null ? cell.getEditedValue() != null : !value.equals(cell.getEditedValue())) {
                                    cell.setError(false, null);
                                    cell.setEditedValue(value);
                                }
                            }
                        }
                    }
                });
            }
        }).start();
    }

    // ---- loading and saving the groups

    public void onSequenceLoad(BaseComponent2 c) throws Exception
    {
        Device device = devices.getDevice();
        if (device == null) {
            return;
        }
        EtherChannelParser parser = device.getBase().getEtherChannels(device.getAddress());
        String distribution = getDistribution(device);
        List rows = new ArrayList();
        for (Iterator i = parser.portChannels.iterator(); i.hasNext();) {
            NamedEntry2 g = (NamedEntry2)i.next();
            rows.add(new PortRow(this, g.name, g.description, device, distribution, g.members));
        }
        groupTable.setRows(rows);
    }

    public boolean onSequenceSave(BaseComponent2 c) throws Exception
    {
        List groups = new ArrayList(groupTable.getNewRows());
        for (Iterator i = groupTable.getChangedRows().iterator(); i.hasNext();) {
            Object g = i.next();
            if (!groups.contains(g)) {
                groups.add(g);
            }
        }
        boolean ok = true;
        for (Iterator i = groups.iterator(); i.hasNext();) {
            PortRow g = (PortRow)i.next();
            // a created group has no editor of a loaded group (statusSource): its distribution is sent as chosen
            boolean groupOk = writeSide(g, g.primarySwitch, g.primaryName, g.primaryStatus,
                    g.statusSource == null || g.statusSource.localDistribution.isChanged());
            if (g.secondarySwitch != null && g.secondaryName.length() > 0) {
                groupOk &= writeSide(g, g.secondarySwitch, g.secondaryName, g.secondaryStatus,
                        g.statusSource == null || g.statusSource.remoteDistribution.isChanged());
            }
            groupTable.setRowResult(g, groupOk, null);
            ok &= groupOk;
        }
        groupTable.setResult(ok, null);
        return ok;
    }

    /** Puts the changed ports of device into group id (or out of any group) and sets the distribution. */
    private boolean writeSide(PortRow g, Device device, String id, String distribution, boolean distributionChanged)
    {
        DeviceBase base = device.getBase();
        String addr = device.getAddress();
        if (distributionChanged && (distribution.equals("source") || distribution.equals("destination"))) {
            String reply = base.configureGlobal(addr, "port-channel/load-balance/"
                    + (distribution.equals("source") ? "src-mac" : "dst-mac"));
            if (!checkResponse(reply)) {
                showError(reply);
                return false;
            }
        }
        for (Iterator i = g.children.iterator(); i.hasNext();) {
            PortChannelRow row = (PortChannelRow)i.next();
            if (!row.hasChanges(device)) {
                continue;
            }
            String port = row.getPortName(device);
            String reply;
            if (row.isEnabled(device) == Boolean.TRUE) {
                String mode = row.getMode(device);
                reply = base.configureInterface(addr, port, "channel-group/" + id + "/mode/"
                        + (mode == null || mode.length() == 0 ? "on" : mode.toLowerCase()));
                String protocol = getProtocolName(mode);
                int priority = parseGroupValue(row.getPriority(device));
                if (checkResponse(reply) && priority >= 0 && (protocol == "pagp" || protocol == "lacp")) {
                    reply = base.configureInterface(addr, port, protocol + "/port-priority/" + priority);
                }
            } else {
                reply = base.configureInterface(addr, port, "no/channel-group");
            }
            if (!checkResponse(reply)) {
                row.showStatus(true, reply);
                showError(port + ": " + reply);
                return false;
            }
            row.showStatus(false, null);
        }
        return true;
    }

    /** "source" or "destination", from the port-channel load-balance line of the running config. */
    private String getDistribution(Device device)
    {
        String config = device.getBase().executeCommand(device.getAddress(), "/exec/show/running-config/CR")[0];
        return config != null && config.indexOf("port-channel load-balance dst-mac") != -1 ? "destination" : "source";
    }

    /**
     * Reads the running config of device: for each port (short name) its channel group, mode and
     * port priority, as { group, Mode, priority }.
     */
    private Map readChannelPorts(Device device)
    {
        Map ports = new HashMap();
        String config = device.getBase().executeCommand(device.getAddress(), "/exec/show/running-config/CR")[0];
        if (config == null) {
            return ports;
        }
        String port = null;
        StringTokenizer lines = new StringTokenizer(config, "\r\n");
        while (lines.hasMoreTokens()) {
            String line = lines.nextToken();
            if (line.startsWith("interface ")) {
                port = InterfaceNames.shortName(line.substring(10));
                continue;
            }
            if (port == null || !line.startsWith(" ")) {
                port = null;
                continue;
            }
            StringTokenizer w = new StringTokenizer(line);
            String first = w.nextToken();
            String[] entry = (String[])ports.get(port);
            if (entry == null) {
                entry = new String[] { "", "", "" };
            }
            if (first.equals("channel-group") && w.countTokens() >= 3) {
                entry[0] = w.nextToken();
                w.nextToken();
                String m = w.nextToken();
                entry[1] = Character.toUpperCase(m.charAt(0)) + m.substring(1);
            } else if ((first.equals("pagp") || first.equals("lacp")) && w.countTokens() == 2) {
                w.nextToken();
                entry[2] = w.nextToken();
            } else {
                continue;
            }
            ports.put(port, entry);
        }
        return ports;
    }

    /** The links at device's ports. */
    private static List getLinks(Device device)
    {
        List links = new ArrayList();
        for (Iterator p = device.getPorts().iterator(); p.hasNext();) {
            for (Iterator c = ((AbstractPort)p.next()).getChildren().iterator(); c.hasNext();) {
                Object child = c.next();
                if (child instanceof DeviceInfo2 && !links.contains(child)) {
                    links.add(child);
                }
            }
        }
        return links;
    }

    private static Device otherEnd(DeviceInfo2 link, Device device)
    {
        return link.device == device ? link.peerDevice : link.device;
    }

    /** The port (short name) of device that link ends at. */
    private static String portOf(DeviceInfo2 link, Device device)
    {
        return InterfaceNames.shortName(link.device == device ? link.model : link.peerName);
    }

    /**
     * Fills the group's rows: one per port of its switch, with the linked port of the remote switch
     * beside it, each side checked where the port is in the group. The remote side's group id and
     * members are read from the remote switch.
     */
    void refreshGroup(PortRow group)
    {
        Device local = group.primarySwitch;
        Device remote = group.secondarySwitch;
        Map localPorts = readChannelPorts(local);
        Map remotePorts = remote == null ? new HashMap() : readChannelPorts(remote);
        Map links = new HashMap();
        if (remote != null) {
            for (Iterator i = getLinks(local).iterator(); i.hasNext();) {
                DeviceInfo2 link = (DeviceInfo2)i.next();
                if (otherEnd(link, local) == remote) {
                    links.put(portOf(link, local), link);
                }
            }
        }
        group.secondaryName = "";
        group.secondaryMembers = new ArrayList();
        List rows = new ArrayList();
        String[] names = local.getBase().getPortList(local.getAddress());
        for (int i = 0; i < names.length; i++) {
            if (names[i] == null || names[i].length() == 0) {
                continue;
            }
            String port = InterfaceNames.shortName(names[i]);
            String[] l = channelOf(localPorts, port, local);
            boolean localIn = group.primaryName.length() > 0 && l[0].equals(group.primaryName);
            DeviceInfo2 link = (DeviceInfo2)links.get(port);
            String remotePort = link == null ? "" : portOf(link, remote);
            String[] r = link == null ? new String[] { "", "", "" } : channelOf(remotePorts, remotePort, remote);
            if (localIn && r[0].length() > 0) {
                group.secondaryName = r[0];
                group.secondaryMembers.add(new NamedEntry(remotePort, r[0], r[1], r[2]));
            }
            rows.add(new PortChannelRow(this, port, Boolean.valueOf(localIn), l[0].length() == 0 ? "" : "Po" + l[0],
                    l[1], l[2], remotePort, Boolean.valueOf(localIn && r[0].length() > 0),
                    r[0].length() == 0 ? "" : "Po" + r[0], r[1], r[2], local, remote, link));
        }
        if (remote != null) {
            group.secondaryStatus = getDistribution(remote);
        }
        group.children = rows;
    }

    /** { group, mode, priority } of a port; a member without a priority line has its protocol's default. */
    private String[] channelOf(Map ports, String port, Device device)
    {
        String[] e = (String[])ports.get(port);
        if (e == null) {
            return new String[] { "", "", "" };
        }
        if (!isEtherChannelCapable(device)) {
            e[1] = "";   // no PAgP or LACP: no mode, as a joining port has (PortChannelRow.applyModeValues); Apply sends "on"
        }
        if (e[0].length() > 0 && e[2].length() == 0) {
            String protocol = getProtocolName(e[1]);
            e[2] = protocol == "pagp" ? "128" : protocol == "lacp" ? "32768" : "";
        }
        return e;
    }

    /** The switch at the other end of the group's ports, or null. */
    Device resolveRemoteDevice(PortRow group)
    {
        for (Iterator i = getLinks(group.primarySwitch).iterator(); i.hasNext();) {
            DeviceInfo2 link = (DeviceInfo2)i.next();
            String port = portOf(link, group.primarySwitch);
            for (Iterator m = group.primaryMembers.iterator(); m.hasNext();) {
                if (InterfaceNames.shortName(((NamedEntry)m.next()).name).equals(port)) {
                    return otherEnd(link, group.primarySwitch);
                }
            }
        }
        return null;
    }

    /** The mode a port of device starts with when it joins a group. */
    String getDeviceLabel(Device device)
    {
        return device.hasFeature("ether_channel_lacp") ? "Active"
                : device.hasFeature("ether_channel_pagp") ? "Desirable" : "On";
    }

    /** "pagp", "lacp" or "On" for a channel mode; "none" for no mode. */
    String getProtocolName(String mode)
    {
        if ("Desirable".equalsIgnoreCase(mode) || "Auto".equalsIgnoreCase(mode)) {
            return "pagp";
        }
        if ("Active".equalsIgnoreCase(mode) || "Passive".equalsIgnoreCase(mode)) {
            return "lacp";
        }
        if ("On".equalsIgnoreCase(mode)) {
            return "On";
        }
        return "none";
    }

    /** The number in value, or -1 when it holds none. */
    int parseGroupValue(String value)
    {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    boolean isStackMember(Device device)
    {
        return device != null && device.isStackable();
    }

    /**
     * 1 when another group of the page's device (not the one being modified) has the id, 0 when
     * none has; 5 for another device, whose groups the page does not hold.
     */
    byte checkGroupId(String groupId, Device device)
    {
        if (device != devices.getDevice()) {
            return 5;
        }
        Object edited = mode == modifyMode ? groupTable.getSelectedRecord() : null;
        for (Iterator i = groupTable.getRows().iterator(); i.hasNext();) {
            PortRow g = (PortRow)i.next();
            if (g != edited && g.primaryName.equals(groupId)) {
                return 1;
            }
        }
        return 0;
    }

    /** Like checkGroupId: 1 when the port is a member of a group of the device other than groupId. */
    byte checkPortInGroup(String portName, String groupId, boolean isLocal, Device device)
    {
        if (device != devices.getDevice()) {
            return 5;
        }
        for (Iterator i = groupTable.getRows().iterator(); i.hasNext();) {
            PortRow g = (PortRow)i.next();
            if (g.primaryName.equals(groupId)) {
                continue;
            }
            for (Iterator m = g.primaryMembers.iterator(); m.hasNext();) {
                if (InterfaceNames.shortName(((NamedEntry)m.next()).name).equals(InterfaceNames.shortName(portName))) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /** The switchport entry of the port in entries, or null. */
    SwitchportEntry findMember(List entries, String portName)
    {
        for (Iterator i = entries == null ? new ArrayList().iterator() : entries.iterator(); i.hasNext();) {
            SwitchportEntry e = (SwitchportEntry)i.next();
            if (InterfaceNames.shortName(e.name).equalsIgnoreCase(InterfaceNames.shortName(portName))) {
                return e;
            }
        }
        return null;
    }

    // ---- PortContext

    public boolean isEtherChannelCapable(Device device)
    {
        return device != null && (device.hasFeature("ether_channel_pagp") || device.hasFeature("ether_channel_lacp"));
    }

    /**
     * A port in a group keeps its protocol: PAgP modes move only to PAgP modes, LACP only to LACP. A
     * port in no group (no mode) has none to keep.
     */
    public boolean isProtocolCompatible(String fromMode, String toMode)
    {
        return getProtocolName(fromMode) == "none" || getProtocolName(fromMode) == getProtocolName(toMode);
    }

    public List getSupportedModes(Device device)
    {
        List modes = new ArrayList();
        if (device.hasFeature("ether_channel_pagp")) {
            modes.add("Desirable");
            modes.add("Auto");
        }
        if (device.hasFeature("ether_channel_lacp")) {
            modes.add("Active");
            modes.add("Passive");
        }
        modes.add("On");
        return modes;
    }
}
