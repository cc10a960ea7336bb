/*
 * Modal page that disables the cluster held by the "clusterdata" service once the user confirms,
 * then closes the topology menu and removes that service. The constructor looks up the service
 * once. buildComponents reads the cluster from it for the label, and onSequenceSave uses it again
 * to send the disable command.
 */
package app.device;

public final class DeleteClusterPage
  extends BasePage
{
  protected Device cluster = null;
  protected ClusterData clusterData;
  static Class clusterCommandsClass;
  
  public DeleteClusterPage(AppContext appContext)
  {
    super(appContext);
    try {
      clusterData = ((ClusterData)appContext.getServices().lookup("clusterdata"));
    }
    catch (ClusterException ce) {
      // The page cannot work without the cluster data service, so a failed lookup stops
      // construction.
      throw new IllegalStateException("Cluster data service lookup failed", ce);
    }
  }
  
  public void buildComponents()
  {
    setTitle("Delete Cluster");
    setHelpId("clstdel");
    setIndex(10);
    setModal(true);
    
    cluster = clusterData.getCluster();
    
    LabelCell lbl = new LabelCell("The cluster commanded by " + cluster.getName() + " will be deleted.");
    addComponent(lbl);
    lbl.addSequenceListener(this);
  }
  
  public boolean onSequenceSave(BaseComponent2 component)
    throws Exception
  {
    if (!confirm("WARNING!\nThis will erase all information about the cluster that " + cluster.getName() + " commands.\nAre you sure you want to proceed?"))
    {
      return false;
    }
    
    ClusterCommandsApi cluster = (ClusterCommandsApi)clusterData.getCluster().lookupImplementation(clusterCommandsClass == null ? (clusterCommandsClass = loadClass("app.device.ClusterCommandsApi")) : clusterCommandsClass, this);
    
    String msg = "";
    
    msg = cluster.disableCluster(clusterData.getClusterId());
    // An empty reply means the disable succeeded; any other text is shown as an error, and the
    // menu and service are left in place.
    if (!msg.equals("")) {
      showError(msg);
      return false;
    }
    context.getMenuManager().close("app.device.TopologyMenu", "Topology is not supported in non-cluster mode\nand hence it will be closed.");
    
    context.getServices().remove("clusterdata");
    
    return true;
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); }
  }
}
