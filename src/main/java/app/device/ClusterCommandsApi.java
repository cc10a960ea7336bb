/*
 * Declares the cluster member and enable commands that DeleteClusterPage looks up on a device
 * through this interface.
 */
package app.device;

public abstract interface ClusterCommandsApi
  extends ExtendedAceEditor
{
  public abstract void addMacMember(String mac, String password)
    throws ConfigException3;
  
  public abstract void removeMember(String mac)
    throws ConfigException3;
  
  public abstract String disableCluster(String clusterId);
  
  public abstract String enableCluster(String clusterId, long number);
}
