package com.cisco.cpnm.legacy.main;

import app.device.ClusterData;
import app.device.ClusterException;
import app.device.ClusterFactory;
import app.device.ClusterLayoutLoader;
import app.device.MenuManager;
import app.device.TopologyLoader;

/*

class: StartupPollingTask

description: initiates cluster data polling. Registers the cluster adapters,
applies the polling interval preferences and opens the startup windows.
It is intended to be run as a 'ready' task.

*/
public class StartupPollingTask implements Runnable {


  /**
   * The applet whose context supplies the cluster service, menu manager and preferences.
   */
  private final CMS cms;

/*
function: StartupPollingTask

description: Constructor.
        
parameters:        
    cms - applet reference.
        
returns: none
        
*/
  
public StartupPollingTask(CMS cms) {
  this.cms = cms;
}
  
public void run() {

  // Must run first, so that getAdapter("clusterdata") below finds the adapter.
  cms.registerClusterAdapters();
  
  try {
    
    ClusterData cData = (ClusterData)CMS.getContext(cms).getClusterService().getAdapter("clusterdata");
    
    // Refreshed before the layouts and topology are loaded, and before isCluster is read.
    cData.refresh();
    
    ClusterFactory prefs = ClusterFactory.getInstance();
    
    // Preferences are in minutes and intervals are in seconds. The default 5 gives 300. A
    // non-numeric value throws NumberFormatException, which the ClusterException catch does not
    // handle.
    int clusterdatapolling = Integer.parseInt(prefs.getProperty("clusterdatapolling", "5"));
    CMS.log.info("CMS: cluster data polling interval preference is "+clusterdatapolling+" minutes");
    CMS.getContext(cms).getClusterService().setInterval("clusterdata", clusterdatapolling*60);
    
    // The default 3 gives 180.
    int leddatapolling = Integer.parseInt(prefs.getProperty("leddatapolling", "3"));
    CMS.log.info("CMS: led data polling interval preference is "+leddatapolling+" minutes");
    CMS.getContext(cms).getClusterService().setInterval("clusterLED", leddatapolling*60);
    
    // The ipaddresses interval reuses the LED preference, not a separate one.
    CMS.log.info("CMS: ip addresses polling interval preference is "+leddatapolling+" minutes");
    CMS.getContext(cms).getClusterService().setInterval("ipaddresses", leddatapolling*60);
    
    //Now populate and draw the cluster layouts
    ClusterLayoutLoader.load(CMS.getContext(cms));
    
    TopologyLoader.load(CMS.getContext(cms));
    
    //
    // Open the front panel if requested or if this is not a cluster;
    // open the topology if requested and this is a cluster.
    //
    
    boolean launchFrontPanel = new Boolean(prefs.getProperty("StartupFP", "false")).booleanValue();
    // new Boolean(String) is true only for "true", ignoring case. Any other value means false.
    boolean launchTopology = new Boolean(prefs.getProperty("StartupTopo", "true")).booleanValue();
    
    MenuManager mgr = CMS.getContext(cms).getMenuManager();
    
    // A standalone device always gets the front panel, whatever StartupFP says. The topology opens
    // only for a cluster.
    if (launchFrontPanel || !cData.isCluster()) {
      mgr.launch(CMS.loadClassByName("app.device.FrontPanelMenuItem").getName());
    }
    
    if (launchTopology && cData.isCluster()) {
      mgr.launch(CMS.loadClassByName("app.device.TopologyMenu").getName());
    }
    
  
    }
    catch (ClusterException e) {
      
      CMS.log.info("CMS: Unable to read or set polling interval preferences - "+e);
    }
  
}

}
