/*
 * Two-tab 802.1X dialog content with device settings and port settings. onSequenceLoad reads the
 * parsed "show dot1x" entries from the owner's Dot1xSettings. It feeds the first entry into
 * DeviceSettingsPage and turns the rest into Dot1xPortRow objects for PortSettingsPage.
 * onSequenceSave lets both tabs save and then starts the tab pane's asynchronous step.
 */
package app.device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Dot1xContainerPage
  extends BasePage
{
  private DeviceAware owner;
  private TabbedSectionPane tabs = null;
  private DeviceSettingsPage deviceSettings = null;
  private PortSettingsPage portsPage = null;
  private static Logger logger = Logger.getInstance(2);
  
  public void resetLogger()
  {
    logger = Logger.getInstance(2);
  }
  
  public void resetDebugLogger() {
    logger = Logger.getInstance(2);
  }
  
  static Class dot1xSettingsClass;
  
  public Dot1xContainerPage(AppContext appContext, DeviceAware owner) {
    super(appContext);
    
    this.owner = owner;
  }
  
  protected void buildComponents()
  {
    tabs = new TabbedSectionPane();
    // Both tabs get this page so they can reach the owner through getOwner.
    deviceSettings = new DeviceSettingsPage(this, context);
    portsPage = new PortSettingsPage(this, context);
    
    addComponent(tabs);
    tabs.addGroup(deviceSettings);
    tabs.addGroup(portsPage);
    
    setSequenceListener(this);
  }
  
  public void onSequenceLoad(BaseComponent2 component)
    throws Exception
  {
    Dot1xSettings globalsImpl = (Dot1xSettings)owner.getDevice().lookupImplementation(dot1xSettingsClass == null ? (dot1xSettingsClass = loadClass("app.device.Dot1xSettings")) : dot1xSettingsClass, this);
    
    List l = globalsImpl.getPortDetails();
    
    List data = new ArrayList();
    // Needs at least the global entry. Without it, the device fields keep their
    // values and the port table is set to an empty list.
    if (l.size() > 0) {
      Iterator it = l.iterator();
      // First entry: reauth-enabled, reauth-period, quiet-period, tx-period, max-req
      TableRow lData1 = new TableRow((String)it.next());
      
      // Cells 2, 3, 4 and 1 become quiet period, tx period, max requests and reauth period, and a
      // cell 0 of "no" in any case selects "Disable". For "No,3600,60,30,2" that gives 60, 30, 2,
      // 3600 and "Disable".
      deviceSettings.setValues(Long.parseLong(lData1.getCell(2)), Long.parseLong(lData1.getCell(3)), Long.parseLong(lData1.getCell(4)), Long.parseLong(lData1.getCell(1)), lData1.getCell(0).equalsIgnoreCase("no") ? "Disable" : "Enable");
      
      while (it.hasNext()) {
        TableRow lData2 = new TableRow((String)it.next());
        // Port-control text is matched without regard to case. "unauthorized" is tested before
        // "authorized" because it contains that word, so "force-unauthorized" gives
        // "Unauthorized".
        String tmp = lData2.getCell(2).toLowerCase();
        
        String tmpStr = "Unknown";
        if (tmp.indexOf("auto") != -1) {
          tmpStr = "Auto";
        }
        else if (tmp.indexOf("unauthorized") != -1) {
          tmpStr = "Unauthorized";
        }
        else if (tmp.indexOf("authorized") != -1) {
          tmpStr = "Authorized";
        }
        
        String tmp1 = "Unknown";
        tmp = lData2.getCell(1).toLowerCase();
        if (tmp.indexOf("unauthorized") != -1) {
          tmp1 = "Unauthorized";
        }
        else if (tmp.indexOf("authorized") != -1) {
          tmp1 = "Authorized";
        }
        
        String tmp2 = "Unknown";
        // Multiple-hosts text is matched with case, again testing "Disallowed" before the
        // "Allowed" it contains.
        tmp = lData2.getCell(4);
        if (tmp.indexOf("Disallowed") != -1) {
          tmp2 = "Disabled";
        }
        else if (tmp.indexOf("Allowed") != -1) {
          tmp2 = "Enabled";
        }
        
        tmp = lData2.getCell(3);
        if (tmp.indexOf("Not set") != -1) {
          tmp = "N/A";
        }
        
        // The multiple-hosts state goes in as the enabled-state value and the supplicant text as
        // the multiple-hosts value; the null marker only selects the package-visible constructor.
        data.add(new Dot1xPortRow(lData2.getCell(0), tmpStr, tmp1, tmp2, tmp, null));
      }
    }


    portsPage.setRows(data);
  }
  
  public boolean onSequenceSave(BaseComponent2 component)
    throws Exception
  {
    // The non-short-circuit & makes both tabs save even when the first one fails; the async start
    // runs only when both report success.
    boolean isOk = deviceSettings.onSequenceSave(deviceSettings) & portsPage.onSequenceSave(portsPage);
    if (isOk) {
      tabs.startAsync();
    }
    
    return isOk;
  }
  
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage()); }
  }
  
  static DeviceAware getOwner(Dot1xContainerPage page)
  {
    return page.owner;
  }
}
