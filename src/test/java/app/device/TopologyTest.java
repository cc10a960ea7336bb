package app.device;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * View > Topology... on a commander of two members: the window that Controller opens, once the
 * cluster data is read, shows the three switches and a line from the commander to each member.
 */
public class TopologyTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void aCommanderIsShownWithItsMembersAndTheirLinks() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3550-24", 2);
        ClusterData data = ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        f.context.setMenuManager(new MenuManager(f.context));
        final Controller view = new Controller(f.context);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {   // menu items launch on the event thread
                view.prepare("Topology...");
                view.launch("Topology...");
            }
        });
        SwitchFixture.await("the three switches", new SwitchFixture.Condition() {
            public boolean holds() {   // the view is filled by TopologyUpdateRunnable
                return view.topology.getPositions().size() == 3;
            }
        });

        List nodes = new ArrayList(view.topology.getPositions().keySet());
        Collections.sort(nodes);
        assertEquals("[sw1, sw1-m1, sw1-m2]", nodes.toString());

        Field field = TopologyPanel.class.getDeclaredField("links");
        field.setAccessible(true);
        AbstractLink[] links = (AbstractLink[]) field.get(view.topology);
        List ends = new ArrayList();
        for (int i = 0; i < links.length; i++) {
            Device a = (Device) links[i].node1, b = (Device) links[i].node2;
            ends.add(a == data.getCommander() ? b.getName() : b == data.getCommander() ? a.getName() : "no commander");
        }
        Collections.sort(ends);
        assertEquals("[sw1-m1, sw1-m2]", ends.toString());
    }
}
