/*
 * Recognises five device context classes and, for those, maps a dialog name to the MAC address
 * panel and adds a MAC address menu entry. Other contexts get nothing and false is returned.
 */
package app.device;

import com.cisco.cpnm.legacy.c3500.device.C3500Feature;

public class C3500Support
  implements C3500Feature
{
  static Class cachedClass;
  
  public boolean isSupported()
  {
    return true;
  }
  
  public boolean applyTo(DeviceContext context)
  {
    boolean ret = false;
    if (((context instanceof WsC3508GxlSwitch)) || ((context instanceof Catalyst2900Device2)) || ((context instanceof Catalyst3500Device)) || ((context instanceof Catalyst3500Stack2)) || ((context instanceof Catalyst2900Stack)))
    {
      ret = true;
      // Registered before the lookup, so it holds even when the lookup throws HelpException.
      context.putMapping("app.device.AbstractDeviceDialog", "app.device.MacAddressPanel");
    }
    if (ret)
    {
      try
      {
        SortedItemCollection sp = (SortedItemCollection)context.lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.dua")) : cachedClass);
        
        sp.addItem("app.device.MacAddressMenu");
      }
      catch (HelpException e)
      {
        // Only printed; applyTo still returns true.
        e.printStackTrace();
      }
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
