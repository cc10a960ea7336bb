/*
 * Reports the 802.1X feature as available for a fixed set of switch model classes. For those
 * devices it registers a page mapping and adds an item to the device's SortedItemCollection.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class Dot1xFeature
  implements C2900Feature
{
  static Class sortedItemCollectionClass;
  
  public Dot1xFeature() {}
  
  /**
   * Always true; the per-device check happens in applyTo.
   */
  public boolean isSupported()
  {
    return true;
  }
  
  public boolean applyTo(DeviceContext device)
  {
    boolean supported = false;
    
    if ((device instanceof Catalyst2908XLSwitch) || ((device instanceof Catalyst2912LREXLSwitch) || ((device instanceof Catalyst2912MFXLSwitch) || ((device instanceof Catalyst2900XlD) || ((device instanceof Catalyst2916MXl) || ((device instanceof Catalyst2924CXLSwitch) || ((device instanceof Catalyst2924LreXl) || ((device instanceof Catalyst2900XlH) || (device instanceof Catalyst2924XLSwitch))))))))) {
      supported = true;
      device.putMapping("app.device.ve", "app.device.PortSecurityPage");
    }
    
    // The collection is found through the "app.device.dua" class. A HelpException is only printed,
    // and the device still counts as supported.
    if (supported) {
      try {
        ((SortedItemCollection)device.lookupImplementation(sortedItemCollectionClass == null ? (sortedItemCollectionClass = loadClass("app.device.dua")) : sortedItemCollectionClass)).addItem("app.device.vc");
      }
      catch (HelpException e) {
        e.printStackTrace();
      }
    }
    return supported;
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
