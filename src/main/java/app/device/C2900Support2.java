/*
 * Recognises nine device context classes and, for those, adds an SNMP menu entry and two class
 * mappings to the context. Any other context is left untouched and false is returned.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;

public class C2900Support2
  implements C2900Feature
{
  static Class cachedClass;
  
  public boolean isSupported()
  {
    return true;
  }
  
  public boolean applyTo(DeviceContext context)
  {
    // True only when the context is an instance of one of these nine classes.
    boolean ret= ((context instanceof Catalyst2908XLSwitch)) || ((context instanceof Catalyst2912LREXLSwitch)) || ((context instanceof Catalyst2912MFXLSwitch)) || ((context instanceof Catalyst2900XlD)) || ((context instanceof Catalyst2916MXl)) || ((context instanceof Catalyst2924CXLSwitch)) || ((context instanceof Catalyst2924LreXl)) || ((context instanceof Catalyst2900XlH)) || ((context instanceof Catalyst2924XLSwitch));
    if (ret)
    {
      try
      {
        // The lookup class is resolved once and cached; a missing class becomes
        // NoClassDefFoundError from loadClass.
        SortedItemCollection sp = (SortedItemCollection)context.lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.dua")) : cachedClass);
        
        sp.addItem("app.device.SnmpMenuEntry");
      }
      catch (HelpException e)
      {
        // The failure is only printed, so the two mappings below are still registered.
        e.printStackTrace();
      }
      context.putMapping("app.device.SnmpService", "app.device.SnmpSettings");
      context.putMapping("app.device.AbstractFeatureTab", "app.device.SnmpConfigPanel");
    }
    return ret;
  }
  
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
