/*
 * Starts the program through the launcher against the fixture's switch, then polls every 200 ms
 * for up to 30 s until the start-up polling has registered the cluster data and the menu bar holds
 * Device and Port. Menus are read on the event thread. The finally block closes the frame and
 * stops the switch, so nothing of this test carries into the next.
 */
package app.device;

import static org.junit.Assert.assertEquals;

import com.cisco.cpnm.boot.external.BootApp;
import com.cisco.cpnm.boot.external.Launcher;

import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** CMS started by the launcher against the stand-in fills its menu bar after the first poll. */
public class StartTest {
    private JFrame frame;

    @Test
    public void theFirstPollBringsTheDeviceMenus() throws Exception {
        SwitchFixture f = new SwitchFixture("WS-C2950C-24");
        final URL url = f.url;
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame = Launcher.start(url);
                }
            });
            BootApp boot = (BootApp) frame.getContentPane().getComponent(0);
            ClusterService service = ((AppContext) ObjectRegistry.lookup(AppContext.class)).getClusterService();
            List menus = new ArrayList();
            ClusterData data = null;
            // If 30 s pass without both conditions, the loop simply ends and the assertions below
            // report whatever was last read.
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
                data = firstPoll(service);
                menus = menus(boot.getJMenuBar());
                if (data != null && menus.contains("Device") && menus.contains("Port"))
                    break;
            }
            // retainAll keeps the bar's own order, so the assertion checks both that the six menus
            // are present and their order.
            menus.retainAll(java.util.Arrays.asList(new String[] { "CMS", "Administration", "Device", "Port", "View", "Help" }));
            assertEquals("[CMS, Administration, Device, Port, View, Help]", menus.toString());
            assertEquals(1, data.getDevices().size());
            assertEquals(Catalyst2950C24.class, data.getCommander().getClass());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    // WINDOW_CLOSING is dispatched before dispose so the frame's close listeners
                    // run as they would for a user's close.
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    frame.dispose();
                }
            });
            f.stop();
        }
    }

    /** The "clusterdata" result as the start-up polling left it; null before it is registered. */
    private static ClusterData firstPoll(ClusterService service) {
        try {
            return (ClusterData) service.getAdapter("clusterdata");
        } catch (ClusterException e) {
            return null;
        }
    }

    private static List menus(final JMenuBar bar) throws Exception {
        final List names = new ArrayList();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                // The bar is null until the program sets one, which gives an empty list.
                for (int i = 0; bar != null && i < bar.getMenuCount(); i++)
                    names.add(bar.getMenu(i).getText());
            }
        });
        return names;
    }
}
