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
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/**
 * The Administration jobs and Device > Host Name...: each menu item's page, made for the switch as
 * its device selector makes it, reads the switch, and what it applies is in the switch's state.
 */
public class AdminSettingsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** The page the item's selector shows for the switch, loaded from it. */
    private BasePage open(String model, FeatureTab item) throws Exception {
        f = new SwitchFixture(model);
        Device d = ClusterDiscoveryTest.discover(f).getCommander();
        BasePage page = (BasePage) d.createPanel(item.getPageClass(), new ServiceRegistry());
        page.getComponent();
        return page;
    }

    /** The switch's running configuration. */
    private String config() {
        return f.run("/exec/show/running-config/CR")[0];
    }

    /** Device > Host Name... on a member of a 2950 cluster, chosen in the window's device list. */
    @Test
    public void hostNameIsSetAndALongOneRefused() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C2950C-24", 2);
        ClusterDiscoveryTest.discover(f);
        final SingleDeviceSelector window = (SingleDeviceSelector) new DevicePanel().createHandler();
        window.getComponent();
        window.onSequenceLoad(null);
        L2JobsTest.settle();
        ComboField devices = (ComboField) L2JobsTest.member(window, "hostField");
        assertTrue(devices.box.getMaximumRowCount() >= devices.getItems().size());   // the drop-down lists the three switches at once
        for (Object d : devices.getItems())
            if ("sw1-m1".equals(((Device) d).getName()))
                devices.selectValue(d);
        L2JobsTest.settle();
        HostnameDialog page = (HostnameDialog) L2JobsTest.member(window, "currentPage");
        assertEquals("sw1-m1", ((Device) page.getDevice()).getName());

        page.hostNameField.setText("a23456789012345678901234567890123");
        page.hostNameField.commitText();
        assertFalse(window.saveAll());
        assertEquals("Host name for member is limited to 31 characters", page.hostNameField.getErrorMessage());

        page.hostNameField.setText("closet-1");
        page.hostNameField.commitText();
        Thread save = new Thread() {
            public void run() {
                try {
                    window.saveAll();
                } catch (Exception e) {
                }
            }
        };
        save.start();
        SwitchFixture.await("the member's new name", new SwitchFixture.Condition() {
            public boolean holds() {
                return member().indexOf("hostname closet-1\n") != -1;
            }
        });
        save.interrupt();   // ends the wait for the name to propagate
        assertTrue(member().indexOf("hostname closet-1\n") != -1);
    }

    /** The running configuration of member 1. */
    private String member() {
        return f.run("/es1/exec/show/running-config/CR")[0];
    }

    /** The page the item's handler is, made as the menu bar makes it, loaded from the switch. */
    private BasePage handler(String model, MenuItemBase item) throws Exception {
        f = new SwitchFixture(model);
        ClusterDiscoveryTest.discover(f);
        BasePage page = (BasePage) item.createHandler();
        page.getComponent();
        page.onLoad();
        loaded();
        return page;
    }

    /** The values a load read are set into the fields on the event thread: waits until they are. */
    private static void loaded() throws Exception {
        javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void ipAddressesAreReadAndSetAndABadMaskRefused() throws Exception {
        IpAddressDialog page = (IpAddressDialog) handler("WS-C2950C-24", new AdministrationMenu());
        IpAddressCell mask = page.maskField;
        assertEquals("255.0.0.0", mask.getAddress());
        mask.setText("255.255.255.0");
        page.gatewayField.setText("127.0.0.254");
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("ip default-gateway 127.0.0.254\n") != -1);
        assertTrue(config().indexOf(" ip address 127.0.0.1 255.255.255.0\n") != -1);

        mask.setText("255.255.256.0");
        assertFalse(page.saveAll());
        assertTrue(mask.hasError());
    }

    /** The components of a kind in a window's content, in order. */
    static List all(Component c, Class kind) {
        List out = new ArrayList();
        if (kind.isInstance(c))
            out.add(c);
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++)
            out.addAll(all(((Container) c).getComponent(i), kind));
        return out;
    }

    /** Types into the n-th text field and clicks the n-th button of that label, if any. */
    static void type(BasePage page, int n, String text) {
        ((JTextField) all(page.getComponent(), JTextField.class).get(n)).setText(text);
    }

    static void click(BasePage page, String label, int n) {
        List buttons = new ArrayList();
        for (Object b : all(page.getComponent(), AbstractButton.class))
            if (label.equals(((AbstractButton) b).getText()))
                buttons.add(b);
        ((AbstractButton) buttons.get(n)).doClick(0);
    }

    @Test
    public void snmpLocationCommunityAndTrapManagerAreSetAndReadBack() throws Exception {
        BasePage page = open("WS-C2950C-24", new SnmpMenuEntry());
        page.onLoad();
        type(page, 1, "lab2");          // System Options: host name, location, contact
        type(page, 3, "private");       // Community Strings
        click(page, "Add", 0);
        type(page, 4, "127.0.0.9");     // Trap Managers: host, community
        type(page, 5, "public");
        click(page, "Add", 1);
        assertTrue(page.saveAll());
        String c = config();
        assertTrue(c.indexOf("snmp-server location lab2\n") != -1);
        assertTrue(c.indexOf("snmp-server community private ro\n") != -1);
        assertTrue(c.indexOf("snmp-server host 127.0.0.9 public\n") != -1);
        f.run("/configure/snmp-server/host/127.0.0.8/ops/CR");
        f.run("/configure/snmp-server/view/lab/system/included/CR");
        f.run("/configure/snmp-server/view/lab/ip/included/CR");
        page.onLoad();   // Refresh
        loaded();
        Object snmp = ((List) L2JobsTest.member(L2JobsTest.member(page, "rootComponent"), "children")).get(0);
        List hosts = ((AclTarget) L2JobsTest.member(L2JobsTest.member(snmp, "optionsPanel"), "managerTable")).getAllRows();
        assertEquals("127.0.0.8 ops", ((ListAccessor) hosts.get(0)).get(0) + " " + ((ListAccessor) hosts.get(0)).get(1));
        assertEquals(2, hosts.size());
        List views = ((AclTarget) L2JobsTest.member(L2JobsTest.member(snmp, "viewsPanel"), "viewTable")).getAllRows();
        assertEquals("[lab]", views.toString());
        assertEquals("[ip, system]", ((SnmpViewEntry) views.get(0)).getView().getDevices().toString());
    }

    @Test
    public void snmpGroupAndUserAreCreatedAndAGroupWithoutANameRefused() throws Exception {
        final BasePage page = open("WS-C2950C-24", new SnmpMenuEntry());
        page.onLoad();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                click(page, "Create", 1);   // Views, Groups
            }
        });
        AdminJobsTest.press("Create SNMP Group", "OK");
        SwitchFixture.idle();   // the check of OK, and the dialog shown again
        JTextField name = (JTextField) all(dialog("Create SNMP Group"), JTextField.class).get(0);
        assertEquals("No Group name specified.", name.getToolTipText());
        name.setText("ops");
        AdminJobsTest.press("Create SNMP Group", "OK");
        L2JobsTest.settle();   // the group's row is added on the event thread, before the next click
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                click(page, "Create", 2);   // Users
            }
        });
        List fields = all(dialog("Create SNMP User"), JTextField.class);   // name, ACL, password, confirmation
        SwitchFixture.idle();   // the dialog's load
        ((JTextField) fields.get(0)).setText("opsuser");
        ((JTextField) fields.get(1)).setText("10");
        ((javax.swing.JComboBox) all(dialog("Create SNMP User"), javax.swing.JComboBox.class).get(1)).setSelectedItem("MD5");
        ((JTextField) fields.get(2)).setText("secret1a");
        ((JTextField) fields.get(3)).setText("secret1b");
        AdminJobsTest.press("Create SNMP User", "OK");
        SwitchFixture.idle();   // the check of OK, and the dialog shown again
        dialog("Create SNMP User");
        assertEquals("Password and Confirm Password do not match.", ((JTextField) fields.get(2)).getToolTipText());
        ((JTextField) fields.get(3)).setText("secret1a");   // fixed: the password's error goes
        assertEquals(null, ((JTextField) fields.get(2)).getToolTipText());
        AdminJobsTest.press("Create SNMP User", "OK");
        answer("Yes");   // the bootup delay question
        L2JobsTest.settle();
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("snmp-server group ops v3 noauth\n") != -1);
        assertTrue(config().indexOf("snmp-server user opsuser ops v3 auth MD5 secret1a access 10\n") != -1);
    }

    /** The dialog of that title that shows next, once its showing is through. */
    static Window dialog(final String title) throws Exception {
        final Window[] shown = new Window[1];
        SwitchFixture.await("the dialog " + title, new SwitchFixture.Condition() {
            public boolean holds() {
                for (Window w : Window.getWindows())
                    if (SwitchFixture.shown(w) && w instanceof java.awt.Dialog && title.equals(((java.awt.Dialog) w).getTitle()))
                        shown[0] = w;
                return shown[0] != null;
            }
        });
        return shown[0];
    }

    @Test
    public void systemTimeClockAndZoneAreSet() throws Exception {
        BasePage page = handler("WS-C3750-24P", new SystemTimeMenuItem());
        type(page, 0, "10:30:00 1 March 2027");   // Time, Time Zone name, NTP server
        type(page, 1, "PST");
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("clock timezone PST 0 0\n") != -1);
        assertTrue(f.run("/exec/show/clock/CR")[0].endsWith(" PST Mon Mar 1 2027"));
        f.run("/exec/clock/set/11:00:00/2/March/2027/CR");   // the clock moves on
        type(page, 1, "EST");
        assertTrue(page.saveAll());   // the zone alone: the time set before is not sent again
        assertTrue(f.run("/exec/show/clock/CR")[0].matches("\\*11:00:0.* EST Tue Mar 2 2027"));
        type(page, 2, "10.0.0.1");
        assertTrue(page.saveAll());
        type(page, 2, "10.0.0.2");   // another server in its place
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("ntp server 10.0.0.2\n") != -1);
        assertEquals("the old server is gone", -1, config().indexOf("ntp server 10.0.0.1\n"));
    }

    /** Clicks the button of that label in the dialog that shows next. */
    static void answer(final String label) throws Exception {
        final AbstractButton[] found = new AbstractButton[1];
        SwitchFixture.await("a dialog's " + label, new SwitchFixture.Condition() {
            public boolean holds() {
                for (Window w : Window.getWindows())
                    for (Object b : SwitchFixture.shown(w) && w instanceof javax.swing.JDialog ? all(w, AbstractButton.class) : new ArrayList())
                        if (label.equals(((AbstractButton) b).getText()))
                            found[0] = (AbstractButton) b;
                return found[0] != null;
            }
        });
        L2JobsTest.settle();   // a box resets its answer as it shows: the click comes after
        found[0].doClick(0);
    }

    @Test
    public void httpPortIsSetOnceConfirmed() throws Exception {
        final BasePage page = handler("WS-C2950C-24", new HttpPortMenuItem());
        type(page, 0, "8081");
        Thread save = new Thread() {
            public void run() {
                page.apply();
            }
        };
        save.start();
        answer("Yes");
        save.join();   // the save, however long the machine takes
        assertTrue(config().indexOf("ip http port 8081\n") != -1);
    }

    @Test
    public void aTerminalLinePasswordAndLevelAreSet() throws Exception {
        TerminalLinesPage page = (TerminalLinesPage) handler("WS-C2950C-24", new UsersPasswordsMenuItem());
        page.linesTable.setSelectedIndex(1);   // VTY 0-4
        BasePage edit = new TerminalLineEditPage(null, f.context, page, "Modify");
        edit.getComponent();
        edit.onLoad();
        loaded();
        type(edit, 0, "secret1");
        ((javax.swing.JComboBox) all(edit.getComponent(), javax.swing.JComboBox.class).get(0)).setSelectedItem("15");
        assertTrue(edit.saveAll());
        assertTrue(config().indexOf("line vty 0 4\n password secret1\n privilege level 15\n") != -1);

        page = (TerminalLinesPage) new UsersPasswordsMenuItem().createHandler();
        page.getComponent();
        page.onLoad();
        ListAccessor vty = (ListAccessor) page.linesTable.getAllRows().get(1);
        assertEquals("*****", vty.get(1));
        assertEquals("15", vty.get(2));
    }

    @Test
    public void theConsoleBaudRateIsSetOnTheSelectedSwitch() throws Exception {
        BasePage page = handler("WS-C2940-8TT-S", new ConsoleBaudRateMenuItem());
        javax.swing.JTable table = (javax.swing.JTable) all(page.getComponent(), javax.swing.JTable.class).get(0);
        assertEquals("9600", table.getValueAt(0, 1));
        table.setRowSelectionInterval(0, 0);
        ((javax.swing.JComboBox) all(page.getComponent(), javax.swing.JComboBox.class).get(0)).setSelectedItem("38400");
        click(page, "Set Selected", 0);
        assertTrue(page.saveAll());
        assertTrue(config().indexOf("line 0 0 speed 38400\n") != -1);
    }

    @Test
    public void theArpTableShowsTheSwitchAddress() throws Exception {
        BasePage page = open("WS-C2950C-24", new AdminMenu());
        page.onLoad();
        javax.swing.JTable table = (javax.swing.JTable) all(page.getComponent(), javax.swing.JTable.class).get(0);
        assertEquals(1, table.getRowCount());
        assertEquals("127.0.0.1", table.getValueAt(0, 0));
        assertEquals("000b.be00.0000", table.getValueAt(0, 1));
    }
}
