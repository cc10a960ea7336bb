package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cisco.cpnm.boot.external.Launcher;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * CMS started by the launcher against a 2970 shows that switch, its ports and their LEDs in the front panel, and reads
 * the LEDs again at each View > Refresh.
 */
public class FrontPanelStartTest {
    private JFrame frame;

    @Test
    public void theFrontPanelDrawsThe2970WithItsLinkLeds() throws Exception {
        SwitchFixture f = new SwitchFixture("WS-C2970G-24T");
        final URL url = f.url;
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame = Launcher.start(url);
                }
            });
            FrontPanelCanvas canvas = null;
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200)) {
                canvas = find(frame.getContentPane());
                if (canvas != null && canvas.getPanels().length == 1 && canvas.getLedData() != null)
                    break;
            }
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {   // the LEDs the canvas holds reach the panel on the event thread
                }
            });
            SwitchPanel panel = (SwitchPanel) canvas.getPanels()[0];
            assertEquals("WS-C2970G-24T", panel.device.getModelName());
            assertTrue(panel.getPanelWidth() > 600 && panel.isShowing());
            assertEquals(24, panel.ports.length);
            // ports 1 to 4 have a link on the switch, port 5 has none: lit and dark LEDs
            assertSame(panel.ports[0].image, panel.ports[2].image);
            assertNotSame(panel.ports[0].image, panel.ports[4].image);
            // the canvas paints its background below the panel: what was drawn there before does not stay
            final BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
            final FrontPanelCanvas shown = canvas;
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    Graphics g = image.getGraphics();
                    g.setColor(Color.red);
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    shown.paint(g);
                }
            });
            assertTrue(canvas.getHeight() > panel.getPanelHeight());
            assertEquals(canvas.getBackground().getRGB(), image.getRGB(0, canvas.getHeight() - 1));
            // View > Refresh, time after time: each reads the LEDs again within seconds (the front panel's update, blocked on
            // the refresh's LED read, held the one worker that the read's job had been queued for, for three minutes)
            final ClusterService service = ((AppContext) ObjectRegistry.lookup(AppContext.class)).getClusterService();
            for (int n = 0; n < 100; n++) {
                final Object leds = service.getAdapter("clusterLED");
                new RefreshMenuItem().createHandler().prepare(null);
                SwitchFixture.await("the LEDs read again", new SwitchFixture.Condition() {
                    public boolean holds() throws Exception {
                        return service.getAdapter("clusterLED") != leds;
                    }
                });
                assertNotSame(leds, service.getAdapter("clusterLED"));
            }
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    frame.dispose();
                }
            });
            f.stop();
        }
    }

    private static FrontPanelCanvas find(Container c) {
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            if (children[i] instanceof FrontPanelCanvas)
                return (FrontPanelCanvas) children[i];
            if (children[i] instanceof Container) {
                FrontPanelCanvas found = find((Container) children[i]);
                if (found != null)
                    return found;
            }
        }
        return null;
    }
}
