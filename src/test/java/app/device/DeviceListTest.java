package app.device;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Windows with a device list, on a 3750 commander with one member: the window shows the switch
 * chosen in its list, as its menu item opens it, and acts on that switch.
 */
public class DeviceListTest {
    private SwitchFixture f;

    @Before
    public void start() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));   // the desktop the windows open on
        f.context.setMenuManager(new MenuManager(f.context));
    }

    @After
    public void stop() {
        f.stop();
    }

    /** The user clicks the list's row, and the window's loads end. */
    private static void choose(final Network devices, final int row) throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                devices.list.setSelectedIndex(row);
            }
        });
        SwitchFixture.idle();
    }

    /** The group addresses of the IGMP Groups table, in order. */
    private static String groups(AclTarget table) {
        StringBuffer s = new StringBuffer();
        for (Iterator i = table.getAllRows().iterator(); i.hasNext();)
            s.append(s.length() > 0 ? " " : "").append(((ListAccessor) i.next()).get(1));
        return s.toString();
    }

    /**
     * Device > IGMP Snooping...: the member chosen shows its groups, its table and device list changed
     * on the event thread only; renamed on the switch, it is still chosen at the window's Refresh after View > Refresh.
     */
    @Test
    public void igmpSnoopingShowsTheMemberChosen() throws Exception {
        f.run("/configure/ip/igmp/snooping/vlan/1/static/239.1.1.1/interface/FastEthernet1%5c/0%5c/3/CR");
        f.run("/es1/configure/ip/igmp/snooping/vlan/1/static/239.7.7.7/interface/FastEthernet1%5c/0%5c/9/CR");
        final IgmpSnoopingPanel page = (IgmpSnoopingPanel) new IgmpSnoopingMenuItem().createHandler();
        ClusterJobsTest.launch(page);
        SwitchFixture.idle();
        AclTarget table = (AclTarget) L2JobsTest.member(L2JobsTest.tab((TabbedBase) L2JobsTest.member(page, "tabs"), IgmpGroupPanel.class), "groupTable");
        assertEquals("239.1.1.1", groups(table));
        final List offThread = new ArrayList();
        table.table.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                if (e.getLastRow() == Integer.MAX_VALUE && !SwingUtilities.isEventDispatchThread())   // new rows
                    offThread.add(Thread.currentThread().getName());
            }
        });
        page.getMenuItem().list.getModel().addListDataListener(new javax.swing.event.ListDataListener() {
            public void intervalAdded(javax.swing.event.ListDataEvent e) {
                contentsChanged(e);
            }

            public void intervalRemoved(javax.swing.event.ListDataEvent e) {
                contentsChanged(e);
            }

            public void contentsChanged(javax.swing.event.ListDataEvent e) {
                if (!SwingUtilities.isEventDispatchThread())   // the device list, painted as it changes
                    offThread.add(Thread.currentThread().getName());
            }
        });
        choose(page.getMenuItem(), 1);
        assertEquals("239.7.7.7", groups(table));

        f.run("/es1/configure/hostname/labm1/CR");
        new RefreshMenuItem().createHandler().prepare(null);
        SwitchFixture.await("the new name in the cluster data", new SwitchFixture.Condition() {
            public boolean holds() throws Exception {
                return ((ClusterData) f.context.getClusterService().getAdapter("clusterdata")).getDevice("labm1") != null;
            }
        });
        page.startAsync();   // the window's Refresh
        SwitchFixture.idle();
        assertEquals("labm1", page.getMenuItem().getDevice().getName());
        assertEquals("239.7.7.7", groups(table));
        assertEquals("[]", offThread.toString());
    }

    /** Device > QoS > Queues...: the member chosen shows its interfaces' queue-sets. */
    @Test
    public void qosQueuesShowTheMemberChosen() throws Exception {
        f.run("/es1/interface/FastEthernet1%5c/0%5c/1/queue-set/2/CR");
        QosQueuesPage page = (QosQueuesPage) new dsb().createHandler();
        ClusterJobsTest.launch(page);
        SwitchFixture.idle();
        choose(page.devices, 1);
        page.interfaces.setSelectedIndex(0);
        assertEquals("2", ((RangeField) QosJobsTest.findAll(page, RangeField.class, new ArrayList()).get(0)).getText());
    }

    /**
     * Port > SPAN...: the Apply that makes a session lists each device and port once (its save's
     * reload and the Apply's ran at once); the member chosen shows its own session.
     */
    @Test
    public void spanListsEachPortOnceAndShowsTheMemberChosen() throws Exception {
        f.run("/es1/configure/monitor/session/1/source/interface/Fa1%5c/0%5c/2/rx/CR");
        final SpanSessionPanel page = (SpanSessionPanel) new SpanMenuItem().createHandler();
        final ActionRequest window = ClusterJobsTest.launch(page);
        SwitchFixture.idle();
        page.sessionNumberCombo.selectValue("1");
        SwitchFixture.idle();
        VlanStpJobsTest.row(page.sourceTable, "FastEthernet1/0/4").set(1, "Egress");
        page.destinationCombo.selectValue("FastEthernet1/0/2");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ClusterJobsTest.find(window.getContentPane(), "Apply").doClick();
            }
        });
        SwitchFixture.await("the session", new SwitchFixture.Condition() {
            public boolean holds() {
                return f.run("/exec/show/monitor/CR")[0].indexOf("Destination Ports : Fa1/0/2") != -1;
            }
        });
        SwitchFixture.idle();
        Network devices = (Network) L2JobsTest.member(page, "devices");
        assertEquals(2, devices.list.getModel().getSize());
        assertEquals(26, page.sourceTable.size());
        assertEquals(27, page.destinationCombo.getItems().size());

        choose(devices, 1);
        assertEquals("1 (local)", page.sessionNumberCombo.getValue());
        assertEquals("Ingress", VlanStpJobsTest.row(page.sourceTable, "FastEthernet1/0/2").get(1));
    }

    /** Clicks the button of that label, on the event thread as the user does; a box it opens may stay. */
    private static void click(final java.awt.Container c, final String label) throws Exception {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ClusterJobsTest.find(c, label).doClick();
            }
        });
    }

    /**
     * Device > IGMP Snooping..., Multicast Router Ports on the member: Modify shows the VLAN's router
     * ports chosen, one added and one dropped reach the switch; Delete drops the VLAN's ports.
     */
    @Test
    public void routerPortsModifiedAndDeletedOnTheMember() throws Exception {
        f.run("/configure/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet1%5c/0%5c/2/CR");
        f.run("/es1/configure/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet1%5c/0%5c/1/CR");
        f.run("/es1/configure/ip/igmp/snooping/vlan/1/mrouter/interface/FastEthernet1%5c/0%5c/3/CR");
        final IgmpSnoopingPanel page = (IgmpSnoopingPanel) new IgmpSnoopingMenuItem().createHandler();
        ActionRequest window = ClusterJobsTest.launch(page);
        SwitchFixture.idle();
        choose(page.getMenuItem(), 1);
        BasePage tab = L2JobsTest.tab((TabbedBase) L2JobsTest.member(page, "tabs"), MulticastRouterPortsPanel.class);
        AclTarget table = (AclTarget) L2JobsTest.member(tab, "portTable");
        table.setSelectedIndex(0);
        click(tab.getComponent(), "Modify");
        java.awt.Window dialog = AdminSettingsTest.dialog("Modify Multicast Router Ports");
        SwitchFixture.idle();
        List lists = AdminSettingsTest.all(dialog, javax.swing.JList.class);
        final javax.swing.JList available = (javax.swing.JList) lists.get(0), chosen = (javax.swing.JList) lists.get(1);
        assertEquals(2, chosen.getModel().getSize());
        assertEquals("FastEthernet1/0/1", String.valueOf(chosen.getModel().getElementAt(0)));
        assertEquals("FastEthernet1/0/3", String.valueOf(chosen.getModel().getElementAt(1)));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                chosen.setSelectedIndex(0);
                for (int i = 0; i < available.getModel().getSize(); i++)
                    if (String.valueOf(available.getModel().getElementAt(i)).equals("FastEthernet1/0/6"))
                        available.setSelectedIndex(i);
            }
        });
        click(dialog, "< Remove");
        click(dialog, "Add >");
        click(dialog, "OK");
        SwitchFixture.idle();
        click(window.getContentPane(), "Apply");
        SwitchFixture.idle();
        assertEquals("1 FastEthernet1/0/3(static), FastEthernet1/0/6(static)", routerPorts("/es1"));
        assertEquals("1 FastEthernet1/0/2(static)", routerPorts(""));

        table.setSelectedIndex(0);
        click(tab.getComponent(), "Delete");
        click(window.getContentPane(), "Apply");
        SwitchFixture.idle();
        assertEquals("", routerPorts("/es1"));
    }

    /** The VLAN lines of the switch's show ip igmp snooping mrouter, blanks made one. */
    private String routerPorts(String member) {
        String[] lines = f.run(member + "/exec/show/ip/igmp/snooping/mrouter/CR")[0].trim().split("\n");
        StringBuffer s = new StringBuffer();
        for (int i = 2; i < lines.length; i++)
            s.append(lines[i].trim().replaceAll("\\s+", " "));
        return s.toString();
    }
}
