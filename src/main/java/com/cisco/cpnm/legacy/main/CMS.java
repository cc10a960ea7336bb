/*
 * A Swing applet hosted by a boot app that builds the cluster-manager context, its menus, toolbar,
 * notifier and progress monitor, and then starts cluster polling. setBootApp must be called before
 * init, because init adds the applet to the boot app's content pane and builds the context from
 * it. When the context is connected, init hands a StartupPollingTask to the cluster service
 * events; that task calls registerClusterAdapters, which registers the polling adapters under the
 * names clusterdata, ActualSpeedAdapter, stack, clusterLED and ipaddresses. The applet itself
 * observes clusterdata and refreshes the menus on each ClusterData result. stop and destroy both
 * run shutdown, which closes open BaseItem dialogs and unregisters clusterdata; destroy also
 * unregisters the other four adapters.
 */
package com.cisco.cpnm.legacy.main;

import com.cisco.cpnm.boot.external.BootApp;
import com.cisco.cpnm.boot.external.BootedApp;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowAdapter;
import java.util.Arrays;
import java.util.List;

import javax.swing.JApplet;
import javax.swing.JSplitPane;

import app.device.SwitchPanel;
import app.device.SpeedListener;
import app.device.ahm;
import app.device.PortView;
import app.device.ActualSpeedAdapter;
import app.device.StackModule;
import app.device.AdapterConfigException;
import app.device.ClusterAdapter;
import app.device.ClusterData;
import app.device.IpAddressAdapter;
import app.device.GlassMouseHandler;
import app.device.AccessDeniedNotifier;
import app.device.ObjectRegistry;
import app.device.DynamicDiscoveryHolder;
import app.device.ProgressMonitor;
import app.device.LookAndFeelManager;
import app.device.UserNotifier;
import app.device.GlassPane;
import app.device.ToolbarManager;
import app.device.BaseItem;
import app.device.ClusterDeviceLimit;
import app.device.MenuManager;
import app.device.ClusterManagerApp;
import app.device.LayoutConstants;
import app.device.KeyBeeper;
import app.device.Logger;
import app.device.MainWindowListener;
import app.device.DeviceLedAdapter;
import app.device.ClusterResult;
import app.device.ClusterException;
import app.device.DataObserver;
import app.device.ClusterContext;
import app.device.AppContext;

/*                          C L A S S    C M S

  Main Cluster Management entry class.
  
  *****************************************/
 
public final class CMS extends JApplet implements BootedApp, LayoutConstants, DataObserver {

    // Menu map classes, given by class name
    public final String[] menuMapClassNames = {
      "x.dx",
      "x.dvd",
      "x.dwk",
      "x.dym",
      "com.cisco.cpnm.legacy.snmp.SnmpMenuMap",
      "com.cisco.cpnm.legacy.l3.L3MenuMap",
      "x.akw",
      "x.sw",
      "cisco.dsbu.cms.wrr.WRRMenuMap",
      "cisco.dsbu.cms.voicewizard.VoiceWizardMenuMap",
      "com.cisco.cpnm.legacy.routing.unicast.UnicastMenuMap",
      "x.xu",
      "com.cisco.cpnm.legacy.dot1x.Dot1xMenuMap",
      "x.rm",
     ("x.day")
    };

