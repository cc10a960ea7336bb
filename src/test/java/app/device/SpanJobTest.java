package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Port > SPAN...: window -> CLI -> stand-in switch. */
public class SpanJobTest {
    private SwitchFixture f;

    @After
    public void stop() {
        f.stop();
    }

    /** Opens the window as the menu item does and waits for its load and the event thread. */
    private static SpanSessionPanel open() throws Exception {
        SpanSessionPanel page = (SpanSessionPanel) new SpanMenuItem().createHandler();
        page.getComponent();
        page.onLoad();
        flush();
        flush();
        return page;
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /** Saves the page on the event thread and gives the messages of the boxes it shows, a line each; each box is closed. */
    static String refusal(final BasePage page) throws Exception {
        final java.util.concurrent.atomic.AtomicBoolean saved = new java.util.concurrent.atomic.AtomicBoolean();
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                page.apply();
                saved.set(true);
            }
        });
        final StringBuffer messages = new StringBuffer();
        SwitchFixture.await("the save", new SwitchFixture.Condition() {
            public boolean holds() {
                Window[] w = Window.getWindows();
                for (int i = 0; i < w.length; i++)
                    if (w[i] instanceof JDialog && w[i].isShowing()) {
                        JOptionPane box = (JOptionPane) ((JDialog) w[i]).getContentPane().getComponent(0);
                        w[i].dispose();
                        messages.append(messages.length() > 0 ? "\n" : "").append(box.getMessage());
                    }
                return saved.get();
            }
        });
        return messages.toString();
    }

    /**
     * Session 1, made on the switch while the window shows none, is shown by its Refresh, and gets a second
     * source port and a destination; a source as destination is refused. Removed on the switch while session 2
     * is there, it gives way to session 2 at Refresh.
     */
    @Test
    public void aSpanSessionGetsASourceAndADestination() throws Exception {
        f = new SwitchFixture("WS-C3550-24");
        ClusterDiscoveryTest.discover(f);
        SpanSessionPanel page = open();
        assertEquals("Select one", page.sessionNumberCombo.getValue());
        f.run("/configure/monitor/session/1/source/interface/Fa0%5c/2/rx/CR");
        page.onLoad();   // the window's Refresh
        flush();
        flush();
        assertEquals("1 (local)", page.sessionNumberCombo.getValue());
        assertEquals("Ingress", VlanStpJobsTest.row(page.sourceTable, "FastEthernet0/2").get(1));

        VlanStpJobsTest.row(page.sourceTable, "FastEthernet0/3").set(1, "Both");
        page.destinationCombo.selectValue("FastEthernet0/5");
        flush();
        assertTrue(page.saveAll());
        String monitor = f.run("/exec/show/monitor/CR")[0];
        assertTrue(monitor, monitor.matches("(?s).*RX Only       : Fa0/2\n.*Both          : Fa0/3\n.*Destination Ports : Fa0/5\n.*"));

        page = open();
        assertEquals("Both", VlanStpJobsTest.row(page.sourceTable, "FastEthernet0/3").get(1));
        assertEquals("FastEthernet0/5", page.destinationCombo.getValue());
        page.destinationCombo.selectValue("FastEthernet0/3");
        flush();
        assertEquals("FastEthernet0/3 cannot be a source and the  destination port at the same time.", refusal(page));

        f.run("/configure/monitor/session/2/source/interface/Fa0%5c/6/both/CR");
        f.run("/configure/no/monitor/session/1/CR");   // the session shown is removed, another is there
        page.onLoad();   // the window's Refresh
        flush();
        flush();
        assertEquals("2 (local)", page.sessionNumberCombo.getValue());
        assertEquals("Both", VlanStpJobsTest.row(page.sourceTable, "FastEthernet0/6").get(1));
    }
}
