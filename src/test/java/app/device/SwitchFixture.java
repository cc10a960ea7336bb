package app.device;

import com.cisco.cpnm.boot.external.Launcher;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ComponentEvent;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import standin.StandInSwitch;

/** A stand-in switch on a free port of 127.0.0.1 and the program's context pointed at it. */
class SwitchFixture {
    final StandInSwitch sw;
    final URL url;
    final ClusterManagerApp context;

    SwitchFixture(String model) throws Exception {
        sw = StandInSwitch.start(0, model);
        url = new URL("http://127.0.0.1:" + sw.getPort() + "/");
        context = new ClusterManagerApp(Launcher.host(url));
        DynamicDiscoveryHolder.setSystem(Launcher.host(url).getDynamicDiscoverySystem());
    }

    /** Runs a CLI path on the switch through the program's transport. */
    String[] run(String path) {
        return new Device(context).getSession().execute(path);
    }

    /** The windows whose showing the event thread has dispatched. */
    private static final Map shown = Collections.synchronizedMap(new WeakHashMap());

    static {
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e.getID() == ComponentEvent.COMPONENT_SHOWN && e.getSource() instanceof Window)
                    shown.put(e.getSource(), null);
            }
        }, AWTEvent.COMPONENT_EVENT_MASK);
    }

    /**
     * Whether the window shows and the event thread has dispatched its showing: a box sets its answer
     * back to none then, so a click before that is lost (the box closes unanswered). A click comes
     * after the event thread's next turn.
     */
    static boolean shown(Window w) {
        return w.isShowing() && shown.containsKey(w);
    }

    /** What a test waits for. */
    interface Condition {
        boolean holds() throws Exception;
    }

    /** Waits until the condition holds: it is asked every 50 ms, for at most 30 s. */
    static void await(String what, Condition c) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !c.holds(); Thread.sleep(50))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("waited 30 s for " + what);
    }

    /** Waits until the program's work on threads of its own (a window's load or save) has ended. */
    static void idle() throws Exception {
        quiet(false);
    }

    /**
     * Closes the windows the test left showing and waits for the work it started (loads, saves,
     * their boxes) to end, then stops the switch: nothing of one test shows in the next.
     */
    void stop() {
        try {
            quiet(true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            sw.stop();
        }
    }

    /**
     * Waits, at most 30 s, until no thread runs the program's code (see busy) and the event thread has done what it was given, twice in a row,
     * as a thread's last step may start another; the windows showing are closed first when asked.
     */
    private static void quiet(boolean close) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; !(flush(close) && busy().length() == 0 && flush(close) && busy().length() == 0); Thread.sleep(50))
            if (System.currentTimeMillis() > end)
                throw new AssertionError("waited 30 s for the test's threads to end: " + busy());
    }

    /** Runs what the event thread was given, first disposing the windows showing if asked; true when none showed. */
    private static boolean flush(final boolean close) throws Exception {
        final boolean[] none = { true };
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Window[] w = Window.getWindows();
                for (int i = 0; close && i < w.length; i++)
                    if (w[i].isShowing()) {
                        w[i].dispose();
                        none[0] = false;
                    }
            }
        });
        return none[0];
    }

    /**
     * The threads that run the program's code, or have not begun: not the event thread, nor a
     * thread that waits for the answer of a box, a scheduler's worker waiting for jobs or a test's own.
     */
    private static String busy() {
        StringBuffer busy = new StringBuffer();
        for (Iterator i = Thread.getAllStackTraces().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            Thread t = (Thread) e.getKey();
            StackTraceElement[] stack = (StackTraceElement[]) e.getValue();
            if (t == Thread.currentThread() || t.getName().startsWith("AWT-EventQueue"))
                continue;
            String at = stack.length == 0 && t.getThreadGroup() == Thread.currentThread().getThreadGroup() ? "starting" : null;
            for (int k = 0; at == null && k < stack.length; k++) {
                String c = stack[k].getClassName();
                if (c.equals(JOptionPane.class.getName()) || c.equals(JobScheduler.class.getName()) || c.matches("app\\.device\\.\\w+Test(\\$.*)?"))
                    break;
                if (c.startsWith("app.device."))
                    at = stack[k].toString();
            }
            if (at != null)
                busy.append(t.getName()).append(" at ").append(at).append("; ");
        }
        return busy.toString();
    }
}
