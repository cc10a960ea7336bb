/*
 * Turns on a protected-port feature for a fixed set of device context classes. applyTo checks the
 * context's class, registers a mapping and adds a tab name to the context's dua implementation,
 * then reports whether the context matched. The dua class object is loaded by name once and kept
 * in a static field.
 */
package app.device;

import com.cisco.cpnm.legacy.c2900.device.C2900Feature;
import app.device.dua;

public class C2900FeatureChecker
  implements C2900Feature
{
  public boolean isSupported()
  {
    return true;
  }

  public boolean applyTo(DeviceContext context)
  {
    boolean found = false;

    // Any instance of the nine listed classes, subclasses included, matches; other contexts return
    // false with nothing changed.
    if (((context instanceof Catalyst2908XLSwitch)) || ((context instanceof Catalyst2912LREXLSwitch)) || ((context instanceof Catalyst2912MFXLSwitch)) || ((context instanceof Catalyst2900XlD)) || ((context instanceof Catalyst2916MXl)) || ((context instanceof Catalyst2924CXLSwitch)) || ((context instanceof Catalyst2924LreXl)) || ((context instanceof Catalyst2900XlH)) || ((context instanceof Catalyst2924XLSwitch)))
    {
      found = true;
      context.putMapping("app.device.wo", "app.device.ProtectedPortPanel");
    }
    if (found)
      try {
        dua sp = (dua) context.lookupImplementation(cachedClass == null ? (cachedClass = loadClass("app.device.dua")) : cachedClass);
        sp.add("app.device.ProtectedPortTab");
      }
      catch (HelpException e) {
        // A HelpException is only printed, so the mapping stays registered and true is still
        // returned.
        e.printStackTrace(); }
    return found;
  }

  static Class cachedClass;

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // A missing class surfaces as NoClassDefFoundError, an Error, instead of a checked
      // exception.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
