/*
 * Carries out the Dot1xSettings operations as CLI paths on the device's CliSession. getPortDetails
 * parses the "show dot1x" text into comma-separated entries: first the global settings, then one
 * entry per port. Each setter sends one command and returns the first reply line, or null when
 * there is none. setDevice must run first, since it stores the session all other methods use.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class Dot1xSettingsImpl
  extends DeviceBase2
  implements Dot1xSettings
{
  CliSession cli;
  
  public Dot1xSettingsImpl() {}
  
  public void setDevice(DeviceContext device)
  {
    super.setDevice(device);
    
    // The DeviceContext is cast to Device to reach its CliSession.
    cli = ((Device)device).getCliSession();
  }
  
  /**
   * Parses "show dot1x": the first entry holds the global settings, each
   * further entry the settings of one port, all as comma separated values.
   */
  public List getPortDetails()
  {
    String cmd = "/exec/show/dot1x/CR";
    List l = new ArrayList();
    String[] ret = cli.execute(cmd);
    
    if ((ret != null) && (ret[0] != null)) {
      int lPos = -1;
      StringBuffer lBuff = new StringBuffer();
      
      // Each offset is the length of the keyword just found, 14 for "reauth-enabled", so the value
      // is the rest of that line, trimmed; "reauth-period  3600" yields "3600".
      int i = ret[0].indexOf("reauth-enabled");
      if (i != -1) {
        i += 14;
        lBuff.append(ret[0].substring(i, ret[0].indexOf("\n", i)).trim());
      }
      // The comma is added even when a keyword is absent, so each value keeps its position and a
      // missing one becomes an empty field.
      lBuff.append(",");
      
      // Each search starts where the previous one ended, so the keywords are found only in this
      // order.
      i = ret[0].indexOf("reauth-period", i);
      if (i != -1) {
        i += 13;
        lBuff.append(ret[0].substring(i, ret[0].indexOf("\n", i)).trim());
      }
      lBuff.append(",");
      

      i = ret[0].indexOf("quiet-period", i);
      if (i != -1) {
        i += 12;
        lBuff.append(ret[0].substring(i, ret[0].indexOf("\n", i)).trim());
      }
      lBuff.append(",");
      

      i = ret[0].indexOf("tx-period", i);
      if (i != -1) {
        i += 9;
        lBuff.append(ret[0].substring(i, ret[0].indexOf("\n", i)).trim());
      }
      lBuff.append(",");
      

      i = ret[0].indexOf("max-req", i);
      if (i != -1) {
        i += 7;
        lBuff.append(ret[0].substring(i, ret[0].indexOf("\n", i)).trim());
      }
      

      // The global entry has five fields, such as "No,3600,60,30,2", which Dot1xContainerPage
      // reads by position.
      l.add(lBuff.toString());
      

      i = ret[0].indexOf("802.1X Port Details", i);
      if (i != -1) {
        // 19 is the length of "802.1X Port Details"; port entries are read only from the text
        // after it, one line per token.
        i += 19;
        String lTmpStr = ret[0].substring(i);
        StringTokenizer st = new StringTokenizer(lTmpStr, "\n");
        int lRetVal = -1;
        
        while (st.hasMoreTokens())
        {
          String data = st.nextToken().trim();
          
          if ((!data.equals("")) && (data.indexOf("802.1X is") != -1)) {
            lBuff.delete(0, lBuff.length());
            
            // The last word of the "802.1X is" line is the port name; a line without a space, or
            // with a name containing "StackPort", starts no entry.
            lPos = data.lastIndexOf(" ");
            if (lPos != -1) {
              if (data.substring(lPos).trim().indexOf("StackPort") == -1) {
                lBuff.append(data.substring(lPos).trim());
                
                lBuff.append(",");
              }
              else {
                continue;
              }
            }
            else {
              continue;
            }
            // For an enabled port, the next four lines give Status, Port-control, Supplicant and
            // Multiple Hosts, each taken after its tag, so an entry reads
            // name,status,control,supplicant,hosts.
            if (data.indexOf("enabled") != -1) {
              if (st.hasMoreTokens()) {
                lTmpStr = st.nextToken();
                lRetVal = lTmpStr.indexOf("Status");
                if (lRetVal != -1) {
                  lRetVal += 6;
                  lBuff.append(lTmpStr.substring(lRetVal).trim());
                }
                
                lBuff.append(",");
              }
              if (st.hasMoreTokens()) {
                lTmpStr = st.nextToken();
                lRetVal = lTmpStr.indexOf("Port-control");
                if (lRetVal != -1) {
                  lRetVal += 12;
                  lBuff.append(lTmpStr.substring(lRetVal).trim());
                }
                
                lBuff.append(",");
              }
              if (st.hasMoreTokens()) {
                lTmpStr = st.nextToken();
                lRetVal = lTmpStr.indexOf("Supplicant");
                if (lRetVal != -1) {
                  lRetVal += 10;
                  lBuff.append(lTmpStr.substring(lRetVal).trim());
                }
                
                lBuff.append(",");
              }
              if (st.hasMoreTokens()) {
                lTmpStr = st.nextToken();
                lRetVal = lTmpStr.indexOf("Multiple Hosts");
                if (lRetVal != -1) {
                  lRetVal += 14;
                  lBuff.append(lTmpStr.substring(lRetVal).trim());
                }
              }
            }
            else {
              // Any other port gets fixed values in the same four positions.
              lBuff.append("Authorized,Force-authorized,Not set,Disallowed");
            }
            
            l.add(lBuff.toString());
          }
        }
        return l;
      }
    }
    return l;
  }
  
  public String setDefaultConfig()
  {
    String cmd = "/configure/dot1x/default/CR";
    String[] ret = cli.execute(cmd);
    
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setQuietPeriod(long val)
  {
    // A value of 60 gives "/configure/dot1x/timeout/quiet-period/60/CR".
    String cmd = "/configure/dot1x/timeout/quiet-period/" + String.valueOf(val) + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setTxPeriod(long val)
  {
    String cmd = "/configure/dot1x/timeout/tx-period/" + String.valueOf(val) + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setReauthPeriod(long val)
  {
    String cmd = "/configure/dot1x/timeout/re-authperiod/" + String.valueOf(val) + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setMaxRequests(long val)
  {
    String cmd = "/configure/dot1x/max-req/" + String.valueOf(val) + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setReauthentication(boolean val)
  {
    // Disabling puts "no/" before dot1x, so false gives
    // "/configure/no/dot1x/re-authentication/CR".
    String prefix = val ? "" : "no/";
    String cmd = "/configure/" + prefix + "dot1x/re-authentication/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setPortControl(String port, String val)
  {
    // Only the port name goes through CliSession.quote; the mode is appended as given.
    String cmd = "/interface/" + CliSession.quote(port) + "/dot1x/port-control/" + val + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String setMultipleHosts(String port, boolean val)
  {
    // Here the negation comes after the interface, so false gives "/interface/<quoted
    // port>/no/dot1x/multiple-hosts/CR".
    String prefix = val ? "" : "/no";
    String cmd = "/interface/" + CliSession.quote(port) + prefix + "/dot1x/multiple-hosts/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
  
  public String reauthenticatePort(String port)
  {
    // Runs in exec mode rather than configure mode and re-authenticates the one quoted interface.
    String cmd = "/exec/dot1x/re-authenticate/interface/" + CliSession.quote(port) + "/CR";
    
    String[] ret = cli.execute(cmd);
    if ((ret != null) && (ret[0] != null)) {
      return ret[0];
    }
    return null;
  }
}
