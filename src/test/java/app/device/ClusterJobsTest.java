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

    /** Cluster > Delete Cluster...: once the question is answered yes, the commander no longer heads a cluster. */
    @Test
    public void aDeletedClusterIsGoneFromTheCommander() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        f.context.setMenuManager(new MenuManager(f.context));
        final DeleteClusterPage page = new DeleteClusterPage(f.context);
        page.buildComponents();
        final boolean[] deleted = new boolean[1];
        Thread save = new Thread(new Runnable() {
            public void run() {
                try {
                    deleted[0] = page.onSequenceSave(null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        save.start();
        javax.swing.JButton yes = null;
        for (int i = 0; i < 100 && yes == null; i++) {
            Thread.sleep(100);
            java.awt.Window[] windows = java.awt.Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (windows[w].isShowing() && windows[w] instanceof javax.swing.JDialog)
                    yes = (javax.swing.JButton) find(windows[w], javax.swing.JButton.class);
        }
        yes.doClick();
        save.join(10000);
        assertTrue(deleted[0]);
        assertTrue(f.run("/exec/show/cluster/members/html/CR")[0].startsWith("% Invalid"));
    }

    /** Device > Device Manager...: the browser is asked for the home page of the switch, which the switch serves. */
    @Test
    public void theDeviceManagerShowsTheSwitchsHomePage() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        Device d = (Device) ClusterDiscoveryTest.discover(f).getDevices().get(0);
        final java.net.URL[] shown = new java.net.URL[1];
        AppletContextHolder.setContext((java.applet.AppletContext) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {java.applet.AppletContext.class}, new java.lang.reflect.InvocationHandler() {
                public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] args) {
                    if (m.getName().equals("showDocument"))
                        shown[0] = (java.net.URL) args[0];
                    return null;
                }
            }));
        ((DeviceManagerPage) d.lookupImplementation(DeviceManagerPage.class)).buildComponents();
        java.util.Scanner page = new java.util.Scanner(shown[0].openStream()).useDelimiter("\\A");
        assertTrue(page.next().indexOf("<h1>sw1</h1>") != -1);
    }

    /** CMS > Preferences...: a polling interval applied is saved for the next start. */
    @Test
    public void preferencesAreSavedForTheNextStart() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        java.io.File saved = java.io.File.createTempFile("cms", ".preferences");
        System.setProperty("cms.preferences", saved.getPath());
        f.context.setHandler(new UserNotifier(f.context));
        final PreferencesDialog dialog = new PreferencesDialog(f.context);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                ((javax.swing.JTextField) find(dialog.launch(null).getContentPane(), javax.swing.JTextField.class)).setText("12");
                dialog.actionPerformed(null);
            }
        });
        java.util.Properties read = new java.util.Properties();
        read.load(new java.io.FileInputStream(saved));
        assertEquals("12", read.getProperty("GraphPollingInterval"));
        saved.delete();
    }

    /** Help: the contents are read from the switch, and a topic of the program opens the switch's page of it. */
    @Test
    public void helpTopicsAreTheSwitchsPages() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        assertEquals("leghelp.htm", new HelpSystem(f.context, "cms.toc", "cms.inx").getUrl("leghelp"));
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