  //
  // Menu paths; '-----' entries mark separators.
  //
  private final String[] menuPaths = {
    ">CMS>Page Setup...",
    ">CMS>Print Preview...",
    ">CMS>Print...",
    ">CMS>-----",
    ">CMS>Interaction Mode",
    ">CMS>-----",
    ">CMS>Preferences...",
    ">Administration>IP Addresses...",
    ">Administration>SNMP...",
    ">Administration>System Time...",
    ">Administration>HTTP Port...",
    ">Administration>Users and Passwords...",
    ">Administration>Console Baud Rate...",
    ">Administration>-----",
    ">Administration>MAC Addresses...",
    ">Administration>ARP...",
    ">Administration>-----",
    ">Administration>Save Configuration...",
    ">Administration>Restore Configuration...",
    ">Administration>Software Upgrade...",
    ">Administration>LRE Software Upgrade...",
    ">Administration>System Reload...",
    ">Administration>Event Notification...",

    ">Cluster>Create Cluster...",
    ">Cluster>Delete Cluster...",
    ">Cluster>-----",
    ">Cluster>Add To Cluster...",
    ">Cluster>Remove From Cluster...",
    ">Cluster>-----",
    ">Cluster>Standby Command Switches...",
    ">Cluster>-----",
    ">Cluster>Hop Count...",
    ">Cluster>Cluster Manager...",

    ">Device>Device Manager...",
    ">Device>Host Name...",
    ">Device>Alarms...",
    ">Device>-----",
    ">Device>STP...",
    ">Device>STP Backbone Fast...",
    ">Device>IGMP Snooping...",
    ">Device>802.1X...",
    ">Device>-----",
    ">Device>ACL...",
    ">Device>Security Wizard...",
    ">Device>QoS>Auto-QoS...",
    ">Device>QoS>Enable/Disable...",
    ">Device>QoS>Trust Settings...",
    ">Device>QoS Queues...",
    ">Device>QoS>Queues...",
    ">Device>QoS>Maps...",
    ">Device>QoS>Classes...",
    ">Device>QoS>Aggregate Policers...",
    ">Device>QoS>Policies...",
    ">Device>QoS>Statistics...",
    ">Device>QoS>Rate Limit...",
    ">Device>Voice Wizard...",
    ">Device>AVVID Wizards>Voice...",
    ">Device>AVVID Wizards>Video...",
    ">Device>AVVID Wizards>Data...",
    ">Device>-----",
    ">Device>IP Routing>Enable/Disable...",
    ">Device>IP Routing>Protocols...",
    ">Device>IP Routing>Route Filtering...",
    ">Device>Inter-VLAN Routing Wizard...",
    ">Device>-----",
    ">Device>IP Multicast Wizard...",
    ">Device>IP Multicast Routing...",
    ">Device>-----",
    ">Device>Router Redundancy...",
    ">Device>Fallback Bridging...",
    ">Device>LRE Profiles...",
    ">Device>LRE Rate Selection...",

    ">Port>Port Settings...",
    ">Port>Port Search...",
    ">Port>Port Security...",
    ">Port>EtherChannels...",
    ">Port>SPAN...",
    ">Port>Protected Port...",
    ">Port>Flooding Control...",
    ">Port>Root Guard...",

    ">VLAN>VLAN...",
    ">VLAN>Management VLAN...",
    ">VLAN>VTP...",
    ">VLAN>VMPS...",
    ">VLAN>VLAN Maps...",

    ">Reports>Inventory...",
    ">Reports>-----",
    ">Reports>Port Statistics...",
    ">Reports>Alarm Status...",
    ">Reports>Bandwidth Graphs...",
    ">Reports>Link Graphs...",
    ">Reports>Link Reports...",
    ">Reports>-----",
    ">Reports>QoS Reports...",
    ">Reports>QoS Graphs...",
    ">Reports>-----",
    ">Reports>ACL Reports...",
    ">Reports>-----",
    ">Reports>Router Reports...",
    ">Reports>Multicast>Statistics Report...",
    ">Reports>Multicast>IGMP Report...",
    ">Reports>-----",
    ">Reports>Fallback Bridging...",
    ">Reports>Resource Monitor...",
    ">Reports>System Messages...",

    "pingl3trace",
    ">Tools>Ping and Trace...",

    "l3trace",
    ">View>Refresh",
    ">View>-----",
    ">View>Front Panel...",
    ">View>Arrange Front Panel...",
    ">View>-----",
    ">View>Topology...",
    ">View>Topology Options...",
    ">View>Automatic Topology Layout",
    ">View>Save Topology Layout",

    ">Window",

    ">Help>Overview...",
    ">Help>What's New?...",
    ">Help>-----",
    ">Help>Help For Active Window...",
    ">Help>Contents...",
    ">Help>Legend...",
    ">Help>-----",
    ">Help>About...",

    ">Debug>Debug Output..."
  };

  //
  // Toolbar paths; '-----' entries mark separators.
  //
  private final String[] toolbarMenuPaths = {
    ">CMS>Print...",
    ">CMS>Preferences...",
    ">CMS>-----",
    ">Administration>Save Configuration...",
    ">Administration>Software Upgrade...",
    ">Administration>-----",
    ">Port>Port Settings...",
    ">VLAN>VLAN...",
    ">Reports>Inventory...",
    ">Reports>-----",
    ">View>Refresh",
    ">View>Front Panel...",
    ">View>Topology...",
    ">View>Topology Options...",
    ">View>Save Topology Layout",
    ">View>-----",
    ">Help>Legend...",
    ">Help>Help For Active Window...",
    ">Help>-----",
    ">CMS>Interaction Mode",
  };

 
  //
  // Window and Help menu paths.
  //
    private final String[] windowHelpMenuPaths = {
    ">CMS>Page Setup...",
    ">CMS>Print Preview...",
    ">CMS>Print...",
    ">Window",
    ">Help>Overview...",
    ">Help>What's New?...",
    ">Help>Help For Active Window...",
    ">Help>Contents...",
    ">Help>Legend...",
    ">Help>About..."
  };
  

