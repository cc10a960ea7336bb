/*
 * Drives the maintenance menu items end to end against a SwitchFixture. Most tests start a fixture
 * for a model, discover its cluster and set a UserNotifier as the context's handler. They then
 * launch an item's handler on the event thread, fill fields, press dialog buttons found by title
 * and text, and read the switch back through f.run commands. When apply raises a confirmation, the
 * test runs apply on its own thread, answers the dialog from the test thread and then joins.
 * Helpers walk container trees depth first to find buttons, text fields and components, and reach
 * private panels by reflection.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * The maintenance jobs of Administration, Reports and Tools: each menu item's handler, as
 * createHandler makes it, run against the stand-in switch, whose state is then read back.
 */
public class AdminJobsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /**
     * Every test except the two cluster tests opens with this. The handler must be set before any
     * item is launched.
     */
    private void start(String model) throws Exception {
        f = new SwitchFixture(model);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));   // the desktop the windows open on
    }

    /** The item's handler, launched on the event thread as a click does. */
    private static MenuHandler launch(final MenuItemBase item) throws Exception {
        // The handler is made on the test thread, but prepare and launch only run later on the
        // event thread. The returned handler may not be ready yet, so callers wait with
        // SwitchFixture.idle or a dialog lookup before touching it.
        final MenuHandler h = item.createHandler();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                h.prepare(item.getClass().getName());
                h.launch(item.getClass().getName());
            }
        });
        return h;
    }

    /** Waits for a dialog with that title and presses its button with that text. */
    static void press(String title, String button) throws Exception {
        // dialog blocks until a dialog with that title is showing, so the button search sees its
        // contents.
        final AbstractButton b = button(AdminSettingsTest.dialog(title), button);
        L2JobsTest.settle();   // a box resets its answer as it shows: the click comes after
        // The click runs on the event thread, and the test goes on only after its listeners
        // return.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick(0);
            }
        });
    }

    /**
     * Searches depth first and compares the text exactly. A matching child is returned at once;
     * otherwise each container child is searched, and the search is repeated to return its hit.
     * Returns null when nothing matches.
     */
    static AbstractButton button(Container c, String text) {
        Component[] k = c.getComponents();
        for (int i = 0; i < k.length; i++) {
            if (k[i] instanceof AbstractButton && text.equals(((AbstractButton) k[i]).getText()))
                return (AbstractButton) k[i];
            if (k[i] instanceof Container && button((Container) k[i], text) != null)
                return button((Container) k[i], text);
        }
        return null;
    }

    /** The page's OK or Apply, run off the event thread as its button does. */
    private static Thread apply(final BasePage page) {
        // Running apply away from the test thread leaves that thread free to press the
        // confirmation dialog. The caller joins the returned thread once the dialog is answered.
        Thread t = new Thread() {
            public void run() {
                page.apply();
            }
        };
        t.start();
        return t;
    }

    @Test
    public void saveConfigurationCopiesTheRunningConfigurationToTheStartupOne() throws Exception {
        start("WS-C2950C-24");
        // The host name set by command is what must later show in startup-config.
        f.run("/configure/hostname/core1/CR");
        launch(new dqg());
        press("Save Configuration", "OK");
        assertTrue(f.run("/exec/show/startup-config/CR")[0].indexOf("hostname core1") != -1);
    }

    @Test
    public void restoreConfigurationAppliesTheFileOfTheTftpServer() throws Exception {
        start("WS-C2950C-24");
        // The directory is named through the standin.tftp property. The finally block clears that
        // property so later tests do not inherit it.
        java.io.File dir = java.nio.file.Files.createTempDirectory("tftp").toFile();
        dir.deleteOnExit();
        new java.io.File(dir, "sw1-confg").deleteOnExit();
        java.nio.file.Files.write(new java.io.File(dir, "sw1-confg").toPath(),
            "hostname restored\n!\ninterface FastEthernet0/3\n description from tftp\n!\nend\n".getBytes());
        System.setProperty("standin.tftp", dir.getPath());
        try {
            RestoreConfigPage page = (RestoreConfigPage) launch(new RestoreConfigMenuItem());
            // Lets the launch queued on the event thread finish before the fields are set.
            SwitchFixture.idle();
            page.serverField.setText("127.0.0.1");
            // The empty file name fails validation before any dialog, so this apply can run on the
            // test thread.
            assertFalse(page.apply());   // no file named
            assertTrue(page.fileField.hasError());
            page.fileField.setText("sw1-confg");
            // A valid apply raises the confirmation. Joining after the press waits for the
            // restore, so running-config is read only once it is done.
            Thread t = apply(page);
            press("Restore Configuration", "OK");
            t.join();
            String config = f.run("/exec/show/running-config/CR")[0];
            assertTrue(config.indexOf("hostname restored") != -1);
            assertTrue(config.indexOf(" description from tftp") != -1);
        } finally {
            System.clearProperty("standin.tftp");
        }
    }

    @Test
    public void eventNotificationKeepsANotificationCreatedInItsEditor() throws Exception {
        start("WS-C2950C-24");
        // The page saves its notifications to the file named by cms.preferences, so the test
        // points it at a temporary file it can read back.
        java.io.File saved = java.io.File.createTempFile("cms", ".preferences");
        saved.deleteOnExit();
        System.setProperty("cms.preferences", saved.getPath());
        EventNotificationPage page = (EventNotificationPage) launch(new EventNotificationMenuItem());
        SwitchFixture.idle();
        final AbstractButton create = button((Container) page.getComponent(), "Create");
        // The click is queued, not waited for, so the test thread stays free to find and fill the
        // editor it opens.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                create.doClick(0);
            }
        });
        Window editor = AdminSettingsTest.dialog("Create Notification Name");
        List fields = new ArrayList();
        // Fields are collected depth first. Going by the messages below, the first is the name and
        // the second the recipient mail alias.
        texts(editor, fields);
        ((javax.swing.JTextField) fields.get(0)).setText("ops");
        final AbstractButton ok = button(editor, "OK");
        // OK with only a name filled must be refused with this message.
        assertEquals("Please Enter Input in Recipient Mail Alias Field", PortJobsTest.message(new Runnable() {
            public void run() {
                ok.doClick(0);
            }
        }));
        ((javax.swing.JTextField) fields.get(1)).setText("ops@example.com");
        press("Create Notification Name", "OK");
        SwitchFixture.idle();
        assertTrue(page.apply());
        java.util.Properties read = new java.util.Properties();
        read.load(new java.io.FileInputStream(saved));
        // The stored value begins with the name and the address, each followed by a tab.
        assertTrue(read.getProperty("EventNotifications").startsWith("ops\tops@example.com\t"));

        // A newly launched page must load the saved notification back from the file.
        EventNotificationPage again = (EventNotificationPage) launch(new EventNotificationMenuItem());
        SwitchFixture.idle();
        assertEquals(1, again.notifications.size());
        SyslogNotification n = ((SyslogNotificationEntry) again.notifications.getAllRows().get(0)).getEntry();
        assertEquals("ops ops@example.com", n.getName() + " " + n.getEmail());
    }

    /**
     * Depth-first collection in visual order. A JTextField is itself a Container, so its children
     * are searched too.
     */
    private static void texts(Container c, List out) {
        Component[] k = c.getComponents();
        for (int i = 0; i < k.length; i++) {
            if (k[i] instanceof javax.swing.JTextField)
                out.add(k[i]);
            if (k[i] instanceof Container)
                texts((Container) k[i], out);
        }
    }

    @Test
    public void alarmsShowsAndChangesTheTemperatureThreshold() throws Exception {
        start("WS-C2955T-12");
        AlarmsPage page = (AlarmsPage) launch(new AlarmsMenuItem());
        SwitchFixture.idle();
        // The panels are private fields of the page, reached through the reflection helper.
        Object alarms = field(page, "deviceAlarmsPanel");
        CheckItem enable = (CheckItem) field(alarms, "enableAlarm");
        RangeField threshold = (RangeField) field(alarms, "threshold");
        assertFalse(enable.isChecked());   // the switch has no secondary temperature alarm yet
        ((javax.swing.JCheckBox) find(enable.getComponent(), javax.swing.JCheckBox.class)).doClick(0);
        javax.swing.JTextField text = (javax.swing.JTextField) find(threshold.getComponent(), javax.swing.JTextField.class);
        text.setText("99");
        assertFalse(page.apply());   // out of 40-95
        text.setText("60");
        assertTrue(page.apply());
        String settings = f.run("/exec/show/alarm/settings/CR")[0];
        // The match includes the output's exact indentation and line breaks, so the enabled flag
        // and threshold of 60 must sit under the secondary temperature heading.
        assertTrue(settings, settings.indexOf("Temperature-Secondary\n  Alarm              Enabled\n  Threshold          60") != -1);

        AclTarget ports = (AclTarget) field(field(page, "optionsPanel"), "portTable");   // the Port Alarms tab
        assertEquals(14, ports.size());
        ((ListAccessor) ports.getAllRows().get(0)).set(2, "6");
        assertTrue(page.apply());
        assertTrue(f.run("/exec/show/fcs-threshold/CR")[0].indexOf("\nFa0/1      6\n") != -1);
    }

    @Test
    public void alarmProfilesChangesAProfileMadeOnTheSwitch() throws Exception {
        start("WS-C2955T-12");
        f.run("/configure/alarm/profile/uplinks/CR");
        AlarmsPage page = (AlarmsPage) launch(new AlarmsMenuItem());
        SwitchFixture.idle();
        final javax.swing.JTable table = TaskModel.getTable((TaskModel) field(field(page, "profilesPanel"), "table"));
        // While loading is true, the runnable requeues itself and reads column 0 of every row on
        // each pass, interleaved with the reload. The first RuntimeException is kept in painted,
        // which stops the loop and fails the assertion after it.
        final java.util.concurrent.atomic.AtomicBoolean loading = new java.util.concurrent.atomic.AtomicBoolean(true);
        final RuntimeException[] painted = new RuntimeException[1];
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {   // the table paints its rows, between the event thread's other work, while Refresh loads the profiles again
                try {
                    for (int r = 0; r < table.getRowCount(); r++)
                        table.getValueAt(r, 0);
                    if (loading.get())
                        SwingUtilities.invokeLater(this);
                } catch (RuntimeException e) {
                    painted[0] = e;
                }
            }
        });
        page.onLoad();
        // Cleared only after onLoad returns, so the reads span the whole reload. settle then lets
        // the last queued pass run.
        loading.set(false);
        L2JobsTest.settle();
        assertEquals(null, painted[0]);
        CheckItem alarm = linkFaultAlarm(page, "uplinks");
        assertFalse(alarm.isChecked());
        alarm.setEditedValue("true");   // the user ticks Alarm for Link Fault
        assertTrue(page.apply());
        String profiles = f.run("/exec/show/alarm/profile/CR")[0];
        // The profile has no ports, so its Interfaces line is blank.
        assertTrue(profiles, profiles.indexOf("alarm profile uplinks:\n\n  Interfaces  \n  Alarm 1\n") != -1);
        page = (AlarmsPage) launch(new AlarmsMenuItem());   // opened again
        SwitchFixture.idle();
        assertTrue(linkFaultAlarm(page, "uplinks").isChecked());
    }

    @Test
    public void alarmProfilesCreatesAProfileThatPortsTake() throws Exception {
        start("WS-C2955T-12");
        AlarmsPage page = (AlarmsPage) launch(new AlarmsMenuItem());
        SwitchFixture.idle();
        createProfile(page, "uplinks");
        final TaskModel tree = (TaskModel) field(field(page, "profilesPanel"), "table");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // Selecting two table rows must select the same two rows in the tree column.
                TaskModel.getTable(tree).setRowSelectionInterval(0, 1);   // two rows, shift-clicked
            }
        });
        assertEquals(2, TaskModel.getTree(tree).getSelectionCount());   // the tree column shows both selected
        linkFaultAlarm(page, "uplinks").setEditedValue("true");
        AclTarget ports = (AclTarget) field(field(page, "optionsPanel"), "portTable");   // the Port Alarms tab
        ((ListAccessor) ports.getAllRows().get(4)).set(1, "uplinks");
        assertTrue(page.apply());
        String profiles = f.run("/exec/show/alarm/profile/CR")[0];
        assertTrue(profiles, profiles.indexOf("alarm profile uplinks:\n\n  Interfaces   Fa0/5\n  Alarm 1\n") != -1);
        page = (AlarmsPage) launch(new AlarmsMenuItem());   // opened again
        SwitchFixture.idle();
        ports = (AclTarget) field(field(page, "optionsPanel"), "portTable");
        assertEquals("uplinks", ((ListAccessor) ports.getAllRows().get(4)).get(1));
        // The duplicate is only caught on apply, whose error message is captured through an apply
        // thread.
        createProfile(page, "uplinks");   // a second profile of that name is refused
        final BasePage again = page;
        assertEquals("Error Status Report : \nCannot create profile - uplinks - since it already exists\n", PortJobsTest.message(new Runnable() {
            public void run() {
                apply(again);
            }
        }));
    }

    /** Create Profile, from the popup of the tab's root row, named in its dialog. */
    private static void createProfile(AlarmsPage page, String name) throws Exception {
        // Wraps the root row's first action in a WrappedAction with a TaskActionContext, as the
        // popup would. The action is queued on the event thread because it opens a dialog the test
        // must then fill.
        TaskModel model = (TaskModel) field(field(page, "profilesPanel"), "table");
        TaskNode root = TaskModel.getRoot(model);
        final javax.swing.Action create = new WrappedAction(new TaskActionContext(model), (javax.swing.Action) root.getActions().get(0), root);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                create.actionPerformed(null);
            }
        });
        List fields = new ArrayList();
        texts(AdminSettingsTest.dialog("Create Profile"), fields);
        ((javax.swing.JTextField) fields.get(0)).setText(name);
        press("Create Profile", "OK");
        // Lets the new profile row be added before the caller looks for it.
        L2JobsTest.settle();
    }

    /** The Alarm cell of the Link Fault row of that profile on the Alarm Profiles tab. */
    private static CheckItem linkFaultAlarm(AlarmsPage page, String profile) throws Exception {
        // Looks up the profile by name among the profile list's children and returns cell 1 of its
        // first child row. It throws AssertionError when the name is absent, so a test fails
        // naming the profile.
        List profiles = ((TaskNode) field(field(page, "profilesPanel"), "profileList")).getChildren();
        for (int i = 0; i < profiles.size(); i++)
            if (profile.equals(((TaskNode) profiles.get(i)).getName()))
                return (CheckItem) ((TaskNode) ((TaskNode) profiles.get(i)).getChildren().get(0)).getValues().getCell(1);
        throw new AssertionError("no profile " + profile);
    }

    /** The first component of that type in c, as the user sees it. */
    static Component find(Component c, Class type) {
        // Returns c itself when it matches; otherwise searches children depth first and returns
        // null when none matches. A non-container is treated as having no children.
        if (type.isInstance(c))
            return c;
        Component[] k = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
        for (int i = 0; i < k.length; i++)
            if (find(k[i], type) != null)
                return find(k[i], type);
        return null;
    }

    @Test
    public void alarmStatusShowsTheAlarmsTheSwitchRaised() throws Exception {
        start("WS-C2955T-12");
        f.run("/configure/alarm/facility/temperature/secondary/40/CR");   // below the switch's 45 C
        AlarmStatusPage page = (AlarmStatusPage) launch(new dqp());
        SwitchFixture.idle();
        assertTrue(page.status.getText(), page.status.getText().indexOf("Temperature above secondary threshold") != -1);
    }

    @Test
    public void inventoryListsEachDeviceOfTheClusterWithItsSerialAndVersion() throws Exception {
        // A commander and one member, hence two inventory rows.
        f = ClusterDiscoveryTest.fixture("WS-C3550-24", 1);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        InventoryPage page = (InventoryPage) launch(new InventoryMenu());
        SwitchFixture.idle();
        assertEquals(2, page.rows.getRowCount());
        String version = f.run("/exec/show/version/CR")[0];
        for (int i = 0; i < 2; i++) {
            assertEquals("WS-C3550-24", page.rows.getValueAt(i, 1));
            String serial = (String) page.rows.getValueAt(i, 3);
            assertTrue(serial.length() > 0);
            // The version column must appear in the switch's show version output.
            assertTrue(version.indexOf((String) page.rows.getValueAt(i, 4)) != -1);
        }
    }

    @Test
    public void portStatisticsShowsTheTrafficOfEachPort() throws Exception {
        start("WS-C2950C-24");
        // Waits until Fa0/1 has counted frames, so the page cannot read zero.
        SwitchFixture.await("traffic on Fa0/1", new SwitchFixture.Condition() {
            public boolean holds() {   // the connected ports carry traffic as time passes
                return frames() > 0;
            }
        });
        PortStatisticsPage page = (PortStatisticsPage) launch(new dqb());
        SwitchFixture.idle();
        // Row index 9 is Fa0/10, the port checked below as having no link.
        assertEquals(26, page.rows.getRowCount());
        assertEquals("Fa0/1", page.rows.getValueAt(0, 0));
        long frames = Long.parseLong((String) page.rows.getValueAt(0, 1));
        long later = frames();
        // Counters only grow, so the page's earlier value must be positive and no greater than a
        // later read.
        assertTrue(frames + " then " + later, frames > 0 && frames <= later);
        assertEquals("0", page.rows.getValueAt(9, 1));   // Fa0/10 has no link
    }

    /** The frames Fa0/1 of the switch has received. */
    private long frames() {
        // Parses the first space-separated token after CounterSet.COLUMN on the third output line.
        // A different layout throws instead of returning a count.
        String now = f.run("/exec/show/controllers/ethernet-controller/Fa0%5c/1/CR")[0];
        return Long.parseLong(now.split("\n")[2].substring(CounterSet.COLUMN).split(" ")[0]);
    }

    @Test
    public void systemMessagesListsTheLogOfTheSwitchThroughTheFilter() throws Exception {
        start("WS-C2950C-24");
        // Shutting the port down puts the state change into the log.
        f.run("/interface/FastEthernet0%5c/2/shutdown/CR");
        SystemMessagesPage page = (SystemMessagesPage) launch(new ReportsMenuItem());
        SwitchFixture.idle();   // the window's first load lists the log on its own thread
        List texts = new ArrayList();
        for (int i = 0; i < page.rows.getRowCount(); i++)
            texts.add(page.rows.getValueAt(i, 3) + " " + page.rows.getValueAt(i, 4));
        assertTrue(texts.toString(), texts.contains("CHANGED Interface FastEthernet0/2, changed state to administratively down"));

        final SystemMessagesPage shown = page;
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the user picks the threshold on the event thread
                shown.severityBox.setSelectedItem("3-Error");
            }
        });
        page.onLoad();   // what Refresh runs on its own thread, here waited for
        assertTrue(page.rows.getRowCount() > 0);
        for (int i = 0; i < page.rows.getRowCount(); i++)
            assertEquals("3-Error", page.rows.getValueAt(i, 2));

        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the threshold back to all, a facility typed into its field
                shown.severityBox.setSelectedItem("7-Debugging");
                shown.facilityField.setText("LINEPROTO");
            }
        });
        page.onLoad();   // Refresh: the typed facility stays and filters
        assertTrue(page.rows.getRowCount() > 0);
        for (int i = 0; i < page.rows.getRowCount(); i++)
            assertEquals("LINEPROTO", page.rows.getValueAt(i, 1));
    }

    @Test
    public void pingAndLayer2TraceReachAMemberOfTheCluster() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        PingTraceDialog page = (PingTraceDialog) launch(new drk());
        SwitchFixture.idle();
        // The same Start button serves both methods.
        AbstractButton start = button((Container) page.getComponent(), "Start");
        page.hostField.setText("127.0.0.2");   // the member's address
        start.doClick(0);
        SwitchFixture.idle();
        // The ping to the member's address must report full success.
        assertTrue((String) page.statusDisplay.getEditedValue(), ((String) page.statusDisplay.getEditedValue()).indexOf("Success rate is 100 percent") != -1);

        page.methodField.setSelectedItem("Layer 2 Traceroute");
        start.doClick(0);
        SwitchFixture.idle();
        String trace = (String) page.statusDisplay.getEditedValue();
        assertTrue(trace, trace.indexOf("sw1-m1 (127.0.0.2)") != -1 && trace.indexOf("Layer 2 trace completed") != -1);
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField sees only the object's own class, not its superclasses, and throws if
        // the field is absent. setAccessible lets private fields be read.
        java.lang.reflect.Field field = o.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(o);
    }

    @Test
    public void systemReloadSchedulesAReloadOfTheChosenSwitch() throws Exception {
        start("WS-C2950C-24");
        BasePage page = (BasePage) launch(new SystemReloadMenu());
        SwitchFixture.idle();
        // apply raises two dialogs in turn: Yes confirms the reload and OK acknowledges it. Both
        // must be pressed before the join can return.
        Thread t = apply(page);
        press("System Reload", "Yes");
        press("System Reload", "OK");
        t.join();
        assertEquals("Reload scheduled in 1 minutes", f.run("/exec/show/reload/CR")[0].trim());
    }
}
