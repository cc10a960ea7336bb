package app.device;

import static org.junit.Assert.assertEquals;

import com.cisco.cpnm.boot.external.Launcher;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The Port menu's jobs, each opened from its menu item as the program opens it, changed as a user
 * would in its window, and read back from the stand-in switch.
 */
public class PortJobsTest {
    private SwitchFixture f;
    private Device device;
    private JFrame frame;   // the program's, when the test started it, and its context
    private AppContext app;

    @After
    public void stop() throws Exception {
        if (frame != null)
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    frame.dispose();
                }
            });
        f.stop();
    }

    private void start(String model) throws Exception {
        f = new SwitchFixture(model);
        device = (Device) ClusterDiscoveryTest.discover(f).getDevices().get(0);
    }

    /** The tab's page for the device, as SingleDeviceSelector creates it, built and loaded. */
    private BasePage open(FeatureTab tab) throws Exception {
        BasePage page = (BasePage) device.createPanel(tab.getPageClass(), new ServiceRegistry());
        return load(page);
    }

    private static BasePage load(BasePage page) throws Exception {
        page.getComponent();
        page.onLoad();
        flush();
        return page;
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the tables take their rows on the event thread
            }
        });
    }

    /** A save of the port window refreshes it on its own thread, then reports the saved rows on the event thread: waits for that. */
    private static void refreshed(BasePage page) throws Exception {
        final Object panel = L2JobsTest.member(page, "panel");
        SwitchFixture.await("the port window's refresh", new SwitchFixture.Condition() {
            public boolean holds() throws Exception {
                return !Boolean.TRUE.equals(L2JobsTest.member(panel, "refreshPending"));
            }
        });
    }

    /** The n-th component of the type in the tree under c, as the user sees it. */
    private static Component find(Component c, Class type, int[] n) {
        if (type.isInstance(c) && n[0]-- == 0)
            return c;
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            Component found = find(((Container) c).getComponent(i), type, n);
            if (found != null)
                return found;
        }
        return null;
    }

    private static JTable table(BasePage page, int n) {
        return (JTable) find(page.getComponent(), JTable.class, new int[] { n });
    }

    /** The row of the interface in the table's first column. */
    static int row(JTable t, String name) {
        for (int i = 0; i < t.getRowCount(); i++)
            if (InterfaceNames.expandName(String.valueOf(cell(t, i, 0))).equals(name))
                return i;
        return -1;
    }

    private static Object cell(JTable t, int row, int column) {
        Object value = t.getValueAt(row, column);
        return value instanceof WDTaskTableCell ? ((WDTaskTableCell) value).getDisplayValue() : value;
    }

    /** Types text into a cell through the table's own editor (its field's document), then ends the edit as Enter does. */
    static void type(final JTable t, final int row, final int column, final String text) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                t.editCellAt(row, column);
                ((JTextField) t.getEditorComponent()).setText(text);
                t.getCellEditor().stopCellEditing();
            }
        });
    }

    /** Runs the action on the event thread and gives the message of the box it shows (not one showing before), which is then closed. */
    static String message(Runnable action) throws Exception {
        final java.util.List before = new java.util.ArrayList();
        Window[] ws = Window.getWindows();
        for (int i = 0; i < ws.length; i++)
            if (ws[i].isShowing())
                before.add(ws[i]);
        SwingUtilities.invokeLater(action);
        final String[] message = new String[1];
        SwitchFixture.await("the box the action shows", new SwitchFixture.Condition() {
            public boolean holds() {
                Window[] ws = Window.getWindows();
                for (int i = 0; i < ws.length; i++) {
                    JOptionPane box = ws[i].isShowing() && !before.contains(ws[i]) ? (JOptionPane) find(ws[i], JOptionPane.class, new int[1]) : null;
                    if (box != null && box.getMessage() instanceof String) {   // not a dialog of fields
                        ws[i].dispose();
                        message[0] = String.valueOf(box.getMessage());
                        return true;
                    }
                }
                return false;
            }
        });
        return message[0];
    }

    /**
     * Port Settings from its menu on the 3750: Apply of a description, two ports' status and a
     * port's power reaches the switch and shows again, with no "not conducted" warning and nothing
     * thrown (Apply's three reloads of the window run in turn, and rebuild the columns on the event
     * thread); a disabled port's Status clicked with nothing chosen stays disabled; Runtime Status
     * shows the ports' power state.
     */
    @Test
    public void portSettingsAppliesStatusAndPowerWithoutAWarning() throws Exception {
        start("WS-C3750-24P");
        f.context.setHandler(new UserNotifier(f.context));
        f.run("/interface/FastEthernet1%5c/0/3/description/printer/CR");
        f.run("/interface/FastEthernet1%5c/0/5/shutdown/CR");
        final java.util.List thrown = new java.util.Vector();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                thrown.add(e);
            }
        });
        try {
            final BasePage selector = (BasePage) new PortSettingsTab().createHandler();
            ActionRequest window = ClusterJobsTest.launch(selector);
            SwitchFixture.await("the port table", new SwitchFixture.Condition() {
                public boolean holds() {
                    return table(selector, 0) != null && row(table(selector, 0), "FastEthernet1/0/7") != -1;
                }
            });
            JTable t = table(selector, 0);
            assertEquals("printer", cell(t, row(t, "FastEthernet1/0/3"), 1));
            final JTable shown = t;
            final java.util.List offThread = new java.util.Vector();   // the columns rebuilt by Apply's reload, off the event thread
            t.getColumnModel().addColumnModelListener(new javax.swing.event.TableColumnModelListener() {
                public void columnAdded(javax.swing.event.TableColumnModelEvent e) {
                    if (!SwingUtilities.isEventDispatchThread())
                        offThread.add(Thread.currentThread().getName());
                }
                public void columnRemoved(javax.swing.event.TableColumnModelEvent e) {
                    columnAdded(e);
                }
                public void columnMoved(javax.swing.event.TableColumnModelEvent e) {}
                public void columnMarginChanged(javax.swing.event.ChangeEvent e) {}
                public void columnSelectionChanged(javax.swing.event.ListSelectionEvent e) {}
            });
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {   // the disabled Fa1/0/5's Status clicked, then another cell: nothing chosen
                    shown.editCellAt(row(shown, "FastEthernet1/0/5"), 2);
                    shown.getCellEditor().stopCellEditing();
                }
            });
            t.setValueAt("to core", row(t, "FastEthernet1/0/2"), 1);
            t.setValueAt("disable", row(t, "FastEthernet1/0/3"), 2);
            t.setValueAt("disable", row(t, "FastEthernet1/0/4"), 2);
            t.setValueAt("never", row(t, "FastEthernet1/0/7"), 8);
            ClusterJobsTest.find(window.getContentPane(), "Apply").doClick();
            SwitchFixture.idle();   // Apply's save and the window's reloads

            assertEquals(false, closed("Port Setting Warning"));
            assertEquals("[]", thrown.toString());
            assertEquals("[]", offThread.toString());
            assertEquals(true, f.run("/exec/show/running-config/CR")[0].indexOf("FastEthernet1/0/5\n shutdown") != -1);
            BasePage reopened = open(new PortSettingsTab());
            JTable status = table(reopened, 1);   // Runtime Status: the switch's power state, not a choice's first item
            assertEquals("on off", ((WDTaskTableCell) status.getValueAt(row(status, "FastEthernet1/0/1"), 5)).getValue() + " "
                + ((WDTaskTableCell) status.getValueAt(row(status, "FastEthernet1/0/7"), 5)).getValue());
            t = table(reopened, 0);
            assertEquals("to core", cell(t, row(t, "FastEthernet1/0/2"), 1));
            assertEquals("disabled", cell(t, row(t, "FastEthernet1/0/4"), 2));
            assertEquals("never", cell(t, row(t, "FastEthernet1/0/7"), 8));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
        }
    }

    /**
     * Port Settings on an LRE switch (its own table, LrePortSettings): the LRE links show, and a
     * description and a status set on two ports reach the switch and show again.
     */
    @Test
    public void portSettingsOnAnLreSwitchShowsItsLinksAndSavesTwoPorts() throws Exception {
        start("WS-C2950ST-24-LRE");
        BasePage page = open(new PortSettingsTab());
        JTable t = table(page, 0);
        assertEquals("15", cell(t, row(t, "LongReachEthernet0/1"), 3));
        assertEquals("up", cell(table(page, 1), row(t, "LongReachEthernet0/1"), 2));
        t.setValueAt("office 2", row(t, "LongReachEthernet0/2"), 1);
        t.setValueAt("disable", row(t, "LongReachEthernet0/3"), 2);
        page.commit();
        refreshed(page);

        assertEquals(true, f.run("/exec/show/running-config/CR")[0].matches("(?s).*LongReachEthernet0/3\n shutdown.*"));
        t = table(open(new PortSettingsTab()), 0);
        assertEquals("office 2", cell(t, row(t, "LongReachEthernet0/2"), 1));
        assertEquals("disabled", cell(t, row(t, "LongReachEthernet0/3"), 2));
    }

    /** Whether a dialog with that title was showing; it is closed. */
    private static boolean closed(String title) {
        Window[] ws = Window.getWindows();
        for (int i = 0; i < ws.length; i++)
            if (ws[i].isShowing() && ws[i] instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) ws[i]).getTitle())) {
                ws[i].dispose();
                return true;
            }
        return false;
    }

    @Test
    public void portSearchFindsAPortByItsDescriptionAndRefusesAnEmptySearch() throws Exception {
        start("WS-C2950C-24");
        f.run("/interface/FastEthernet0%5c/5/description/printer/CR");
        final PortSearchDialog dialog = (PortSearchDialog) new PortSearchMenu().createHandler();
        load(dialog);
        dialog.searchField.setText("print");
        dialog.onCellAdded(dialog.searchButton);
        flush();
        JTable t = table(dialog, 0);
        assertEquals(1, t.getRowCount());
        assertEquals("FastEthernet0/5", cell(t, 0, 1));

        dialog.searchField.setText(" ");
        assertEquals("Enter the interface or description to search for.", message(new Runnable() {
            public void run() {
                dialog.onCellAdded(dialog.searchButton);
            }
        }));
    }

    @Test
    public void portSecurityIsSetOnAPortAndShownAgain() throws Exception {
        start("WS-C2950C-24");
        BasePage page = open(new vc());
        JTable t = table(page, 0);
        assertEquals(Boolean.FALSE, cell(t, row(t, "FastEthernet0/3"), 1));

        t.setValueAt(Boolean.TRUE, row(t, "FastEthernet0/3"), 1);
        page.commit();

        assertEquals("enabled", f.run("/exec/show/interfaces/FastEthernet0%5c/3/port-security/CR")[0]);
        t = table(open(new vc()), 0);
        assertEquals(Boolean.TRUE, cell(t, row(t, "FastEthernet0/3"), 1));
    }

    @Test
    public void floodingControlSetsAStormLevelAndBlocksUnknownUnicastAndShowsARefusedLevel() throws Exception {
        start("WS-C3750-24P");
        final FloodingControlPanel panel = (FloodingControlPanel) new dqi().createHandler();
        load(panel);
        JTable storm = table(panel, 0);
        JTable unknown = table(panel, 1);
        type(storm, row(storm, "FastEthernet1/0/2"), 1, "50");
        unknown.setValueAt(Boolean.FALSE, row(unknown, "FastEthernet1/0/2"), 1);
        panel.commit();

        String config = f.run("/exec/show/running-config/CR")[0];
        assertEquals(true, config.indexOf("storm-control broadcast level 50") != -1);
        assertEquals(true, config.indexOf("switchport block unicast") != -1);
        FloodingControlPanel again = (FloodingControlPanel) load((FloodingControlPanel) new dqi().createHandler());
        storm = table(again, 0);
        assertEquals("50.0", cell(storm, row(storm, "FastEthernet1/0/2"), 1));
        assertEquals(Boolean.FALSE, cell(table(again, 1), row(storm, "FastEthernet1/0/2"), 1));

        type(storm, row(storm, "FastEthernet1/0/3"), 1, "150");
        final FloodingControlPanel page = again;
        assertEquals(true, message(new Runnable() {
            public void run() {
                try {
                    page.commit();
                } catch (Exception e) {   // the refusal is the message box
                }
            }
        }).indexOf("Invalid input") != -1);
    }

    /** The 2950, 3550 and 2970 read and set the levels in the suppression level form (no storm-control CLI). */
    @Test
    public void floodingControlSetsSuppressionLevelsAndBlocksOnThe2950And3550And2970() throws Exception {
        String[] models = { "WS-C2950C-24", "WS-C3550-24", "WS-C2970G-24T" };
        for (int m = 0; m < models.length; m++) {
            if (f != null)
                f.stop();
            start(models[m]);
            String port = m < 2 ? "FastEthernet0/" : "GigabitEthernet0/";
            FloodingControlPanel panel = (FloodingControlPanel) load((FloodingControlPanel) new dqi().createHandler());
            JTable storm = table(panel, 0);
            JTable unknown = table(panel, 1);
            type(storm, row(storm, port + "2"), 1, "20");
            type(storm, row(storm, port + "3"), 2, "30.5");
            unknown.setValueAt(Boolean.FALSE, row(unknown, port + "3"), 2);
            panel.commit();

            panel = (FloodingControlPanel) load((FloodingControlPanel) new dqi().createHandler());
            storm = table(panel, 0);
            assertEquals("20.0", cell(storm, row(storm, port + "2"), 1));
            assertEquals("30.5", cell(storm, row(storm, port + "3"), 2));
            assertEquals(Boolean.FALSE, cell(table(panel, 1), row(storm, port + "3"), 2));
        }
    }

    @Test
    public void protectedPortIsSetOnAPortAndShownAgain() throws Exception {
        start("WS-C3550-24");
        BasePage page = open(new ProtectedPortTab());
        JTable t = table(page, 0);
        t.setValueAt(Boolean.TRUE, row(t, "FastEthernet0/4"), 1);
        assertEquals(1, ((AclTarget) L2JobsTest.member(page, "portTable")).getChangedRows().size());   // the long names shown are no edit
        page.commit();

        assertEquals(true, f.run("/exec/show/interfaces/FastEthernet0%5c/4/switchport/CR")[0].indexOf("Protected: true") != -1);
        t = table(open(new ProtectedPortTab()), 0);
        assertEquals(Boolean.TRUE, cell(t, row(t, "FastEthernet0/4"), 1));
    }

    /**
     * The program started on a 2950 with a member; a port of the member selected on its front
     * panel; the popup's Port Settings shows the port's set speed and saves a description on the
     * member, its VLAN chooses the member and selects the port's row, as Port Security does; the
     * menu bar offers Port Settings too.
     */
    @Test
    public void thePopupsWindowsAreOnTheSelectedPort() throws Exception {
        popupsOnAMembersPort("WS-C2950C-24", "FastEthernet0/3");
    }

    /** The same on a 3750 member, whose port belongs to a physical switch of the member's stack. */
    @Test
    public void thePopupsWindowsAreOnTheSelectedPortOfA3750Member() throws Exception {
        popupsOnAMembersPort("WS-C3750-24P", "FastEthernet1/0/3");
    }

    private void popupsOnAMembersPort(String model, final String port) throws Exception {
        final Device d = launch(model, 1);
        final PortSettingsPanel dialog = popup(d, port);
        final BasePage[] pages = new BasePage[2];
        final boolean[] offered = new boolean[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                offered[0] = new ContextMenuFilter(app).getItems().contains(PortSettingsPopupMenu.class.getName());
                ((JTextField) find(dialog.getComponent(), JTextField.class, new int[1])).setText("camera");
                pages[0] = (BasePage) new drm().createHandler();
                try {
                    pages[1] = (BasePage) d.createPanel(ve.class, new ServiceRegistry());   // Port Security's page
                } catch (HelpException e) {
                    throw new RuntimeException(e);
                }
                for (int i = 0; i < pages.length; i++) {
                    pages[i].getComponent();
                    pages[i].onLoad();
                }
            }
        });
        assertEquals(true, offered[0]);
        assertEquals(true, d.getMenuItemSet().getItemNames().contains(PortSettingsTab.class.getName()));
        assertEquals("auto", ((ComboField) L2JobsTest.member(dialog, "speed")).getValue());
        assertEquals(d, ((VlanPage) pages[0]).devices.getDevice());
        assertEquals(port, selected(pages[0], "ports"));
        assertEquals(port, selected(pages[1], "portTable"));
        dialog.commit();
        assertEquals(true, f.run("/es1/exec/show/running-config/CR")[0].indexOf("description camera") != -1);
    }

    /**
     * The 3750's popup on one port: the port is a member's of the stack the front panel shows; the
     * window reads the port's description and saves another, and reads its inline power set to
     * never and sets it back to auto; PortFast "enable when static access" sets portfast on the
     * port, not portfast trunk.
     */
    @Test
    public void the3750sPopupOpensPortSettingsOnOnePort() throws Exception {
        Device d = popupOnOnePort("WS-C3750-24P", "FastEthernet1/0/3");
        f.run("/interface/FastEthernet1%5c/0%5c/3/power/inline/never/CR");
        PortSettingsPanel dialog = popup(d, "FastEthernet1/0/3");
        ComboField power = (ComboField) L2JobsTest.member(dialog, "inlinePower");
        assertEquals("never", power.getValue());
        power.box.setSelectedItem("auto");   // chosen in its drop-down
        ((ComboField) L2JobsTest.member(dialog, "portFast")).box.setSelectedItem("enable when static access");
        dialog.commit();
        assertEquals(-1, f.run("/exec/show/running-config/CR")[0].indexOf("power inline never"));
        String config = f.run("/exec/show/running-config/interface/FastEthernet1%5c/0%5c/3/CR")[0];
        assertEquals(config, true, config.indexOf("spanning-tree portfast\n") != -1);
        assertEquals(config, -1, config.indexOf("portfast trunk"));
    }

    /** The PortFast state of each port is read from its own block of the configuration, whatever order the ports come in. */
    @Test
    public void portFastStatesAreReadForPortsInAnotherOrderThanTheConfiguration() throws Exception {
        start("WS-C2950C-24");
        f.run("/interface/FastEthernet0%5c/2/spanning-tree/portfast/CR");
        java.util.List ports = InterfaceStatus.parse(f.run("/exec/show/interfaces/status/CR")[0]);
        java.util.Collections.reverse(ports);   // Gi0/2 first, whose block is the configuration's last
        ((PortfastStatusCollector) device.getHelper(PortfastBase.class, this)).annotatePortfastStates(ports);
        StringBuffer states = new StringBuffer();
        for (int i = ports.size() - 3; i < ports.size(); i++)
            states.append(((InterfaceStatus) ports.get(i)).name).append(' ').append(((InterfaceStatus) ports.get(i)).portFast).append(' ');
        assertEquals("Fa0/3 unchecked Fa0/2 checked Fa0/1 unchecked ", states.toString());
    }

    /** The 2924-XL's popup on one port (its base maps the port's reader). */
    @Test
    public void the2924XlsPopupOpensPortSettingsOnOnePort() throws Exception {
        popupOnOnePort("WS-C2924-XL", "FastEthernet0/3");
    }

    /** The program started on the model; the popup's Port Settings on the port reads its description and saves another. */
    private Device popupOnOnePort(String model, String port) throws Exception {
        Device d = launch(model, 0);
        f.run("/interface/" + port.replace("/", "%5c/") + "/description/printer/CR");
        PortSettingsPanel dialog = popup(d, port);
        JTextField description = (JTextField) find(dialog.getComponent(), JTextField.class, new int[1]);
        assertEquals("printer", description.getText());
        description.setText("camera");
        dialog.commit();
        assertEquals(true, f.run("/exec/show/running-config/CR")[0].indexOf("description camera") != -1);
        return d;
    }

    /** The popup's Port Settings... on the device's port: the right-click marks the port as PortView.showPopup does, before a poll redraws the panel. */
    private PortSettingsPanel popup(final Device d, final String port) throws Exception {
        final PortSettingsPanel[] dialog = new PortSettingsPanel[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                PortDataSource.getFrontPanel(app).getView().setPortColor(d.getPort(port), Color.yellow);
                dialog[0] = (PortSettingsPanel) new PortSettingsPopupMenu().createHandler();
                dialog[0].getComponent();
            }
        });
        return dialog[0];
    }

    /** The program started on a stand-in of the model commanding that many members; its last device once the front panel shows it. */
    private Device launch(String model, int members) throws Exception {
        f = ClusterDiscoveryTest.fixture(model, members);
        final URL url = f.url;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame = Launcher.start(url);
            }
        });
        boolean opened = members == 0;   // a switch starts on its front panel, a cluster on its Topology
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
            app = (AppContext) ObjectRegistry.lookup(AppContext.class);
            FrontPanelController panel = PortDataSource.getFrontPanel(app);
            if (panel != null && panel.isActive(null) && device(members) != null)
                break;
            if (!opened && app.getMenuManager() != null && device(members) != null) {
                opened = true;
                app.getMenuManager().launch(FrontPanelMenuItem.class.getName());   // View > Front Panel..., off the event thread as the start launches its windows
            }
        }
        return device(members);
    }

    /** The port of the first row selected in the page's table of that name. */
    private static Object selected(BasePage page, String table) throws Exception {
        return ((RowData) ((AclTarget) L2JobsTest.member(page, table)).getSelectedRows().get(0)).getValue(0);
    }

    /** The program's i-th device once its poll has found it, else null. */
    private static Device device(int i) {
        try {
            ClusterData data = (ClusterData) ((AppContext) ObjectRegistry.lookup(AppContext.class)).getClusterService().getAdapter("clusterdata");
            return data == null || data.getDevices().size() <= i ? null : (Device) data.getDevices().get(i);
        } catch (ClusterException e) {
            return null;
        }
    }
}