  /**
   * Shared static logger; StartupPollingTask writes through CMS.log as well.
   */
  protected static Logger log = Logger.getLogger(2);

    //
    // Mouse listener for the applet glass pane.
    //
    public static MouseAdapter mouseHandler = new GlassMouseHandler();

  //
  // Key listener for the applet glass pane.
  //
  public static KeyAdapter keyHandler = new KeyBeeper();
  
  /**
   * Set by setBootApp; init reads it without a null check, so that call has to come first.
   */
  private BootApp bootApp;
  
  /**
   * Null until init runs; StartupPollingTask reaches it through the static getContext accessor.
   */
  private ClusterManagerApp context;
    private java.awt.Toolkit toolkit;

    //
    // Glass pane to block user input when busy
    //
    private Component glassPane;
  
    //
    // Others
    //
    private WindowAdapter windowListener;
    /**
     * Starts as false, so setCursor passes every cursor through until this is set.
     */
    private boolean cursorLocked;
  
    //
    // Window and Help menu paths as a list
    //
    private List menuList;

  /////////////////// BootedApp conformance /////////////////////////
  
  public void setBootApp(BootApp app) {
    bootApp = app;
    // The discovery system goes into a static holder, so code outside this applet can reach it.
    DynamicDiscoveryHolder.setSystem(app.getDynamicDiscoverySystem());
  }

  /////////////////// Applet lifecycle /////////////////////////
  
    public CMS() {
        new JSplitPane();
        toolkit = Toolkit.getDefaultToolkit();
        // Keeps the glass pane that exists at construction, and the two handlers are attached to
        // that pane; init later installs a new GlassPane, which is what getGlassPane returns from
        // then on.
        glassPane = getGlassPane();
        glassPane.addMouseListener(mouseHandler);
        glassPane.addKeyListener(keyHandler);
        // Built here, but the listener is not attached to any window in this class.
        windowListener = new MainWindowListener(this);
    }
  
    /**
     * The steps run in a fixed order: the context is created first because registerHost and every
     * later step read it, and the notifier, menu manager and progress monitor are stored on the
     * context before the adapters registered later read them back.
     */
    public void init() {
      bootApp.getContentPane().add(this);

      // Other code can look the context up in ObjectRegistry under the AppContext type rather than
      // under its own class.
      context = new ClusterManagerApp(bootApp);

      // register the context under the AppContext type
      ObjectRegistry.register(app.device.AppContext.class, context);
    
    // %%%%%%%%%%%%%%%%% Cluster Manager legacy  %%%%%%%%%%%%%%%%%%%%%%%
        registerHost();
        log.info("CMS applet is initializing...");
    
        //
        // Install the correct look and feel
        //
        LookAndFeelManager.install(context);
    

    // Arrays.asList gives a fixed-size list backed by the array, so add or remove on it throws
    // UnsupportedOperationException.
    menuList = Arrays.asList(windowHelpMenuPaths);

    //create the notifier 
    UserNotifier notifier = new UserNotifier(context);
    context.setUserNotifier(notifier);
    
    // add the notifier to the content pane
    (this.getContentPane()).add(notifier, "Center");
    
    //
    // add our menu to the frame
    //
    MenuManager menuManager = new MenuManager(context);
    context.setMenuManager(menuManager);

    context.progressMonitor = new ProgressMonitor();
    // The progress bar is shown only when the context reports that it is offline.
    context.progressMonitor.setDisplayed(!context.isOnline());
    (getContentPane()).add(context.progressMonitor, "South");

    //
    // Install glass pane
    //
    setGlassPane(new GlassPane(this));

    //
    // add the tool bar
    //
    ToolbarManager toolbarManager = new ToolbarManager(context);
    context.setToolbarManager(toolbarManager);

    // When not connected, the access-denied notifier is started and init returns. In that case ahm
    // is not registered and initPolling never runs, so no adapters exist for destroy to
    // unregister.
    if (!context.isConnected()) {
    //
    // Not connected: start the notifier and stop here.
    //
    Object info = null;
    AccessDeniedNotifier notifier2 = new AccessDeniedNotifier(this);
    notifier2.start();
    return;
    }
    
    //
    // Register the ahm implementation with ObjectRegistry
    //
    ObjectRegistry.register(ahm.class, ahm.getInstance());

    //
    // Now start the polling thread
    //
    this.initPolling();
  }
  
