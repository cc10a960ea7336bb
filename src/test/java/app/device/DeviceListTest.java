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
     * Device > IGMP Snooping...: the member chosen shows its groups, its table changed on the event
     * thread only; renamed on the switch, it is still chosen at the window's Refresh after View > Refresh.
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
                ClusterJobsTest.find((java.awt.Container) window.getContentPane(), "Apply").doClick();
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
}
