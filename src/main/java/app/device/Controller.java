package app.device;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;

/**
 * Handler of View>Topology: a window that draws the devices of the cluster data and the links
 * between them, updated with each new cluster data. Its nodes can be dragged; the layout is kept
 * by LayoutSaver. The no-argument form only serves the debug switches start and stop.
 */
public class Controller implements MenuHandler, DataObserver, TopologyView
{
    public static Logger log = Logger.getLogger(2);
    public static Logger logger = log;

    /** Set once a topology window has closed. */
    private static boolean topologyOpen;
    /** The open topology window's controller, or null. */
    private static Controller open;

    final AppContext context;
    DataSource clusterClient;
    /** The same source as clusterClient; the window's closer detaches the view through it. */
    DataSource store;
    TopologyPanel topology;
    ActionRequest window;
    private boolean moved;
    private boolean layoutSaved;

    public Controller()
    {
        this(null);
    }

    public Controller(AppContext context)
    {
        this.context = context;
    }

    /** Debug switch: the topology log shows debug output. */
    public void start()
    {
        log = logger = Logger.getDebugLogger();
    }

    public void stop()
    {
        log = logger = Logger.getLogger(2);
    }

    // ---- MenuHandler

    public void prepare(String item)
    {
        moved = false;
        layoutSaved = false;
    }

    public ActionRequest launch(String item)
    {
        // Kept by the menu manager as the item's handler across menu refreshes, so that Delete
        // Cluster's close reaches the open window.
        context.getMenuManager().putItemDescriptor(item, this);
        ClusterCache options = context instanceof ClusterManagerApp ? ((ClusterManagerApp)context).getClusterCache() : null;
        clusterClient = store = new DataSource(this, context.getClusterService(), options);
        topology = new TopologyPanel(this);
        window = new ActionRequest(context, "Topology");
        JScrollPane scroll = new JScrollPane(topology);
        // The window opens before its first data, so it takes the default page size.
        scroll.setPreferredSize(LayoutConstants.defaultDimension);
        window.getContentPane().add(scroll, BorderLayout.CENTER);
        window.addListener(new TopologyViewCloser(this));
        window.addListener(new NoOpListener()
        {
            public void onClose(ActionRequest request)
            {
                closed();
            }
        });
        try
        {
            context.getClusterService().addListener("clusterdata", this);
        }
        catch (ClusterException e)
        {
            log.error("TopologyView: Unable to listen to [clusterdata] - " + e.getMessage());
        }
        synchronized (Controller.class)
        {
            open = this;
        }
        LayoutSaver.setView(this);
        window.show();
        handle(null);
        return window;
    }

    /** The topology is shown only for a cluster. */
    public boolean isActive(String item)
    {
        try
        {
            ClusterData data = (ClusterData)context.getClusterService().getAdapter("clusterdata");
            return data != null && data.isCluster();
        }
        catch (ClusterException e)
        {
            return false;
        }
    }

    /** Closes the window, telling the user why when a message is given. */
    public void setLabel(String item, String message)
    {
        if (window == null)
            return;
        if (message != null && message.trim().length() > 0)
            Dialogs.inform(context.getFrame(), "Topology", message);
        try
        {
            window.close();
        }
        catch (java.beans.PropertyVetoException e)
        {
            log.info("TopologyView: Close vetoed - " + e.getMessage());
        }
    }

    private void closed()
    {
        synchronized (Controller.class)
        {
            if (open == this)
                open = null;
        }
        LayoutSaver.setView(null);
        window = null;
    }

    // ---- updates

    /** A new cluster data: the view is updated. */
    public void update(ClusterResult result)
    {
        handle(null);
    }

    /** Updates the view from the cluster data in the background (TopologyUpdateRunnable). */
    public void handle(BaseAction action)
    {
        if (window == null)
            return;
        Thread t = new Thread(new TopologyUpdateRunnable(this), "TopologyUpdate");
        t.setDaemon(true);
        t.start();
    }

    /** Selects the device's node; toFront also brings the window to the front. */
    public void dispatch(BaseAction action, Device device, boolean toFront)
    {
        if (window == null)
            return;
        topology.select((DeviceNode)device);
        if (toFront)
            window.bringToFront();
    }

    public DataSource getDataSource()
    {
        return clusterClient;
    }

    /** Nodes were dragged since the window opened. */
    public boolean hasChanges()
    {
        return moved;
    }

    void nodeMoved()
    {
        moved = true;
        layoutSaved = false;
    }