  /**
   * The ClusterContext is set before the polling task is queued, so the task finds it when it
   * runs. Adapter registration and the first refresh are deferred to StartupPollingTask, which
   * runs when the cluster service event source calls it, not here.
   */
  private void initPolling()
  {
    ClusterContext ctx = new ClusterContext();
    context.setClusterContext(ctx);
    
    // perform the polling initialisation asynchronously
    context.getClusterService().getEvents().addListener(new StartupPollingTask(this));
  }
  
  /**
   * shutdown removes clusterdata first, then the loop removes the other four adapters by name.
   * These names must match those used in registerClusterAdapters. A ClusterException is swallowed
   * for each name, so one failure does not stop the remaining removals.
   */
  public void destroy() {
    shutdown();
    String[] adapterNames = {"ActualSpeedAdapter", "stack", "clusterLED", "ipaddresses"};
    for (int i = 0; i < adapterNames.length; i++) {
      try {
        context.getClusterService().unregister(adapterNames[i]);
      } catch (ClusterException e) {
      }
    }
  }

  /**
     * Register the codebase host name with the
     * LookAndFeelManager class
     */
    protected void registerHost() {
        // Reads the context, so it can only run after init has created it.
        LookAndFeelManager.setHostName(this.context.getCodeBase().getHost());
    }

/*

function: registerClusterAdapters

description: registers ClusterAdapters for use by CMS.
        
returns: none
        
*/
  
protected void registerClusterAdapters() {
  
  // This try covers only the clusterdata adapter; if its registration throws, the error is logged
  // and the remaining adapters are still registered.
  try  {
    //
    // Register the cluster data adapter
    //
    
    int port = this.context.getCodeBase().getPort();
    // A port of -1 means the codebase gives no explicit port and is shown as 80; port and file are
    // used only in the log line below.
    if (port == -1) {
      port = 80;
    }
    
    String file = this.context.getCodeBase().getFile();
    if (file.length() > 0) {
        log.info("CMS: HTTP codebase file - "+file);
    } else {
        file = "";
    }
    
    log.info("CMS: Host - "+this.context.getCodeBase().getHost()+
               " port - "+port+" file - "+file);
    
    ClusterAdapter adapter = new ClusterAdapter(this.context);
        adapter.setListeners(context.getUserNotifier(), context.progressMonitor);
        try {
            // A failed initialize is only logged; the adapter is still registered below.
            adapter.initialize();
        } catch (AdapterConfigException e) {
            log.error("Exception when registering clusteradapter - "+e);
        }

        //register the adapter with clusterservice
        this.context.getClusterService().register(adapter, "clusterdata", 1800);
    } //end of try block
    
    catch (ClusterException clusterExp) {
        log.error("Error while registering [clusterdata] - "+clusterExp);
    }

  ActualSpeedAdapter sp = new ActualSpeedAdapter(this.context);
  sp.setProgressListeners(context.getUserNotifier(), context.progressMonitor);
  sp.addListener(new SpeedListener(this));
  
  // The interval is read from clusterdata at this moment, normally 1800. StartupPollingTask later
  // changes the clusterdata interval but never this one, so it keeps the value read here. If
  // clusterdata is not registered, the resulting ClusterException is logged.
  try {
    // poll at the clusterdata interval
    this.context.getClusterService().register(sp, "ActualSpeedAdapter", 
                                             this.context.getClusterService().getInterval("clusterdata"));
  } catch (ClusterException clusterExp) {
    log.error("Exception when registering ActualSpeedAdapter - "+clusterExp);
  }

        StackModule st = new StackModule(this.context);
        st.setListeners(context.getUserNotifier(), context.progressMonitor);
        try {
          // Registered before clusterdata starts, whose discovery fills it. Keeps 1800, because
          // StartupPollingTask does not change the "stack" interval.
          this.context.getClusterService().register(st, "stack", 1800);
        } catch (ClusterException e) {
            log.error("Exception when registering stack - "+e);
        }
//signals coming from clusterdata
try {
  // this instance listens to the clusterdata as an observer
  context.getClusterService().addListener("clusterdata", this);

    // Both this applet and the device-limit listener are attached before startAdapter, so both
    // receive the first clusterdata result. If either addListener call throws, startAdapter is
    // skipped.
    context.getClusterService().addListener("clusterdata", new ClusterDeviceLimit(context));
    context.getClusterService().startAdapter("clusterdata");
    
  } catch (ClusterException e) {
    log.info("CMS: Unable to register listener for [clusterdata]: "+e);
  }
  
        DeviceLedAdapter ledAdapter = new DeviceLedAdapter(this.context);
        ledAdapter.setListeners(context.getUserNotifier(), context.progressMonitor);
        // Registered at 180; StartupPollingTask then sets it to leddatapolling times 60, which is
        // also 180 with the default of 3.
        try {
            //register the with the cluster service
            this.context.getClusterService().register(ledAdapter, "clusterLED", 180);
        } catch (ClusterException e) {
            log.error("Exception when registering clusterLED - "+e);
        }
        
        IpAddressAdapter ipAdapter = new IpAddressAdapter(this.context);
        ipAdapter.setListeners(context.getUserNotifier(), context.progressMonitor);
        try {
          // Registered at 1800, but StartupPollingTask then resets it to leddatapolling times 60,
          // so it polls at 180 by default, not 1800.
          this.context.getClusterService().register(ipAdapter, "ipaddresses", 1800);
        } catch (ClusterException e) {
            log.error("Exception when registering ipaddresses - "+e);
        }
  }



