package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Cluster, View and Help jobs against a commander of the stand-in switch. */
public class ClusterJobsTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** Cluster > Add To Cluster...: a candidate chosen in the window becomes a member of the cluster. */
    @Test
    public void aCandidateAddedToTheClusterIsAMember() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3550-24", 2);
        f.run("/configure/no/cluster/member/2/CR");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final AddToClusterDialog dialog = (AddToClusterDialog) new AddToClusterMenuItem().createHandler();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dialog.launch(null);
            }
        });
        final JList list = (JList) find(dialog.launch(null).getContentPane(), JList.class);
        assertEquals(1, list.getModel().getSize());
        assertTrue(list.getModel().getElementAt(0).toString().startsWith("sw1-m2"));
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                list.setSelectedIndex(0);
                dialog.actionPerformed(null);
            }
        });
        assertTrue(java.util.Arrays.asList(f.run("/exec/show/cluster/members/html/CR")).toString().indexOf("sw1-m2") != -1);
    }

    static java.awt.Component find(java.awt.Container c, Class type) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component k = c.getComponent(i);
            if (type.isInstance(k))
                return k;
            if (k instanceof java.awt.Container && find((java.awt.Container) k, type) != null)
                return find((java.awt.Container) k, type);
        }
        return null;
    }
}
