/*
 * Checks that a port's front-panel LED follows the switch through a poll. Before each test, one
 * 2950 marked Up is handed both to the LED adapter and, on the event thread, to the canvas, and
 * the AdminShutdownPorts setting is turned on. poll() fetches once, passes the result to the
 * canvas on the event thread and returns one port's status byte; lamp() reads the image the canvas
 * drew for that port.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class FrontPanelLedTest {
    private SwitchFixture f;
    private Catalyst2950C24 sw;
    private DeviceLedAdapter adapter;
    private FrontPanelCanvas canvas;

    @Before
    public void start() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        sw = new Catalyst2950C24(f.context);
        sw.status = "Up";
        adapter = new DeviceLedAdapter(f.context);
        adapter.setDevices(Collections.singletonList(sw));
        canvas = new FrontPanelCanvas(true);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                canvas.setDevices(Collections.singletonList(sw));
            }
        });
        // The factory instance is shared, so stop() sets this back to false.
        ClusterFactory.getInstance().put("AdminShutdownPorts", "true");
    }

    @After
    public void stop() {
        ClusterFactory.getInstance().put("AdminShutdownPorts", "false");
        f.stop();
    }

    /** One LED poll: the adapter reads the switch, the canvas hands the data to the panel. */
    private byte poll(final int port) throws Exception {
        // Each call reads the switch again, so a change made there shows in the next poll.
        final LedResultList leds = (LedResultList) adapter.fetch();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                canvas.setLeds(leds);
            }
        });
        // A single device was given, so its data is entry 0; port is a zero-based index, and 2 is
        // FastEthernet0/3.
        return ((LedData) leds.getEntries().get(0)).statuses[port];
    }

    private Object lamp(int port) {
        return ((AbstractPort) sw.getPorts().get(port)).findInterface(canvas).image;
    }

    @Test
    public void aPortShutOnTheSwitchTurnsBrownOnTheNextPoll() throws Exception {
        assertEquals(1, poll(2));   // FastEthernet0/3 has a link: GREEN
        assertSame(f.context.getImageLoader().getImage("green.gif"), lamp(2));

        // An accepted shutdown prints nothing.
        assertEquals("", f.run("/interface/FastEthernet0%5c/3/shutdown/CR")[0]);
        assertEquals(3, poll(2));   // its LED is off, and off while shut down shows BROWN
        assertSame(f.context.getImageLoader().getImage("brown.gif"), lamp(2));
        // The neighbouring port is untouched and still reads 1.
        assertEquals(1, poll(1));

        // View > Refresh draws the switch of the new cluster data with the LEDs read before
        final Catalyst2950C24 again = new Catalyst2950C24(f.context);
        again.status = "Up";
        // The new device has never been polled, so a brown lamp on it can only come from the LEDs
        // the canvas already holds.
        again.name = sw.name = "sw1";
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                canvas.setDevices(Collections.singletonList(again));
            }
        });
        assertSame(f.context.getImageLoader().getImage("brown.gif"), ((AbstractPort) again.getPorts().get(2)).findInterface(canvas).image);
    }
}