    /**
     * Ignores cursor changes while the cursor is locked.
     */
    public void setCursor(Cursor cursor) {
        // While cursorLocked is true, every cursor change is dropped rather than applied.
        if (!cursorLocked) super.setCursor(cursor);
    }

    /**
     * Shows or hides the input-blocking glass pane.
     * param visible - set true for blocking operations, false otherwise.
     */
    public void setGlassPaneVisible(boolean visible) {

        // Acts on the glass pane currently installed on the applet.
        getGlassPane().setVisible(visible);
    }

    ///////////////////////// DataObserver conformance //////////////////////
  
    public void update(ClusterResult src) {

        //
        // When cluster data is refreshed, also refresh
        // the menu structure.
        //
        if(src instanceof ClusterData) {
            // Called for each clusterdata result because the applet registered itself as a
            // listener; results of any other type are ignored.
            context.getMenuManager().refresh();
        }
    }

  /////////////////// Applet lifecycle /////////////////////////
  
    public void stop () {
        // destroy also calls shutdown, so a stop followed by destroy runs it twice; the repeated
        // clusterdata unregister raises only a ClusterException, which is caught and ignored.
        shutdown();
  }
    
    /**
     * Dialogs are closed first, then clusterdata is unregistered, then the SwitchPanel and
     * PortView caches are cleared.
     */
    public void shutdown() {

    // 
    // Close all active command dialogs
    // 
    Component[] elems = this.getComponents();
    // Walks only the applet's direct children; closeWindows handles the deeper levels.
    for (int i=0; i<elems.length; i++)
      closeWindows(elems[i]);
    
        // 
        // And free up any other resources...
        // 
    try {
      context.getClusterService().unregister("clusterdata");
    } catch (ClusterException e) {
    }
    
    SwitchPanel.clearCache();
    PortView.resetPopupCache();
    }
    
    /**
     * Depth-first walk: each BaseItem child is closed and then still recursed into, so dialogs
     * nested inside it are closed too. Components that are not containers are skipped. Exceptions
     * from close are swallowed, so one failing dialog does not stop the rest.
     */
    public void closeWindows(Component c) {
    
        // 
        // Close BaseItem dialogs, recursing through child components
        // if containers
        // 
    if (c instanceof Container) {
      Component[] elems = ((Container)c).getComponents();
      for (int i = 0; i < elems.length; i++) {
        if (elems[i] instanceof BaseItem) {
          // Printed to standard output, not to the class logger.
          System.out.println("Closing window : "+((BaseItem)elems[i]).getTitle());
          try{
            ((BaseItem)elems[i]).close();
          }
          catch (Exception e)
          {
            
          }
        }
        closeWindows(elems[i]);
      }
    }
  }


  /////////////////// end of Applet lifecycle /////////////////////////


  public static Class loadClassByName(String className)
  {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      // The checked ClassNotFoundException becomes an unchecked NoClassDefFoundError, so callers
      // such as StartupPollingTask, which only catch ClusterException, let it propagate.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  //
  // Returns the context of the given CMS instance.
  //
  public static ClusterManagerApp getContext(CMS g)
  {
    // Returns null if called before init has run on the given instance.
    return g.context;
  }
  
}
