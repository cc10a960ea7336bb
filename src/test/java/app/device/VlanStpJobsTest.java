package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** VLAN, Management VLAN, Voice VLAN, STP, EtherChannels and SPAN: window -> CLI -> stand-in switch. */
public class VlanStpJobsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** The row of the table whose first column is the key. */
    static ListAccessor row(AclTarget table, String key) {
        for (Iterator i = table.getAllRows().iterator(); i.hasNext();) {
            ListAccessor r = (ListAccessor) i.next();
            if (r.get(0).equals(key))
                return r;
        }
        return null;
    }

    /** VLAN > VLAN...: a VLAN created, a port moved into it and made a trunk, then the VLAN deleted; a refused native VLAN outlined until Refresh. */
    @Test
    public void aVlanIsCreatedUsedByAPortAndDeleted() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        VlanPage page = (VlanPage) new VlanMenuItem().createHandler();
        page.getComponent();
        page.onSequenceLoad(page.vlans);
        page.onSequenceLoad(page.ports);
        assertEquals("default", row(page.vlans, "1").get(1));
        VlanEditDialog create = page.editDialog(false);
        create.getComponent();
        VlanEditDialog.getVlanIdField(create).setText("5000");   // typed first: the other fields stay open
        assertTrue(VlanEditDialog.getVlanNameField(create).isEnabled());
        assertFalse(create.saveAll());   // its OK
        assertEquals("Please specify non-used VLAN ID between 2 - 1001.", VlanEditDialog.getVlanIdField(create).getErrorMessage());
        assertEquals("Please specify a VLAN Name.", VlanEditDialog.getVlanNameField(create).getErrorMessage());

        page.vlans.addEntry(new ColumnRecord("20", "lab", "Active", "Ethernet", "100020", "1500", "0", "0", null, null, null,
            null, null, null, null, null));
        row(page.ports, "FastEthernet0/3").set(2, "20");
        row(page.ports, "FastEthernet0/5").set(1, VlanPage.MODES[1]);
        page.onSequenceSave(page.vlans);
        page.onSequenceSave(page.ports);
        page.onSequenceLoad(page.vlans);
        page.onSequenceLoad(page.ports);
        assertEquals("lab", row(page.vlans, "20").get(1));
        assertEquals("802.1Q Trunk", row(page.ports, "FastEthernet0/5").get(1));
        assertTrue(f.run("/exec/show/vlan/CR")[0].matches("(?s).*20   lab .*Fa0/3.*"));

        row(page.ports, "FastEthernet0/3").set(2, "1");
        page.onSequenceSave(page.ports);
        page.vlans.removeRow(row(page.vlans, "20"));
        page.onSequenceSave(page.vlans);
        assertEquals(-1, f.run("/exec/show/vlan/CR")[0].indexOf("lab"));

        page.onLoad();
        row(page.ports, "FastEthernet0/5").set(3, "5000");
        assertFalse(page.ports.commitEdit());   // the switch refuses it: the table is outlined
        assertEquals("% Invalid input detected at '^' marker.", page.ports.getErrorMessage());
        page.onLoad();   // the window's Refresh
        assertFalse(page.ports.hasError());
    }

    /** Answers Yes to the next question the program asks (a modal JOptionPane). */
    static void answerYes() {
        Thread t = new Thread() {
            public void run() {
                for (int tries = 0; tries < 300; tries++) {
                    Window[] w = Window.getWindows();
                    for (int i = 0; i < w.length; i++)
                        if (w[i] instanceof JDialog && SwitchFixture.shown(w[i])) {
                            Object p = ((JDialog) w[i]).getContentPane().getComponent(0);
                            // a question still open, not a box another test left showing
                            if (p instanceof JOptionPane && ((JOptionPane) p).getOptionType() == JOptionPane.YES_NO_OPTION
                                    && ((JOptionPane) p).getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                                try {
                                    L2JobsTest.settle();   // a box resets its answer as it shows: the answer comes after
                                } catch (Exception e) {
                                    return;
                                }
                                ((JOptionPane) p).setValue(new Integer(JOptionPane.YES_OPTION));
                                return;
                            }
                        }
                    try { Thread.sleep(100); } catch (InterruptedException e) { return; }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    /** VLAN > Management VLAN...: the management interface moves to another VLAN. */
    @Test
    public void theManagementVlanIsMoved() throws Exception {
        f = new SwitchFixture("WS-C2940-8TT-S");
        ClusterDiscoveryTest.discover(f);
        f.run("/vlan-database/vlan/30/name/mgmt/CR");
        ManagementVlanPanel page = (ManagementVlanPanel) new ManagementVlanMenuItem().createHandler();
        page.getComponent();
        page.onSequenceLoad(page.vlanIdField);
        assertEquals("1", page.vlanIdField.getText2());
        page.vlanList.setSelectedIndex(0);
        page.onCellAdded(page.selectButton);
        assertEquals("30", page.vlanIdField.getText2());
        answerYes();
        assertTrue(page.saveAll());
        assertTrue(f.run("/exec/show/ip/interface/brief/CR")[0].indexOf("Vlan30") != -1);
    }

    /** Port > EtherChannels...: Create's (group null) or Modify's editor, loaded, with the ports of the given rows checked (one click each). */
    static EtherChannelEditor editChannel(SwitchFixture f, EtherChannelDialog dialog, PortRow group, int[] rows) throws Exception {
        dialog.mode = group == null ? dialog.createMode : dialog.modifyMode;
        EtherChannelEditor editor = new EtherChannelEditor(dialog, f.context, group);
        editor.getComponent();
        if (group != null)
            group.statusSource = editor;   // as the page's Modify does
        editor.loadData(editor);
        editor.onCellAdded(editor.remoteDeviceSelector);
        L2JobsTest.settle();   // the rows are set on the event thread
        JTable table = WDTaskTable.getInnerTable(editor.portTable);
        for (int i = 0; i < rows.length; i++) {
            Rectangle r = table.getCellRect(rows[i], 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
        }
        return editor;
    }

    /** Port > EtherChannels...: two checked ports become group 2 with destination distribution; a third joins it in Modify. */
    @Test
    public void twoCheckedPortsBecomeAnEtherChannelAndAThirdJoins() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        EtherChannelDialog dialog = (EtherChannelDialog) new dot().createHandler();
        dialog.getComponent();
        EtherChannelEditor editor = editChannel(f, dialog, null, new int[] { 0, 1 });
        editor.localGroupField.setText("2");
        editor.localDistribution.setSelectedItem("destination");
        assertTrue(editor.validateInput());
        editor.applyChanges(editor);
        L2JobsTest.settle();   // the group's row is added on the event thread, before the next click
        assertTrue(dialog.saveAll());
        assertTrue(f.run("/exec/show/etherchannel/summary/CR")[0].indexOf("Po2(SU)          -        Fa0/1(P)    Fa0/2(P)") != -1);
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("port-channel load-balance dst-mac") != -1);

        dialog.onSequenceLoad(null);
        WDTaskTable groups = (WDTaskTable) L2JobsTest.member(dialog, "groupTable");
        groups.applySelection(new boolean[] { true });
        L2JobsTest.settle();
        editor = editChannel(f, dialog, (PortRow) groups.getSelectedRecord(), new int[] { 2 });
        assertTrue(editor.validateInput());   // Fa0/3's mode is that of the members
        editor.applyChanges(editor);
        L2JobsTest.settle();
        assertTrue(dialog.saveAll());
        assertTrue(f.run("/exec/show/etherchannel/summary/CR")[0].indexOf("Fa0/1(P)    Fa0/2(P)    Fa0/3(P)") != -1);
    }

    /** Port > EtherChannels..., the window's Modify on its selected group: the Distribution chosen (null: left), the ports of the given rows clicked, then OK or Cancel. */
    static void modifyChannel(EtherChannelDialog dialog, final String distribution, int[] rows, String answer) throws Exception {
        ((WDTaskTable) L2JobsTest.member(dialog, "groupTable")).applySelection(new boolean[] { true });
        L2JobsTest.settle();
        dialog.onCellAdded((BaseComponent2) L2JobsTest.member(dialog, "modifyButton"));
        Window editor = AdminSettingsTest.dialog("Modify EtherChannel");
        SwitchFixture.idle();
        final javax.swing.JComboBox box = (javax.swing.JComboBox) ClusterJobsTest.find(editor, javax.swing.JComboBox.class);   // the local one
        if (distribution != null)
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    box.setSelectedItem(distribution);
                }
            });
        JTable table = (JTable) ClusterJobsTest.find(editor, JTable.class);
        for (int i = 0; i < rows.length; i++) {
            Rectangle r = table.getCellRect(rows[i], 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 1, false));
        }
        AdminSettingsTest.answer(answer);
        SwitchFixture.idle();
    }

    /**
     * Port > EtherChannels...: a created group, given a third port by an OK'd Modify and a fourth by a
     * cancelled one, is made at Apply with three; once loaded, a distribution OK'd in one Modify and a port in
     * the next are both sent; a group the switch refuses outlines the table until Refresh.
     */
    @Test
    public void aCancelledModifyLeavesTheGroupAsItWas() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        EtherChannelDialog dialog = (EtherChannelDialog) new dot().createHandler();
        ClusterJobsTest.launch(dialog);
        SwitchFixture.idle();
        EtherChannelEditor editor = editChannel(f, dialog, null, new int[] { 2, 3 });
        editor.localGroupField.setText("7");
        editor.localDistribution.setSelectedItem("destination");
        assertTrue(editor.validateInput());
        editor.applyChanges(editor);   // Create's OK
        L2JobsTest.settle();
        modifyChannel(dialog, null, new int[] { 4 }, "OK");
        modifyChannel(dialog, "source", new int[] { 5, 2 }, "Cancel");
        assertTrue(dialog.saveAll());   // the window's Apply
        String summary = f.run("/exec/show/etherchannel/summary/CR")[0];
        assertTrue(summary, summary.indexOf("Po7(SU)          -        Fa0/3(P)    Fa0/4(P)    Fa0/5(") != -1 && summary.indexOf("Fa0/6") == -1);
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("port-channel load-balance dst-mac") != -1);
        modifyChannel(dialog, "source", new int[0], "OK");   // the loaded group
        modifyChannel(dialog, null, new int[] { 5 }, "OK");
        assertTrue(dialog.saveAll());
        assertTrue(f.run("/exec/show/etherchannel/summary/CR")[0].indexOf("Fa0/6(") != -1);
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("port-channel load-balance src-mac") != -1);

        editor = editChannel(f, dialog, null, new int[] { 9 });
        editor.localGroupField.setText("65");
        editor.localDistribution.setSelectedItem("destination");
        editor.applyChanges(editor);
        L2JobsTest.settle();
        assertEquals("Fa0/10: % Invalid input detected at '^' marker.", SpanJobTest.refusal(dialog));   // the window's Apply
        WDTaskTable groups = (WDTaskTable) L2JobsTest.member(dialog, "groupTable");
        assertTrue(groups.hasError());
        dialog.onLoad();   // the window's Refresh
        assertFalse(groups.hasError());
    }

    /**
     * Port > EtherChannels..., Modify on a 3750: an LACP member's Mode drop-down opens at its mode and
     * offers the device's; a PAgP one is refused; Cancel, then the window's Apply, leaves the switch as it was.
     */
    @Test
    public void aChannelMembersModeKeepsItsProtocol() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        for (int port = 1; port <= 2; port++)
            f.run("/interface/FastEthernet1%5c/0%5c/" + port + "/channel-group/3/mode/active/CR");
        final EtherChannelDialog dialog = (EtherChannelDialog) new dot().createHandler();
        ClusterJobsTest.launch(dialog);
        SwitchFixture.idle();
        ((WDTaskTable) L2JobsTest.member(dialog, "groupTable")).applySelection(new boolean[] { true });
        L2JobsTest.settle();
        dialog.onCellAdded((BaseComponent2) L2JobsTest.member(dialog, "modifyButton"));
        Window editor = AdminSettingsTest.dialog("Modify EtherChannel");
        SwitchFixture.idle();
        final JTable t = (JTable) ClusterJobsTest.find(editor, JTable.class);
        final int row = PortJobsTest.row(t, "FastEthernet1/0/1");
        final String[] offered = new String[1];
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                t.editCellAt(row, 3);
                javax.swing.JComboBox box = (javax.swing.JComboBox) t.getEditorComponent();
                offered[0] = box.getSelectedItem() + ": ";   // the member's mode, which the list lacks
                for (int i = 0; i < box.getItemCount(); i++)
                    offered[0] += box.getItemAt(i) + " ";
                box.setSelectedItem("Desirable");   // the choice ends the edit
            }
        });
        assertEquals("Active: Desirable Auto On ", offered[0]);   // the modes of the program's 3750
        assertEquals("Protocol of a port in an etherchannel can not be changed.", ((EditableCell) t.getValueAt(row, 3)).getErrorMessage());
        AdminSettingsTest.answer("Cancel");
        SwitchFixture.idle();
        assertTrue(dialog.saveAll());   // the window's Apply
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("FastEthernet1/0/1\n channel-group 3 mode active\n") != -1);
    }

    /** Device > STP..., Bridge Parameters: a priority typed into VLAN 1's row is on the switch; one out of range is refused. */
    @Test
    public void aTypedBridgePriorityIsOnTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        StpPanel page = openStp();
        JTable t = WDTaskTable.getInnerTable((WDTaskTable) L2JobsTest.member(L2JobsTest.member(page, "stpBridgePanel"), "table"));
        PortJobsTest.type(t, 0, 1, "70000");
        assertEquals("Bridge Priority must be between 0 and 65535", ((EditableCell) t.getValueAt(0, 1)).getErrorMessage());
        assertFalse(page.saveAll());
        PortJobsTest.type(t, 0, 1, "8192");
        assertTrue(page.saveAll());
        String config = f.run("/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("spanning-tree vlan 1 priority 8192\n") != -1 && config.indexOf("70000") == -1);
    }

    /**
     * Device > STP...: the mode the switch runs (rapid PVST) shows as the window opens, and is
     * changed to PVST by OK, whose save brings back the UplinkFast and Backbone Fast tabs on the
     * event thread.
     */
    @Test
    public void theStpModeIsReadAndChanged() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        f.run("/configure/spanning-tree/mode/rapid-pvst/CR");
        f.context.setHandler(new UserNotifier(f.context));
        StpPanel page = (StpPanel) new StpMenuItem().createHandler();
        ActionRequest window = ClusterJobsTest.launch(page);
        SpanningTreePanel stp = page.stpModeField;
        SwitchFixture.idle();   // the window's load, and the device list's choice loads it again
        assertEquals("rapid-pvst", stp.stpModeChoice.getValue());
        final JTabbedPane tabs = (JTabbedPane) L2JobsTest.member(L2JobsTest.member(page, "stpGroup"), "tabs");
        int shown = tabs.getTabCount();
        final java.util.List offThread = new java.util.Vector();
        tabs.addContainerListener(new ContainerAdapter() {
            public void componentAdded(ContainerEvent e) {
                if (!SwingUtilities.isEventDispatchThread())
                    offThread.add(Thread.currentThread().getName());
            }
        });
        stp.stpModeChoice.selectValue("pvst");
        L2JobsTest.settle();   // the choice is made on the event thread
        ClusterJobsTest.find(window.getContentPane(), "OK").doClick();
        SwitchFixture.idle();   // OK saves, which reloads the mode and the tabs, then closes the window
        assertEquals("pvst", new Device(f.context).getConsole().getStpMode(null));
        assertEquals(shown + 2, tabs.getTabCount());
        assertEquals("[]", offThread.toString());
    }

    /** CMS > Guide, then Device > STP...: Choose Section lists one box per section, those added after the load too. */
    @Test
    public void guideModeListsOneBoxPerStpSection() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        f.context.interactionMode = "Guide";
        StpPanel page = (StpPanel) new StpMenuItem().createHandler();
        ClusterJobsTest.launch(page);
        SwitchFixture.idle();   // UplinkFast, Backbone Fast and Root Guard come with the load
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) ClusterJobsTest.find(page.getComponent(), javax.swing.JTabbedPane.class);
        assertEquals(7, QosJobsTest.components((java.awt.Container) tabs.getComponentAt(0), javax.swing.JCheckBox.class, new java.util.ArrayList()).size());
    }

    /** Device > STP... as its window opens it: the mode and VLANs read, the tabs loaded. */
    static StpPanel openStp() throws Exception {
        final StpPanel page = (StpPanel) new StpMenuItem().createHandler();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the window is built on the event thread, as its menu item builds it
                page.getComponent();
            }
        });
        page.onLoad();
        L2JobsTest.settle();   // the loaded choices are set on the event thread
        return page;
    }

    /**
     * Device > STP..., Port Parameters of VLAN 10: Port Fast chosen on two ports, a typed path cost and
     * BPDU Guard reach the switch by the window's Apply, which reloads the table once (an edit made
     * between two reloads was lost) and has the focus back once its box is answered (the next click
     * took it from the cell it began to edit); a failed load's red outline goes with the next load.
     */
    @Test
    public void portFastPathCostAndBpduGuardAreOnTheSwitch() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        final UserNotifier desktop = new UserNotifier(f.context);
        f.context.setHandler(desktop);
        final javax.swing.JFrame frame = new javax.swing.JFrame();   // the program's frame, which takes the focus
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setContentPane(desktop);
                frame.setSize(900, 700);
                frame.setVisible(true);
            }
        });
        f.run("/vlan-database/vlan/10/name/ten/CR");
        for (int port = 2; port <= 4; port++)
            f.run("/interface/FastEthernet0/" + port + "/switchport/access/vlan/10/CR");
        StpPanel page = (StpPanel) new StpMenuItem().createHandler();
        final ActionRequest window = ClusterJobsTest.launch(page);
        SwitchFixture.idle();
        Object ports = L2JobsTest.member(page, "portParamsPanel");
        ((ComboField) L2JobsTest.member(ports, "vlanCombo")).selectValue("10");   // the table shows VLAN 10's ports
        SwitchFixture.idle();
        final WDTaskTable table = (WDTaskTable) L2JobsTest.member(ports, "portTable");
        final JTable t = WDTaskTable.getInnerTable(table);
        final CheckItem bpduGuard = (CheckItem) L2JobsTest.member(ports, "bpduGuardBox");
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (int port = 3; port <= 4; port++) {
                    t.editCellAt(PortJobsTest.row(t, "FastEthernet0/" + port), 2);
                    ((javax.swing.JComboBox) t.getEditorComponent()).setSelectedItem("enable");   // the choice ends the edit
                }
                bpduGuard.box.doClick();
            }
        });
        PortJobsTest.type(t, PortJobsTest.row(t, "FastEthernet0/2"), 3, "40");
        final int[] loads = { 0 };
        table.addSequenceListener(new SequenceListener() {
            public void onSequenceLoad(BaseComponent2 c) {
                loads[0]++;
            }

            public boolean onSequenceSave(BaseComponent2 c) {
                return true;
            }
        });
        final javax.swing.AbstractButton apply = ClusterJobsTest.find(window.getContentPane(), "Apply");
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                apply.requestFocus();   // as the click on it
                apply.doClick();
            }
        });
        AdminSettingsTest.answer("Yes");   // BPDU Guard may shut Port Fast ports down
        SwitchFixture.await("the reload", new SwitchFixture.Condition() {
            public boolean holds() {
                return loads[0] > 0;
            }
        });
        SwitchFixture.idle();
        assertEquals(1, loads[0]);
        SwitchFixture.await("the focus back on Apply: a cell's edit begun next keeps it", new SwitchFixture.Condition() {
            public boolean holds() {
                return java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() == apply;
            }
        });
        assertFalse(table.hasError());   // no red border after a good save
        String config = f.run("/exec/show/running-config/CR")[0], vlan10 = "\n switchport access vlan 10\n spanning-tree ";
        assertTrue(config, config.indexOf("spanning-tree portfast bpduguard\n") != -1 && config.indexOf("0/2" + vlan10 + "vlan 10 cost 40\n") != -1
            && config.indexOf("0/3" + vlan10 + "portfast\n") != -1 && config.indexOf("0/4" + vlan10 + "portfast\n") != -1);

        javax.swing.border.Border border = table.getComponent().getBorder();
        StpPanel.setVlanStates(page, null);   // a tab's load that met the page's VLANs being read again
        table.onLoad();
        assertTrue(table.hasError());
        page.startAsync();   // the window's Refresh
        SwitchFixture.idle();
        assertFalse(table.getErrorMessage(), table.hasError());
        assertEquals(border, table.getComponent().getBorder());   // the red outline gone
    }

    /** Device > STP..., UplinkFast, there as the window opens: it shows the switch's state; enabled with a typed rate on the switch. */
    @Test
    public void uplinkFastIsEnabledWithItsRate() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        StpPanel page = openStp();
        Object uplinkFast = L2JobsTest.member(page, "uplinkFastPanel");
        ComboField enable = (ComboField) L2JobsTest.member(uplinkFast, "enableBox");
        assertEquals("Disable", enable.getValue());
        enable.selectValue("Enable");
        L2JobsTest.settle();
        ((LongTextCell) L2JobsTest.member(uplinkFast, "updateRateField")).setText("200");
        assertTrue(page.saveAll());
        String config = f.run("/exec/show/running-config/CR")[0];
        assertTrue(config, config.indexOf("spanning-tree uplinkfast\nspanning-tree uplinkfast max-update-rate 200\n") != -1);
    }

    /** Device > STP..., Backbone Fast, there as the window opens: the ticked box reaches the switch. */
    @Test
    public void backboneFastIsEnabled() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        StpPanel page = openStp();
        ((CheckItem) L2JobsTest.member(L2JobsTest.member(page, "backboneFastPanel"), "enableBox")).box.doClick();
        assertTrue(page.saveAll());
        assertEquals("BackboneFast is enabled", f.run("/exec/show/spanning-tree/backbonefast/CR")[0].substring(0, 23));
    }
}
