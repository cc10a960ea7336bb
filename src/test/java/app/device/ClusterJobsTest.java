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
    private java.io.File prefs;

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

    /**
     * Cluster > Delete Cluster...: OK asks the question; once it is answered yes, the commander no longer heads a cluster,
     * the topology opened before a menu refresh closes with its message and a refresh reads the switch as a standalone one.
     */
    @Test
    public void aDeletedClusterIsGoneFromTheCommander() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 1);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final MenuManager menus = new MenuManager(f.context);
        f.context.setMenuManager(menus);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                menus.refresh();
                menus.launch(TopologyMenu.class.getName());
                menus.refresh();   // new cluster data rebuilds the menus
            }
        });
        assertTrue(menus.getModel().find(Controller.class.getName()) != null);
        final BasePage page = (BasePage) new ClusterDeleteMenuItem().createHandler();
        ActionRequest window = launch(page);
        find(window.getContentPane(), "OK").doClick();
        AdminSettingsTest.answer("Yes");
        AdminSettingsTest.answer("OK");   // Topology is not supported in non-cluster mode
        SwitchFixture.await("the topology to close", new SwitchFixture.Condition() {
            public boolean holds() {
                return menus.getModel().find(Controller.class.getName()) == null;
            }
        });
        assertTrue(f.run("/exec/show/cluster/html/CR")[0].startsWith("\"0,NC,NA,0,"));
        assertTrue(menus.getModel().find(Controller.class.getName()) == null);
        f.context.getClusterContext().update("clusterdata", 0);   // View > Refresh
        assertEquals(false, ((ClusterData) f.context.getClusterService().getAdapter("clusterdata")).isCluster());
    }

    /** Device > Device Manager...: each opening asks the browser for the home page of the switch, which the switch serves. */
    @Test
    public void theDeviceManagerShowsTheSwitchsHomePageAtEachOpening() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final java.util.List shown = new java.util.Vector();
        AppletContextHolder.setContext((java.applet.AppletContext) java.lang.reflect.Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {java.applet.AppletContext.class}, new java.lang.reflect.InvocationHandler() {
                public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] args) {
                    if (m.getName().equals("showDocument"))
                        shown.add(args[0]);
                    return null;
                }
            }));
        final BasePage page = (BasePage) new DeviceManagerMenu().createHandler();
        for (int opening = 1; opening <= 2; opening++) {
            ActionRequest window = launch(page);
            SwitchFixture.idle();
            window.close();
        }
        assertEquals(2, shown.size());
        java.util.Scanner home = new java.util.Scanner(((java.net.URL) shown.get(1)).openStream()).useDelimiter("\\A");
        assertTrue(home.next().indexOf("<h1>sw1</h1>") != -1);
    }

    /** The device popup of a standalone switch offers no Remove From Cluster: it heads no cluster, and is none's member. */
    @Test
    public void aStandaloneSwitchsPopupOffersNoRemoveFromCluster() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        ClusterDiscoveryTest.discover(f);
        java.util.Set items = new FilteredMenuItems(f.context).getItems();
        assertTrue(items.contains(PropertiesMenu.class.getName()));
        assertTrue(!items.contains(RemoveFromClusterMenu.class.getName()));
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

    /**
     * Help: the contents are read from the switch, and a topic of the program opens the switch's page of it; Help >
     * Contents... and a window's Help button open one Help window, wide enough to read.
     */
    @Test
    public void helpTopicsAreTheSwitchsPages() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        assertEquals("leghelp.htm", new HelpSystem(f.context, "cms.toc", "cms.inx").getUrl("leghelp"));
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final HelpMenuHandler menu = new HelpMenuHandler(f.context, "cms.toc", "cms.inx");   // as MenuBuilder makes it
        menu.addMenu("app.device.dov", "");
        final BasePage about = (BasePage) new AboutMenu().createHandler();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                menu.prepare("app.device.dov");
                about.showHelp();
            }
        });
        java.awt.Container window = SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, HelpSystem.getShared(f.context));
        assertTrue(window.getWidth() > 500);
        java.awt.Container desktop = window.getParent();
        int helpWindows = 0;
        for (int i = 0; i < desktop.getComponentCount(); i++)
            if (desktop.getComponent(i).isVisible() && desktop.getComponent(i) instanceof javax.swing.JInternalFrame
                && ((javax.swing.JInternalFrame) desktop.getComponent(i)).getTitle().equals("Help"))
                helpWindows++;
        assertEquals(1, helpWindows);
    }

    /** View > Refresh: the open topology shows a host name changed on the switch since it opened, and stays behind the window in front. */
    @Test
    public void aRefreshShowsTheSwitchsNewNameInTheTopology() throws Exception {
        Controller view = topology();
        javax.swing.JInternalFrame frame = (javax.swing.JInternalFrame) SwingUtilities.getAncestorOfClass(javax.swing.JInternalFrame.class, view.window.getContentPane());
        launch((BasePage) new AboutMenu().createHandler());   // the window the user works in
        f.run("/configure/hostname/core/CR");
        new RefreshMenuItem().createHandler().prepare(null);
        SwitchFixture.await("the new name in the topology", new SwitchFixture.Condition() {
            public boolean holds() {
                return view.topology.getPositions().containsKey("core");
            }
        });
        assertTrue(view.topology.getPositions().containsKey("core"));
        assertTrue(((javax.swing.JLayeredPane) frame.getParent()).getPosition(frame) > 0);   // behind the About window
    }

    /**
     * View > Refresh, twice: the links keep the actual speeds read before, though each refresh brings new devices, and
     * though a member was renamed on the switch before the second.
     */
    @Test
    public void theLinkSpeedsLastPastRefreshes() throws Exception {
        Controller view = topology();
        actualSpeed();
        for (int n = 0; n < 3; n++) {
            Object shown = links().get(view.topology);
            if (n == 0)
                view.getDataSource().register(f.context.getClusterCache());   // Topology Options' Apply
            else {
                if (n == 2)
                    f.run("/es1/configure/hostname/labm1/CR");
                new RefreshMenuItem().createHandler().prepare(null);
            }
            newLinks(view, shown);
            assertEquals("1000/full 1000/full", speedLabels(view));
        }
    }

    /** View > Refresh: a switch added to the cluster after the link speeds were read has its link's speed too. */
    @Test
    public void aSwitchAddedAfterTheSpeedsWereReadHasItsLinkSpeed() throws Exception {
        Controller view = topology();
        actualSpeed();
        String[] step = { "/configure/no/cluster/member/2/CR", null, "/configure/cluster/member/mac/00:0b:be:00:00:02/CR" };
        for (int n = 0; n < 3; n++) {
            Object shown = links().get(view.topology);
            if (n == 1)
                view.getDataSource().register(f.context.getClusterCache());   // Topology Options' Apply
            else {
                f.run(step[n]);
                new RefreshMenuItem().createHandler().prepare(null);
            }
            newLinks(view, shown);
        }
        assertEquals("1000/full 1000/full", speedLabels(view));
    }

    /** Link > Actual Speed on: the speed adapter registered and the flag set, as Topology Options does. */
    private void actualSpeed() throws Exception {
        f.context.getClusterService().register(new ActualSpeedAdapter(f.context), "ActualSpeedAdapter", 1800);
        f.context.getClusterCache().setFlags(new String[] { "LinkSpeed" }, new boolean[] { true });
    }

    /** The speed labels of the topology's first two links. */
    private static String speedLabels(Controller view) throws Exception {
        java.lang.reflect.Method label = TopologyPanel.class.getDeclaredMethod("linkLabel", new Class[] { AbstractLink.class });
        label.setAccessible(true);
        AbstractLink[] now = (AbstractLink[]) links().get(view.topology);
        return label.invoke(view.topology, new Object[] { now[0] }) + " " + label.invoke(view.topology, new Object[] { now[1] });
    }

    /** The topology's links, which each drawing of new cluster data replaces. */
    private static java.lang.reflect.Field links() throws Exception {
        java.lang.reflect.Field links = TopologyPanel.class.getDeclaredField("links");
        links.setAccessible(true);
        return links;
    }

    /** Waits for the topology to draw links other than those shown. */
    private static void newLinks(final Controller view, final Object shown) throws Exception {
        SwitchFixture.await("the topology's new links", new SwitchFixture.Condition() {
            public boolean holds() throws Exception {
                return links().get(view.topology) != shown;
            }
        });
    }

    /** View > Automatic Topology Layout: the nodes keep the places it gave them when new cluster data comes. */
    @Test
    public void theAutomaticLayoutLastsPastNewClusterData() throws Exception {
        Controller view = topology();
        new AutomaticTopologyLayoutMenuItem().createHandler().launch(null);
        Object arranged = view.topology.getPositions();
        Object shown = links().get(view.topology);
        f.context.getClusterContext().refresh("clusterdata");
        newLinks(view, shown);
        assertEquals(arranged, view.topology.getPositions());
    }

    /** View > Topology Options...: an option applied is saved for the next start and labels the topology's nodes. */
    @Test
    public void topologyOptionsAreSavedAndApplied() throws Exception {
        Controller view = topology();
        final BasePage page = (BasePage) new TopologyOptionsMenu().createHandler();
        ActionRequest window = launch(page);
        SwitchFixture.idle();
        javax.swing.JCheckBox ipAddress = (javax.swing.JCheckBox) findText(page.getComponent(), "IP Address");
        assertTrue(ipAddress.isEnabled() && !ipAddress.isSelected() && f.context.getClusterCache().isTrue("HName"));
        ipAddress.doClick();
        find(window.getContentPane(), "Apply").doClick();
        SwitchFixture.idle();
        assertTrue(view.getDataSource().isEnabled("IPAddr"));
        assertEquals("true", saved().getProperty("IPAddr"));
    }

    /** CMS > Guide, then View > Topology Options...: a section unticked in Choose Section is left out, ticked it is back. */
    @Test
    public void aSectionIsChosenInGuideMode() throws Exception {
        topology();
        f.context.interactionMode = "Guide";
        final BasePage page = (BasePage) new TopologyOptionsMenu().createHandler();
        launch(page);
        javax.swing.JTabbedPane tabs = (javax.swing.JTabbedPane) find(page.getComponent(), javax.swing.JTabbedPane.class);
        assertEquals("Choose Section", tabs.getTitleAt(0));
        javax.swing.AbstractButton link = find((java.awt.Container) tabs.getComponentAt(0), "Link");
        assertTrue(link.isEnabled() && link.isSelected());
        link.doClick();
        assertEquals(false, tabs.isEnabledAt(tabs.indexOfTab("Link")));
        link.doClick();
        assertEquals(true, tabs.isEnabledAt(tabs.indexOfTab("Link")));
    }

    /** View > Save Topology Layout: the node places are written to the preferences file the next start reads. */
    @Test
    public void theTopologyLayoutIsSavedForTheNextStart() throws Exception {
        Controller view = topology();
        new ViewTopologyMenu().createHandler().prepare(null);
        java.awt.Point p = (java.awt.Point) view.topology.getPositions().get("sw1-m1");
        assertTrue(saved().getProperty("TopologyLayout").indexOf("sw1-m1," + p.x + "," + p.y) != -1);
    }

    /** Help > About...: the window shows the switch's software version. */
    @Test
    public void aboutShowsTheSwitchsVersion() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final BasePage about = (BasePage) new AboutMenu().createHandler();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                about.prepare(null);
                about.launch(null);
            }
        });
        SwitchFixture.idle();   // the window loads
        assertTrue(findText(about.getComponent(), "IOS 12") != null);
    }

    /** CMS > Print Preview... of a window wider than the page (Letter portrait): its right part is on a page of its own, numbered. */
    @Test
    public void aWindowWiderThanThePagePrintsItsRightPartOnAFurtherPage() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        final javax.swing.JPanel window = new javax.swing.JPanel(null), right = new javax.swing.JPanel();
        window.setBounds(0, 0, 1000, 100);
        right.setBounds(600, 0, 400, 100);
        right.setBackground(java.awt.Color.red);
        window.add(right);
        final CMSPrinter printer = new CMSPrinter(f.context);
        printer.setComponentToPrint(window);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                printer.printPreview();
            }
        });
        java.awt.image.BufferedImage page = (java.awt.image.BufferedImage) printer.preview.getPage(1);
        assertEquals(java.awt.Color.red.getRGB(), page.getRGB(72 + 200, 72 + 50));   // 468 + 200 of the window, in its right part
        int dark = 0;   // "Page 2 of 2", centred on the page at the foot of its imageable area (baseline 712)
        for (int y = 700; y < 714; y++)
            for (int x = 256; x < 356; x++)
                dark += (page.getRGB(x, y) & 0xff) < 128 ? 1 : 0;
        assertTrue(dark > 20);
    }

    /** Debug > Debug Output...: CLI On writes each command the program sends; CLI Off stops it. */
    @Test
    public void theCliDebugOutputIsSwitchedOnAndOff() throws Exception {
        f = new SwitchFixture("WS-C2950C-24");
        ObjectRegistry.register(AppContext.class, f.context);
        f.context.setHandler(new UserNotifier(f.context));
        final MenuHandler[] debug = new MenuHandler[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                debug[0] = new DebugOutputMenuItem().createHandler();
                debug[0].prepare(null);
            }
        });
        java.awt.Container window = debug[0].launch(null).getContentPane();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        java.io.PrintStream err = System.err;
        System.setErr(new java.io.PrintStream(out, true));
        try {
            find(window, "CLI On").doClick();
            f.run("/exec/show/version/CR");
            find(window, "CLI Off").doClick();
            f.run("/exec/show/vlan/CR");
        } finally {
            System.setErr(err);
        }
        assertTrue(out.toString().indexOf("show/version") != -1);
        assertTrue(out.toString().indexOf("show/vlan") == -1);
    }

    /** The device popup's Device Manager... on a commander: its window lists every switch of the cluster. */
    @Test
    public void theDevicePopupsPagesListTheClusterMembers() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 2);
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        final BasePage page = (BasePage) new DeviceManagerMenu2().createHandler();
        launch(page);
        javax.swing.JComboBox hosts = (javax.swing.JComboBox) find(page.getComponent(), javax.swing.JComboBox.class);
        SwitchFixture.idle();
        assertEquals(3, hosts.getItemCount());
    }

    /** Opens View > Topology... on a commander of two members, with a fresh preferences file. */
    private Controller topology() throws Exception {
        f = ClusterDiscoveryTest.fixture("WS-C3750-24P", 2);
        prefs = java.io.File.createTempFile("cms", ".preferences");
        prefs.deleteOnExit();
        System.setProperty("cms.preferences", prefs.getPath());
        ClusterDiscoveryTest.discover(f);
        f.context.setHandler(new UserNotifier(f.context));
        f.context.setMenuManager(new MenuManager(f.context));
        final Controller view = (Controller) new TopologyMenu().createHandler();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                view.prepare(null);
                view.launch(null);
            }
        });
        SwitchFixture.await("the three switches in the topology", new SwitchFixture.Condition() {
            public boolean holds() {
                return view.topology.getPositions().size() == 3;
            }
        });
        return view;
    }

    private java.util.Properties saved() throws Exception {
        java.util.Properties read = new java.util.Properties();
        read.load(new java.io.FileInputStream(prefs));
        return read;
    }

    /** Opens the page's window on the event thread, as its menu item does. */
    static ActionRequest launch(final BasePage page) throws Exception {
        final ActionRequest[] window = new ActionRequest[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                page.prepare(null);
                window[0] = page.launch(null);
            }
        });
        return window[0];
    }

    static javax.swing.AbstractButton find(java.awt.Container c, String text) {
        return (javax.swing.AbstractButton) findText(c, text);
    }

    /** The first button or label whose text starts with the given text. */
    static java.awt.Component findText(java.awt.Container c, String text) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            java.awt.Component k = c.getComponent(i);
            String t = k instanceof javax.swing.AbstractButton ? ((javax.swing.AbstractButton) k).getText()
                : k instanceof javax.swing.JLabel ? ((javax.swing.JLabel) k).getText() : null;
            if (t != null && t.startsWith(text))
                return k;
            if (k instanceof java.awt.Container && findText((java.awt.Container) k, text) != null)
                return findText((java.awt.Container) k, text);
        }
        return null;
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
