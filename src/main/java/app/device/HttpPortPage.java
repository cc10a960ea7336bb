/*
 * Page for changing the device's HTTP port. onSequenceLoad shows the port of the URL the
 * application was loaded from. onSequenceSave asks for confirmation and sets the new port on the
 * cluster from the "clusterdata" service. It then points the browser at the same host on the new
 * port.
 */
package app.device;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HttpPortPage
  extends BasePage
{
  protected LongTextCell portField;
  private static Logger logger = Logger.getInstance(2);
  
  public HttpPortPage(AppContext appContext) { super(appContext); }
  
  public void resetLogger()
  {
    logger = Logger.getInstance(2);
  }
  
  public void resetDebugLogger() {
    logger = Logger.getInstance(2);
  }
  
  public void buildComponents() {
    setTitle("HTTP Port");
    
    setHelpId("httpcfg");
    setIndex(49);
    
    portField = new LongTextCell("HTTP Port:", 5L);
    portField.setRange(0L, 65535L);
    
    addComponent(portField);
    portField.addCellListener(this);
    portField.addSequenceListener(this);
  }
  


  public void onSequenceLoad(BaseComponent2 component)
    throws ValidationException
  {
    if (component == portField) {
      String port = Integer.toString(context.getBaseUrl().getPort());
      
      // java.net.URL reports -1 when no port is written in the URL, so the HTTP default 80 is
      // shown instead.
      if (port.equals("-1")) {
        port = "80";
      }
      portField.setValue(Integer.parseInt(port));
    }
  }
  



  public boolean onSequenceSave(BaseComponent2 component)
    throws ValidationException
  {
    if (component == portField)
    {
      logger.log("HTTPPortTask: updateDeviceFromMirror");
      if (!Dialogs.confirm(getParentWindow(null), "HTTP Port Configuration", "<html>Changing the HTTP port will require restarting the browser<P>with the new port number appended to the current URL (i.e. :" + String.valueOf(portField.getOriginalValue()) + ").<P>" + "<CENTER>Are you sure you want to do this?</CENTER><P></html>"))
      {
        return false;
      }
      

      List msgs = new ArrayList();
      
      ClusterData clusterService;
      try
      {
        // If the cluster data service cannot be found, the failure is only logged and the save
        // reports false.
        clusterService = (ClusterData)context.getServices().find("clusterdata");
      }
      catch (Exception e)
      {
        logger.log("HTTPPortTask: updateDeviceFromMirror failed - " + e);
        return false;
      }
      try {
        clusterService.getCluster().setHttpPort(String.valueOf(portField.getOriginalValue()));
      }
      catch (ConfigException3 cexe)
      {
        msgs.add(cexe.toString());
      }
      

      if (msgs.size() > 0)
      {
        // Messages are joined with no separator and shown as one error, and the browser is then
        // not redirected.
        StringBuffer sb = new StringBuffer();
        Iterator iter = msgs.iterator();
        logger.log("HTTPPortTask: updateDeviceFromMirror failed.");
        while (iter.hasNext()) {
          sb.append((String)iter.next());
        }
        logger.log(sb.toString());
        showError(sb.toString());
        return false;
      }
      

      try
      {
        logger.log("HTTPPortTask: Reloading applet from " + context.getBaseUrl().getProtocol() + "://" + context.getBaseUrl().getHost() + ":" + portField.getOriginalValue() + "/hompage.htm");
        
        // Keeps the base URL's protocol and host, replaces only the port and adds the homepage.htm
        // path; "_self" loads it in place of the current page.
        URL newURL = new URL(context.getBaseUrl().getProtocol() + "://" + context.getBaseUrl().getHost() + ":" + portField.getOriginalValue() + "/homepage.htm");
        
        BrowserLauncher.showUrl(newURL, "_self");
      }
      catch (MalformedURLException e) {
        // A malformed URL is only printed, and the save still returns true because the port was
        // already set.
        System.err.println("Unable to redirect the browser to the correct location - " + e.getMessage());
      }
    }
    

    return true;
  }
}