    // ---- statics used by the view's helpers

    public static boolean isLayoutSaved(Controller view)
    {
        return view.layoutSaved;
    }

    static void setLayoutSaved(Controller view)
    {
        view.layoutSaved = true;
    }

    /** The open topology window's controller, or null. */
    static synchronized Controller getOpen()
    {
        return open;
    }

    public static boolean isTopologyOpen()
    {
        return topologyOpen;
    }

    public static void setTopologyOpen(boolean value)
    {
        topologyOpen = value;
    }

    public static DataSource getViewOptions(Controller view)
    {
        return view.clusterClient;
    }

    /**
     * The actual link speeds when the LinkSpeed option is on, else null; wait reads them again
     * when they have expired, otherwise the latest are given as they are.
     */
    public static ActualSpeedData getSpeedData(Controller view, boolean wait) throws ClusterException
    {
        if (!view.clusterClient.isEnabled("LinkSpeed"))
            return null;
        ActualSpeedData speeds = (ActualSpeedData)(wait ? view.clusterClient.fetchValue("ActualSpeedAdapter")
            : view.clusterClient.peekValue("ActualSpeedAdapter"));
        ClusterData cluster = (ClusterData)view.clusterClient.peekValue("clusterdata");
        // A switch that joined the cluster after the speeds were read: they are read again, with it.
        if (wait && speeds != null && cluster != null && !speeds.switches.containsAll(cluster.getSwitches()))
        {
            view.context.getClusterService().invalidate("ActualSpeedAdapter");
            speeds = (ActualSpeedData)view.clusterClient.fetchValue("ActualSpeedAdapter");
        }
        return speeds;
    }

    /** New link speeds for the open window. */
    static void showSpeeds(ActualSpeedData speeds)
    {
        Controller view;
        synchronized (Controller.class)
        {
            view = open;
        }
        if (view != null && view.clusterClient.isEnabled("LinkSpeed"))
            view.topology.setSpeeds(speeds);
    }

    /** Arranges the open window's nodes around the given one. */
    static void arrange(DeviceNode center)
    {
        Controller view;
        synchronized (Controller.class)
        {
            view = open;
        }
        if (view != null)
            view.topology.arrange(center);
    }

    /** Arranges the view's nodes around the switch. */
    public static void configure(Controller view, CommonSwitch2 device)
    {
        view.topology.arrange((DeviceNode)device);
    }

    /**
     * Shows the cluster data: the devices the filter options let through, and their links, a
     * bundle where several join the same two nodes. Null data leaves the view as it is.
     */
    public static void applyData(Controller view, ClusterData data, IpAddresses addresses, ActualSpeedData speeds)
    {
        if (data == null || view.topology == null)
            return;
        DataSource options = view.clusterClient;
        List devices = new ArrayList();
        for (Iterator it = data.getDevices().iterator(); it.hasNext();)
        {
            Device d = (Device)it.next();
            d.setShown(false);
            if (d.type == Device.TYPE_CANDIDATE && !options.isEnabled("Candidate"))
                continue;
            if (d.type == Device.TYPE_NEIGHBOR && !options.isEnabled("Neighbor"))
                continue;
            if (d instanceof CpeDevice && !options.isEnabled("CPE"))
                continue;
            d.setShown(true);
            devices.add(d);
        }

        LinkBundleMap map = new LinkBundleMap();
        IdentityHashMap seen = new IdentityHashMap();
        for (Iterator it = devices.iterator(); it.hasNext();)
        {
            for (Iterator ports = ((Device)it.next()).getPorts().iterator(); ports.hasNext();)
            {
                for (Iterator c = ((AbstractPort)ports.next()).children.iterator(); c.hasNext();)
                {
                    Object child = c.next();
                    if (!(child instanceof DeviceInfo2) || seen.containsKey(child))
                        continue;
                    DeviceInfo2 info = (DeviceInfo2)child;
                    seen.put(info, info);
                    if (!devices.contains(info.getDevice()) || !devices.contains(info.getPeerDevice()))
                        continue;
                    Link link = new Link((DeviceNode)info.getDevice(), (DeviceNode)info.getPeerDevice());
                    link.setUserData("info", info);
                    map.addLink(link);
                }
            }
        }
        view.topology.setData(devices, map.collectMergedLinks(), addresses, speeds);
        logger.debug("TopologyView: Showing " + devices.size() + " devices and " + seen.size() + " links");
    }
}
