/*
 * Sends cluster membership and enable commands as CLI paths through the device's CliSession.
 * Adding or removing a member throws ConfigException3 when the first reply line contains "%ERROR".
 * Enabling and disabling return that first line unchecked.
 */
package app.device;

public class ClusterCommands
  extends DeviceAccessor
  implements ClusterCommandsApi
{
  public void addMacMember(String mac, String password) throws ConfigException3
  {
    String cmd = "/configure/cluster/member/mac/" + mac;
    CliSession cs = getDevice().getCliSession();
    
    // An empty password adds no password segment; any other password is wrapped in double quotes
    // before CliSession.quote.
    if (password.compareTo("") != 0) {
      cmd = cmd + "/password/" + CliSession.quote(new StringBuffer().append("\"").append(password).append("\"").toString());
    }
    
    String[] answer = cs.execute(cmd + "/CR");
    if (answer[0].indexOf("%ERROR") != -1)
      throw new ConfigException3(answer[0]);
  }
  
  public void removeMember(String mac)
    throws ConfigException3
  {
    String cmd = "/configure/no/cluster/member/" + mac + "/CR";
    
    CliSession cs = getDevice().getCliSession();
    
    String msg = cs.execute(cmd)[0];
    if (msg.indexOf("%ERROR") != -1)
      throw new ConfigException3(msg);
  }
  
  public String disableCluster(String clusterId)
  {
    String cmd = "/configure/no/cluster/enable/" + clusterId + "/CR";
    
    CliSession cs = getDevice().getCliSession();
    return cs.execute(cmd)[0];
  }
  
  public String enableCluster(String clusterId, long number)
  {
    // For example, clusterId "c1" and number 5 give "/configure/cluster/enable/c1/5/CR".
    String cmd = "/configure/cluster/enable/" + clusterId + "/" + number + "/CR";
    
    CliSession cs = getDevice().getCliSession();
    return cs.execute(cmd)[0];
  }
}
