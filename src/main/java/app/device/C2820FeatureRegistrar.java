/*
 * Registers a menu entry and a page mapping on device contexts that are instances of one of six
 * listed device classes, and reports whether it did. Other contexts get false and are left
 * unchanged; for matching ones, a HelpException from adding the menu is printed and the page
 * mapping is still made.
 */
package app.device;

import com.cisco.cpnm.legacy.c2820.device.C2820Feature;

public class C2820FeatureRegistrar implements C2820Feature
{

  /**
   * Class used for the implementation lookup, loaded by name on first use and reused afterwards.
   */
  static Class cachedClass;

  public boolean isSupported() { return true; }

  public boolean applyTo(DeviceContext context)
  {
    boolean C2820Device =
           context instanceof Catalyst1912CSwitch
        || context instanceof Catalyst1912
        || context instanceof WsC1924cSwitch
        || context instanceof Catalyst1924FSwitch
        || context instanceof Catalyst2820E
        || context instanceof Catalyst2820F;  

    if (! C2820Device)
		return false;

    try
    {
      ((dua)context.lookupImplementation(cachedClass != null ? cachedClass : (cachedClass=loadClass("app.device.dua")))).add("app.device.DeviceManagerMenu");
    }
    catch (HelpException e)
    {
		e.printStackTrace();
    }
      context.putMapping("app.device.DeviceManagerPage", "app.device.DeviceManagerLink");

    return true;
  }
  
  static Class loadClass(String name)
  {
    try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
  }
}
