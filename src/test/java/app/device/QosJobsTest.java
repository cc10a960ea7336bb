package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The QoS menu items of a 3750 against the stand-in: menu item -> handler -> window -> switch. */
public class QosJobsTest {
    private SwitchFixture f;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C3750-24P");
        ClusterDiscoveryTest.discover(f);
    }

    @After
    public void stop() {
        f.stop();
    }

    /** The 3750 replaced by a stand-in of the model commanding that many members, discovered. */
    private ClusterData restart(String model, int members) throws Exception {
        f.stop();
        f = ClusterDiscoveryTest.fixture(model, members);
        return ClusterDiscoveryTest.discover(f);
    }

    /** The item's handler with its window built (its device chooser has chosen the switch). */
    static BasePage open(MenuItemBase item) {
        BasePage page = (BasePage) item.createHandler();
        page.getComponent();
        return page;
    }

    @Test
    public void qosEnabledInTheWindowIsOnTheSwitch() throws Exception {
        QosEnablePage page = (QosEnablePage) open(new QosEnableMenu());
        page.onSequenceLoad(page.enableCheckbox);
        assertFalse(page.enableCheckbox.isChecked());
        page.enableCheckbox.box.setSelected(true);
        assertTrue(page.saveAll());
        assertEquals("QoS is enabled globally", f.run("/exec/show/mls/qos/CR")[0]);
        page = (QosEnablePage) open(new QosEnableMenu());
        page.onSequenceLoad(page.enableCheckbox);
        assertTrue(page.enableCheckbox.isChecked());
    }

    /** The components of class k in the window's tree (pages, groups, tab panes), in order. */
    static List findAll(Object c, Class k, List out) {
        if (k.isInstance(c))
            out.add(c);
        if (c instanceof BasePage)
            findAll(((BasePage) c).rootComponent, k, out);
        if (c instanceof FieldGroup)
            for (int i = 0; i < ((FieldGroup) c).children.size(); i++)
                findAll(((FieldGroup) c).children.get(i), k, out);
        for (BaseComponent2 n = c instanceof TabbedBase ? ((TabbedBase) c).getFirstChild() : null; n != null; n = n.getNext())
            findAll(n, k, out);
        return out;
    }

    /** The CoS to DSCP tab of the Maps window, once its tabs are loaded. */
    static QoSCosDscpMapTask cosDscpTab(SingleDeviceSelector window) throws Exception {
        window.getComponent();
        window.onSequenceLoad(null);   // chooses the switch and shows its QosMapPage, whose tabs load as it is built
        SwitchFixture.idle();   // the page is built on the event thread, then loaded again on its own thread
        return (QoSCosDscpMapTask) findAll(window, ConfigTask.class, new ArrayList()).get(0);
    }

    @Test
    public void aCosDscpValueSetInTheMapsWindowIsOnTheSwitch() throws Exception {
        SingleDeviceSelector window = (SingleDeviceSelector) new QosMapsTab().createHandler();
        QoSCosDscpMapTask cosDscp = cosDscpTab(window);
        assertEquals(8, cosDscp.listField.size());
        cosDscp.listField.setSelectedIndex(5);
        cosDscp.inputField.setText("99");
        final JTabbedPane tabs = (JTabbedPane) cosDscp.getComponent().getParent();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                tabs.setSelectedIndex(tabs.indexOfComponent(cosDscp.getComponent()) + 1);   // Apply is clicked on the next tab
            }
        });
        assertFalse(window.saveAll());
        assertEquals("Value (99) is out of range: [0-63].", cosDscp.inputField.getErrorMessage());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        assertSame(cosDscp.getComponent(), tabs.getSelectedComponent());   // the refused field is brought into view
        window.onLoad();   // as reopening after Cancel loads the window again: what was typed is dropped
        assertEquals("", cosDscp.inputField.getText());
        assertFalse(cosDscp.inputField.hasError());
        cosDscp.listField.setSelectedIndex(5);
        cosDscp.inputField.setText("46");
        assertTrue(window.saveAll());
        assertTrue(f.run("/exec/show/mls/qos/maps/cos-dscp/CR")[0].endsWith("dscp:  0  8 16 24 32 46 48 56\n"));
    }

    /** A switch without the whole DSCP range takes only the DSCP values it supports. */
    @Test
    public void aLegacySwitchTakesOnlyItsSupportedDscpValues() throws Exception {
        legacyMaps("WS-C2955T-12");
    }

    @Test
    public void twoCosDscpValuesSetInTheMapsWindowOfA3550AreOnTheSwitch() throws Exception {
        legacyMaps("WS-C3550-24");
    }

    /** Device > QoS > Maps... on a switch of the legacy DSCP values: 47 refused, 46 and 34 taken and shown again. */
    private void legacyMaps(String model) throws Exception {
        Device d = restart(model, 0).getCommander();
        assertTrue(d.getMenuItemSet().getItems().contains(QosMapsTab.class.getName()));   // the menu bar offers it
        SingleDeviceSelector window = (SingleDeviceSelector) new QosMapsTab().createHandler();
        QoSCosDscpMapTask cosDscp = cosDscpTab(window);
        cosDscp.listField.setSelectedIndex(5);
        cosDscp.inputField.setText("47");
        assertFalse(window.saveAll());
        assertEquals("Not a supported DSCP value", cosDscp.inputField.getErrorMessage());
        assertTrue(f.run("/exec/show/mls/qos/maps/cos-dscp/CR")[0].endsWith("dscp:  0  8 16 24 32 40 48 56\n"));
        cosDscp.inputField.setText("46");
        assertTrue(window.saveAll());
        cosDscp.listField.setSelectedIndex(6);
        cosDscp.inputField.setText("34");
        assertTrue(window.saveAll());
        assertTrue(f.run("/exec/show/mls/qos/maps/cos-dscp/CR")[0].endsWith("dscp:  0  8 16 24 32 46 34 56\n"));
        window = (SingleDeviceSelector) new QosMapsTab().createHandler();
        cosDscp = cosDscpTab(window);
        assertEquals("46 34", ((ListAccessor) cosDscp.listField.getAllRows().get(5)).get(1) + " " + ((ListAccessor) cosDscp.listField.getAllRows().get(6)).get(1));
        ConfigTask policed = (ConfigTask) findAll(window, ConfigTask.class, new ArrayList()).get(3);   // Policed DSCP: DSCP 26 and 32 to 10
        policed.listField.table.setRowSelectionInterval(6, 7);
        policed.inputField.setText("10");
        assertTrue(window.saveAll());
        String map = f.run("/exec/show/mls/qos/maps/policed-dscp/CR")[0];
        assertTrue(map, map.indexOf("2 :    20 21 22 23 24 25 10 27 28 29\n      3 :    30 31 10 33 ") != -1);
        assertEquals(2, f.run("/exec/show/running-config/CR")[0].split("mls qos map policed-dscp").length - 1);   // the rest as before
        for (final Object b : components((Container) window.getComponent(), JButton.class, new ArrayList()))
            if (((JButton) b).getText().equals("Restore Default Maps"))
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        ((JButton) b).doClick(0);
                    }
                });
        SwitchFixture.idle();   // the tabs are read again
        assertEquals(-1, f.run("/exec/show/running-config/CR")[0].indexOf("mls qos map"));
        assertEquals("40 48 26", ((ListAccessor) cosDscp.listField.getAllRows().get(5)).get(1) + " " + ((ListAccessor) cosDscp.listField.getAllRows().get(6)).get(1)
            + " " + ((ListAccessor) policed.listField.getAllRows().get(6)).get(1));
    }

    @Test
    public void aQueueSetChosenForAnInterfaceIsOnTheSwitch() throws Exception {
        QosQueuesPage page = (QosQueuesPage) open(new dsb());
        page.interfaces.setSelectedIndex(2);   // the Queue Set tab shows the selected interface's set
        RangeField qset = (RangeField) findAll(page, RangeField.class, new ArrayList()).get(0);
        assertEquals("1", qset.getText());
        qset.field.setText("3");
        assertFalse(page.saveAll());
        qset.field.setText("2");
        assertTrue(page.saveAll());
        String queueing = f.run("/exec/show/mls/qos/interface/queueing/CR")[0];
        assertTrue(queueing.matches("(?s).*FastEthernet1/0/3\n[^F]*qset : 2\n.*"));
        assertEquals(1, queueing.split("qset : 2").length - 1);
    }

    /** Device > QoS > Queues... on a 3550: the minimum reserve levels of two 10/100 ports (9 refused), shown again on reopening. */
    @Test
    public void minimumReservesSetForTwoPortsOfA3550AreOnTheSwitch() throws Exception {
        Device d = restart("WS-C3550-24", 0).getCommander();
        assertTrue(d.getMenuItemSet().getItems().contains(dsb.class.getName()));   // the menu bar offers it
        QosQueuesPage page = (QosQueuesPage) open(new dsb());
        page.onLoad();   // as the window loads it: Fa0/1 stays chosen
        List q = findAll(page, RangeField.class, new ArrayList());
        assertEquals("1 2 3 4", reserves(q));
        ((RangeField) q.get(1)).field.setText("9");
        assertFalse(page.saveAll());
        ((RangeField) q.get(1)).field.setText("5");
        assertTrue(page.saveAll());
        page.interfaces.setSelectedIndex(2);
        assertEquals("1 2 3 4", reserves(q));
        ((RangeField) q.get(3)).field.setText("7");
        assertTrue(page.saveAll());
        page.onLoad();   // as Apply reloads the window: Fa0/3 stays chosen
        assertEquals("1 2 3 7", reserves(q));
        page.interfaces.table.addRowSelectionInterval(4, 5);   // Fa0/5 and Fa0/6 chosen beside it
        assertTrue(page.saveAll());
        page.onLoad();
        assertEquals("[FastEthernet0/3, FastEthernet0/5, FastEthernet0/6]", page.interfaces.getSelectedRows().toString());
        String queueing = f.run("/exec/show/mls/qos/interface/queueing/CR")[0];
        assertTrue(queueing.matches("(?s)FastEthernet0/1\n[^F]*levels : 1 5 3 4\n.*FastEthernet0/3\n[^F]*levels : 1 2 3 7\n.*"));
        page = (QosQueuesPage) open(new dsb());
        page.onLoad();
        q = findAll(page, RangeField.class, new ArrayList());
        assertEquals("1 5 3 4", reserves(q));
        page.interfaces.setSelectedIndex(2);
        assertEquals("1 2 3 7", reserves(q));
    }

    /** The four minimum reserve fields' texts. */
    private static String reserves(List fields) {
        return ((RangeField) fields.get(0)).getText() + " " + ((RangeField) fields.get(1)).getText() + " "
            + ((RangeField) fields.get(2)).getText() + " " + ((RangeField) fields.get(3)).getText();
    }

    /** Waits for the modal dialog and its load, types the texts into the text fields a user can type into, in order, and clicks the button. */
    private void answerDialog(final String[] texts, final String button) throws Exception {
        final JDialog[] dialog = new JDialog[1];
        SwitchFixture.await("the dialog", new SwitchFixture.Condition() {
            public boolean holds() {
                Window[] windows = Window.getWindows();
                for (int w = 0; w < windows.length; w++)
                    if (windows[w] instanceof JDialog && SwitchFixture.shown(windows[w]))
                        dialog[0] = (JDialog) windows[w];
                return dialog[0] != null;
            }
        });
        final JDialog d = dialog[0];
        SwitchFixture.idle();   // the editor loads
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                List fields = new ArrayList();
                for (Object c : components(d, JTextField.class, new ArrayList()))
                    if (((JTextField) c).isEnabled() && ((JTextField) c).isEditable())
                        fields.add(c);
                for (int i = 0; i < texts.length; i++)
                    ((JTextField) fields.get(i)).setText(texts[i]);
                List buttons = components(d, JButton.class, new ArrayList());
                for (int i = 0; i < buttons.size(); i++)
                    if (((JButton) buttons.get(i)).getText().equals(button))
                        ((JButton) buttons.get(i)).doClick(0);
            }
        });
    }

    static List components(Container c, Class k, List out) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            if (k.isInstance(c.getComponent(i)))
                out.add(c.getComponent(i));
            if (c.getComponent(i) instanceof Container)
                components((Container) c.getComponent(i), k, out);
        }
        return out;
    }

    @Test
    public void aClassCreatedInTheClassesWindowIsOnTheSwitch() throws Exception {
        f.run("/qosclassmap/video/match/ip/precedence/3/CR");
        final QosClassesPage page = (QosClassesPage) open(new drx());
        page.onLoad();
        L2JobsTest.settle();
        page.classList.setSelectedIndex(0);
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                page.onCellAdded(page.modifyButton);   // its match type's field is the one to type into
            }
        });
        answerDialog(new String[] { "", "3 4" }, "OK");
        Runnable create = new Runnable() {
            public void run() {
                page.onCellAdded(page.createButton);   // Create opens the class map editor
            }
        };
        SwingUtilities.invokeLater(create);
        answerDialog(new String[] { "voice", "", "46" }, "OK");
        SwitchFixture.idle();   // the list is read again
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("class-map match-all voice\n  match ip dscp 46\n") != -1);
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("class-map match-all video\n  match ip precedence 3 4\n") != -1);
        assertEquals("[video, voice]", page.classList.getAllRows().toString());

        SwingUtilities.invokeLater(create);
        answerDialog(new String[] { "voice", "", "10" }, "OK");
        answerDialog(new String[0], "Cancel");   // the name is taken: the editor stays open
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("match ip dscp 46\n") != -1);
    }

    @Test
    public void aPolicyCreatedInThePoliciesWindowIsOnTheSwitch() throws Exception {
        f.run("/qosclassmap/voice/match/ip/dscp/46/CR");
        final QosPoliciesPage page = (QosPoliciesPage) open(new QosPoliciesMenu());
        page.onSequenceLoad(page.policyList);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the class choices are set on the event thread
            }
        });
        assertEquals("voice", String.valueOf(page.classField.getSelectedItem()));
        page.nameField.setValue("phones");
        page.dscpField.setText("77");
        Runnable create = new Runnable() {
            public void run() {
                page.onCellAdded(page.createButton);
            }
        };
        SwingUtilities.invokeLater(create);
        answerDialog(new String[0], "OK");   // "Value (77) is out of range: [0-63]."
        page.dscpField.setText("40");
        SwingUtilities.invokeAndWait(create);
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("policy-map phones\n  class voice\n    set ip dscp 40\n") != -1);
        SwitchFixture.idle();   // Create's own reading of the list ends before the next one starts
        f.run("/qosclassmap/video/match/ip/precedence/3/CR");
        page.onSequenceLoad(page.policyList);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // a second class of the policy, chosen as a user does
                page.classField.box.setSelectedIndex(1);
                page.trustField.box.setSelectedItem("dscp");
                page.dscpField.setText("");
                page.onCellAdded(page.createButton);
            }
        });
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("  class video\n    trust dscp\n") != -1);
        SwitchFixture.idle();   // the list is read again
        assertEquals("video", page.classField.getSelectedText());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                page.policyList.setSelectedIndex(0);   // the policy shows its first class, then the class chosen
                assertEquals("voice dscp=40", page.classField.getSelectedText() + " dscp=" + page.dscpField.getText2());
                page.classField.box.setSelectedIndex(1);
                assertEquals("dscp dscp=", page.trustField.getSelectedText() + " dscp=" + page.dscpField.getText2());
            }
        });
    }

    /** On a 2955 and an LRE switch (the bindings of their QosFeature): a class made in the Classes window, a policy on it in the Policies window. */
    @Test
    public void aClassAndAPolicyOnItAreMadeOnA2955AndAnLre() throws Exception {
        classAndPolicy("WS-C2955T-12");
        classAndPolicy("WS-C2950ST-24-LRE");
    }

    private void classAndPolicy(String model) throws Exception {
        restart(model, 1);
        final QosClassesPage classes = (QosClassesPage) open(new drx());
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                classes.onCellAdded(classes.createButton);
            }
        });
        answerDialog(new String[] { "voice", "", "46" }, "OK");
        SwitchFixture.idle();   // the list is read again
        assertEquals("[voice]", classes.classList.getAllRows().toString());
        final QosPoliciesPage page = (QosPoliciesPage) open(new QosPoliciesMenu());
        page.onSequenceLoad(page.policyList);
        page.nameField.setValue("phones");
        page.dscpField.setText("40");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the class choices are set on the event thread first
                page.onCellAdded(page.createButton);
            }
        });
        assertTrue(f.run("/exec/show/running-config/CR")[0].indexOf("class-map match-all voice\n  match ip dscp 46\n!\n"
            + "policy-map phones\n  class voice\n    set ip dscp 40\n") != -1);
    }

    /** A 2955 or LRE member's Maps page (each has one) reads and sets the member's maps alone. */
    @Test
    public void theMapsOfA2955OrLreMemberAreSetOnTheMember() throws Exception {
        memberMaps("WS-C2955T-12");
        memberMaps("WS-C2950ST-24-LRE");
    }

    private void memberMaps(String model) throws Exception {
        restart(model, 1);
        SingleDeviceSelector window = (SingleDeviceSelector) new QosMapsTab().createHandler();
        cosDscpTab(window);
        ComboField devices = (ComboField) L2JobsTest.member(window, "hostField");
        devices.selectValue(devices.getItems().get(1));
        SwitchFixture.idle();   // the member's page is built and loaded
        QoSCosDscpMapTask cosDscp = (QoSCosDscpMapTask) findAll(window, ConfigTask.class, new ArrayList()).get(0);
        assertEquals(8, cosDscp.listField.size());
        cosDscp.listField.setSelectedIndex(5);
        cosDscp.inputField.setText("46");
        assertTrue(window.saveAll());
        assertTrue(f.run("/es1/exec/show/mls/qos/maps/cos-dscp/CR")[0].endsWith("dscp:  0  8 16 24 32 46 48 56\n"));
        assertTrue(f.run("/exec/show/mls/qos/maps/cos-dscp/CR")[0].endsWith("dscp:  0  8 16 24 32 40 48 56\n"));
    }

    @Test
    public void thePolicerStatisticsOfAnInterfaceAreReadFromTheSwitch() throws Exception {
        QosStatisticsPage page = (QosStatisticsPage) open(new StatisticsMenuItem());
        carriesTraffic("1");
        page.onLoad();   // the first interface is chosen and its statistics read
        final WDTaskTable table = (WDTaskTable) findAll(page.stats, WDTaskTable.class, new ArrayList()).get(0);
        SwitchFixture.await("the statistics", new SwitchFixture.Condition() {
            public boolean holds() {   // the statistics page loads on its own thread
                return !table.getRows().isEmpty();
            }
        });
        TableRowBase row = (TableRowBase) table.getRows().get(0);
        assertEquals("In Profile Packets", WDTaskTable.getInnerTable(table).getColumnName(0));
        long inProfile = inProfile("1");
        long shown = Long.parseLong(row.getCell(0).getDisplayValue().toString());   // the port's counters only grow
        assertTrue(shown > 0 && shown <= inProfile);
        assertEquals("0", row.getCell(1).getDisplayValue().toString());
    }

    /** The in-profile count of the policer of port Fa1/0/N on the switch. */
    private long inProfile(String port) {
        String reply = f.run("/exec/show/mls/qos/interface/FastEthernet1%5c/0%5c/" + port + "/statistics/CR")[0];
        return Long.parseLong(reply.substring(reply.indexOf("Inprofile: ") + 11, reply.indexOf(" OutofProfile")));
    }

    /** Waits for the port Fa1/0/N to have carried traffic: the stand-in's connected ports do as time passes. */
    private void carriesTraffic(final String port) throws Exception {
        SwitchFixture.await("traffic on Fa1/0/" + port, new SwitchFixture.Condition() {
            public boolean holds() {
                return inProfile(port) > 0;
            }
        });
    }

    /** A window short of its content's size (this page sets a smaller one) still shows its table's rows. */
    @Test
    public void aWindowShortOfItsContentStillShowsItsTableRows() throws Exception {
        UserNotifier desktop = new UserNotifier(f.context);
        f.context.setHandler(desktop);
        JFrame applet = new JFrame();
        applet.setContentPane(desktop);
        applet.setSize(1000, 673);   // the launcher's desktop
        applet.setVisible(true);
        final QosStatisticsPage page = (QosStatisticsPage) new StatisticsMenuItem().createHandler();
        ClusterJobsTest.launch(page);
        final JTable[] shown = new JTable[1];
        SwitchFixture.await("the table laid out", new SwitchFixture.Condition() {
            public boolean holds() {
                shown[0] = (JTable) ClusterJobsTest.find(page.getComponent(), JTable.class);
                return shown[0] != null && shown[0].getParent().getHeight() >= 5 * shown[0].getRowHeight();
            }
        });
        JTable table = shown[0];
        applet.dispose();
        assertTrue(table.getParent().getHeight() >= 5 * table.getRowHeight());
    }

    @Test
    public void theQosReportShowsEachPolicyWithItsClassesAndInterfaces() throws Exception {
        f.run("/configure/mls/qos/CR");
        f.run("/qosclassmap/voice/match/ip/dscp/46/CR");
        f.run("/qospolicymap/phones/class/voice/set/ip/dscp/40/CR");
        f.run("/interface/FastEthernet1%5c/0%5c/2/service-policy/input/phones/CR");
        QosReportsPage page = (QosReportsPage) open(new QosReportsMenuItem());
        page.onLoad();
        assertEquals("QoS: QoS is enabled globally", page.status.getText());
        assertEquals("[[phones, voice, FastEthernet1/0/2, ]]", page.rows.getDataVector().toString());
    }

    @Test
    public void theQosGraphPlotsTheCountsOfTheChosenDscp() throws Exception {
        QosGraphsView view = (QosGraphsView) open(new dod());
        view.onSequenceLoad(view.portField);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the interfaces are set on the event thread
            }
        });
        view.dscpField.setText("99");
        assertFalse(view.saveAll());
        view.dscpField.setText("0");
        view.portField.selectValue("FastEthernet1/0/3");
        L2JobsTest.settle();
        carriesTraffic("3");
        assertTrue(view.saveAll());
        view.onSequenceLoad(view.portField);   // as Apply reloads after the save: the port plotted stays named
        L2JobsTest.settle();
        assertEquals("FastEthernet1/0/3", view.portField.getSelectedItem());
        final QosGraphsView shown = view;
        SwitchFixture.await("both data sets", new SwitchFixture.Condition() {
            public boolean holds() {   // the chart task reads the switch on its own thread
                return shown.chart.getChart().getDatasets().size() >= 2;
            }
        });
        java.util.Map sets = view.chart.getChart().getDatasets();
        view.task.setActive(false);
        assertEquals("[Ingress: Incoming, Egress: Outgoing]", sets.keySet().toString());
        assertTrue(((double[]) ((List) sets.get("Ingress: Incoming")).get(0))[1] > 0);   // the port's traffic is DSCP 0
    }

    @Test
    public void theResourceMonitorShowsTheMasksOfThePoliciesInUse() throws Exception {
        f.run("/qosclassmap/voice/match/ip/dscp/46/CR");
        f.run("/qospolicymap/phones/class/voice/set/ip/dscp/40/CR");
        f.run("/interface/FastEthernet1%5c/0%5c/2/service-policy/input/phones/CR");
        f.run("/interface/FastEthernet1%5c/0%5c/3/service-policy/input/phones/CR");
        ResourceMonitorView view = (ResourceMonitorView) open(new ResourceMonitorMenu());
        view.onLoad();
        assertEquals("[[1, IP, ip-dscp, voice, FastEthernet1/0/2, FastEthernet1/0/3]]", view.rows.getDataVector().toString());
    }

    /** The 2955 (as the LRE) offers it from its own family's classes: the window lists sw1 and its access list's mask. */
    @Test
    public void theResourceMonitorOfA2955ShowsTheMaskOfAnAttachedAccessList() throws Exception {
        restart("WS-C2955T-12", 1);
        f.run("/interface/FastEthernet0%5c/3/ip/access-group/10/in/CR");
        ResourceMonitorView view = (ResourceMonitorView) open(new ResourceMonitorMenu());
        assertEquals("[sw1]", view.devices.list.getModel().toString());   // a member gets none of the family's features
        view.onLoad();
        assertEquals("[[1, IP, ip-proto, 10, FastEthernet0/3]]", view.rows.getDataVector().toString());
    }

    /** Reports > Link Graphs...: the rate under 1 % is plotted below the legend; the window's own close stops the polling. */
    @Test
    public void aLinkGraphPlotsThePolledCountersOfThePort() throws Exception {
        f.context.setHandler(new UserNotifier(f.context));
        final LinkGraphPanel graph = (LinkGraphPanel) new LinkGraphsMenuItem().createHandler();
        final ActionRequest[] window = new ActionRequest[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // with no port chosen on the front panel, the chooser takes the first switch and port
                graph.prepare("Link Graphs...");
                window[0] = graph.launch("Link Graphs...");   // the window's load starts the polling
            }
        });
        SwitchFixture.await("the first rate", new SwitchFixture.Condition() {
            public boolean holds() {   // the second poll gives it
                return graph.valueText.getText().length() > 0;
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // the title bar's close button
                ((javax.swing.JInternalFrame) SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class,
                    window[0].getContentPane())).doDefaultCloseAction();
            }
        });
        graph.poller.join(10000);   // it ends at the latest after the poll under way and its wait
        assertFalse(graph.poller.isAlive());
        assertEquals("[% Utilization]", graph.pollTarget.getChart().getDatasets().keySet().toString());
        assertTrue(graph.valueText.getText().startsWith("FastEthernet1/0/1\n% Utilization: 0."));
        java.awt.image.BufferedImage chart = new java.awt.image.BufferedImage(400, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        graph.pollTarget.setSize(400, 200);
        graph.pollTarget.paint(chart.getGraphics());
        int y = 0;   // the first point, left of the legend
        while (y < 199 && chart.getRGB(39, y) != java.awt.Color.blue.getRGB())
            y++;
        assertTrue("point at " + y, y > 30 && y < 170);
    }
}
